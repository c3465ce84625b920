/*
 * Connects PhotoVideoActivity to its layout: the constructor looks up each view by id under a root
 * view and stores it in the matching activity field. unbind then clears every one of those fields.
 * The single-argument constructor uses the window's decor view as the root, so the activity's
 * content must already be set. The bindings are valid between construction and the first unbind.
 */
package com.welvario.com.ui.local;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active. unbind sets it to null.
   */
  private PhotoVideoActivity target;

  @UiThread
  public PhotoVideoActivity_ViewBinding(PhotoVideoActivity target) {
    // Searching from the decor view covers the whole window, not just one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoVideoActivity_ViewBinding(PhotoVideoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageButton.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'tvDoc'", TextView.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    // Ids and field names do not always match: drawer_layout fills drawerLayout and srl_left fills
    // mSmartRefreshLayout_left.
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
    PhotoVideoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    // Dropping the view references lets the views be garbage-collected once the activity is done
    // with them.
    target.btn_right = null;
    target.ll_tab = null;
    target.rl_left = null;
    target.tv_left = null;
    target.rl_right = null;
    target.tv_right = null;
    target.rlDoc = null;
    target.tvDoc = null;
    target.vp_pager = null;
    target.drawerLayout = null;
    target.mSmartRefreshLayout_left = null;
    target.mRecyclerView_left = null;
    target.rl_no_data_left = null;
    target.ll_tabs_left = null;
    target.rl_confirm = null;
    target.rl_new_floder = null;
  }
}
