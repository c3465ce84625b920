/*
 * Finds the views of CloudFileListActivity's layout by id and assigns them to the activity's
 * fields: the main list group and the left-side group. unbind sets them to null again. The
 * one-argument constructor binds against the window's decor view, so the activity's content view
 * must be set before it is built. unbind may run only once; a second call throws.
 */
package com.welvario.com.ui.cloud;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloudFileListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private CloudFileListActivity target;

  @UiThread
  public CloudFileListActivity_ViewBinding(CloudFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudFileListActivity_ViewBinding(CloudFileListActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the field when the id is absent or
    // the view has another type, so a layout mismatch shows up at bind time and not at first use.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.ll_tabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
    target.rl_new_floder = Utils.findRequiredViewAsType(source, R.id.rl_new_floder, "field 'rl_new_floder'", RelativeLayout.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolBarView, "field 'toolBarView'", IncludeToolsBarView.class);
    target.bottomToolsView = Utils.findRequiredViewAsType(source, R.id.bottomToolsView, "field 'bottomToolsView'", IncludeBottomToolsView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);

    // Second group: the left-hand refresh layout, list, empty view and tabs, plus rl_confirm.
    target.mSmartRefreshLayout_left = Utils.findRequiredViewAsType(source, R.id.srl_left, "field 'mSmartRefreshLayout_left'", SmartRefreshLayout.class);
    target.mRecyclerView_left = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'mRecyclerView_left'", RecyclerView.class);
    target.rl_no_data_left = Utils.findRequiredViewAsType(source, R.id.rl_no_data_left, "field 'rl_no_data_left'", RelativeLayout.class);
    target.ll_tabs_left = Utils.findRequiredViewAsType(source, R.id.ll_tabs_left, "field 'll_tabs_left'", LinearLayout.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read and cleared before the views are touched, so any later call hits the null
    // check and throws.
    CloudFileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity with no view references after unbind.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_no_data = null;
    target.ll_tabs = null;

    target.rl_new_floder = null;
    target.toolBarView = null;
    target.bottomToolsView = null;
    target.drawerLayout = null;

    target.mSmartRefreshLayout_left = null;
    target.mRecyclerView_left = null;
    target.rl_no_data_left = null;
    target.ll_tabs_left = null;
    target.rl_confirm = null;
  }
}
