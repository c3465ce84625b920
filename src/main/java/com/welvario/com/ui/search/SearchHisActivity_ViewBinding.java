/*
 * ButterKnife view binding for SearchHisActivity. The constructor finds the back and search icons,
 * the search field, the history list and the clear button by resource id and assigns them to the
 * activity's fields. unbind nulls those five fields and can succeed only once.
 */
package com.welvario.com.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class SearchHisActivity_ViewBinding implements Unbinder {
    private SearchHisActivity target;

    @UiThread
    public SearchHisActivity_ViewBinding(SearchHisActivity target) {
        // The one-argument form searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchHisActivity_ViewBinding(SearchHisActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here with an exception naming the field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        // The field recyclerView is filled from the id hisRecyclerView, which matches the
        // @BindView id declared on that field in the activity.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hisRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHisActivity target = this.target;
        // A repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.edtSearch = null;
        target.ivSearch = null;
        target.recyclerView = null;
        target.tvClear = null;
    }
}
