/*
 * Looks up the six views the activity needs by id under a root view, and assigns them to its
 * package-visible fields; unbind clears them again. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup is required, so binding fails if the layout lacks
 * one of these ids or holds a view of another type there.
 */
package com.welvario.com.ui.cloud;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloudDownLoadListActivity_ViewBinding implements Unbinder {
    private CloudDownLoadListActivity target;

    @UiThread
    public CloudDownLoadListActivity_ViewBinding(CloudDownLoadListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudDownLoadListActivity_ViewBinding(CloudDownLoadListActivity target, View source) {
        // The target is kept so that unbind can null the same fields later.
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageButton.class);
        target.rl_select_all = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
        target.ll_tabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudDownLoadListActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.rl_no_data = null;
        target.btn_right = null;
        target.rl_select_all = null;
        target.ll_tabs = null;
    }
}
