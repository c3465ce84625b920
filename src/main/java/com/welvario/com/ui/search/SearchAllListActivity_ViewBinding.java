/*
 * ButterKnife view binding for SearchAllListActivity. The constructor finds five views by resource
 * id under a root view and stores them in the activity's fields. unbind nulls those fields and may
 * be called only once.
 */
package com.welvario.com.ui.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.IncludeSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAllListActivity_ViewBinding implements Unbinder {
    private SearchAllListActivity target;

    @UiThread
    public SearchAllListActivity_ViewBinding(SearchAllListActivity target) {
        // The one-argument form binds against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAllListActivity_ViewBinding(SearchAllListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // a different class.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.includeSearchView = Utils.findRequiredViewAsType(source, R.id.includeSearchView, "field 'includeSearchView'", IncludeSearchView.class);
        // The field selectAll is filled from the id rl_select_all. The field name and the id
        // differ, so renaming either side means updating this line.
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'selectAll'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAllListActivity target = this.target;
        // Calling unbind twice throws rather than repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
        target.includeSearchView = null;
        target.selectAll = null;
        target.rlNoData = null;
    }
}
