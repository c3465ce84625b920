/*
 * Binds four view fields of MainVideoActivity (the list, the refresh layout and the top and bottom
 * tool bars) to views looked up by id, and clears them again on unbind. The one-argument
 * constructor searches the activity's decor view, so the content view must already be set.
 */
package com.welvario.com.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainVideoActivity_ViewBinding implements Unbinder {
  private MainVideoActivity target;

  @UiThread
  public MainVideoActivity_ViewBinding(MainVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainVideoActivity_ViewBinding(MainVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change that drops one of these views breaks binding at once.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolBarView, "field 'toolBarView'", IncludeToolsBarView.class);
    target.bottomToolsView = Utils.findRequiredViewAsType(source, R.id.bottomToolsView, "field 'bottomToolsView'", IncludeBottomToolsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVideoActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.toolBarView = null;
    target.bottomToolsView = null;
  }
}
