/*
 * Wires NeedBackupPhotoFragment's twelve view fields to views found under a source view, and
 * releases them again on unbind. Besides the main list, refresh layout and totals, it binds a
 * drawer with its own refresh layout, list, empty-state panel, tab row and two action panels, all
 * from the same layout. unbind must follow the constructor exactly once.
 */
package com.welvario.com.ui.photo.backup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NeedBackupPhotoFragment_ViewBinding implements Unbinder {
  private NeedBackupPhotoFragment target;

  @UiThread
  public NeedBackupPhotoFragment_ViewBinding(NeedBackupPhotoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has a different class, so a
    // layout missing any of these ids fails here rather than later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    // flParent is fetched with findRequiredView and no cast, so any View type satisfies it, though
    // the lookup still throws if the id is absent.
    target.flParent = Utils.findRequiredView(source, R.id.flParent, "field 'flParent'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mSmartRefreshLayout_left = Utils.findRequiredViewAsType(source, R.id.srl_left, "field 'mSmartRefreshLayout_left'", SmartRefreshLayout.class);
    target.mRecyclerView_left = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'mRecyclerView_left'", RecyclerView.class);
    target.rl_no_data_left = Utils.findRequiredViewAsType(source, R.id.rl_no_data_left, "field 'rl_no_data_left'", RelativeLayout.class);
    target.ll_tabs_left = Utils.findRequiredViewAsType(source, R.id.ll_tabs_left, "field 'll_tabs_left'", LinearLayout.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    target.rl_new_floder = Utils.findRequiredViewAsType(source, R.id.rl_new_floder, "field 'rl_new_floder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedBackupPhotoFragment target = this.target;
    // Clearing target before nulling the fields makes a repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment's view hierarchy be released while the fragment object
    // itself lives on.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTotal = null;
    target.tvUpload = null;
    target.flParent = null;
    target.drawerLayout = null;
    target.mSmartRefreshLayout_left = null;
    target.mRecyclerView_left = null;
    target.rl_no_data_left = null;
    target.ll_tabs_left = null;
    target.rl_confirm = null;
    target.rl_new_floder = null;
  }
}
