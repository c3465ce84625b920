/*
 * Connects RecentFileListActivity's fields to the views in its layout. The constructor looks up
 * each required view by id and stores it in the matching field; unbind sets those fields back to
 * null.
 */
package com.welvario.com.ui.cloud;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentFileListActivity_ViewBinding implements Unbinder {
  private RecentFileListActivity target;

  @UiThread
  public RecentFileListActivity_ViewBinding(RecentFileListActivity target) {
    // Searches the window's decor view, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentFileListActivity_ViewBinding(RecentFileListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name is used in that error message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.bottomToolsView = Utils.findRequiredViewAsType(source, R.id.bottomToolsView, "field 'bottomToolsView'", IncludeBottomToolsView.class);
    target.toolsBarView = Utils.findRequiredViewAsType(source, R.id.toolBarView, "field 'toolsBarView'", IncludeToolsBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFileListActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_no_data = null;
    target.bottomToolsView = null;
    target.toolsBarView = null;
  }
}
