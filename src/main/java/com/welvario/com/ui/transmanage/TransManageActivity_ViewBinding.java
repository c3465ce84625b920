/*
 * Connects the activity's bound view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup takes the view with the
 * given id and casts it to the field's type; if the view is absent, it fails with an exception
 * whose message names the field.
 */
package com.welvario.com.ui.transmanage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class TransManageActivity_ViewBinding implements Unbinder {
  private TransManageActivity target;

  @UiThread
  public TransManageActivity_ViewBinding(TransManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransManageActivity_ViewBinding(TransManageActivity target, View source) {
    this.target = target;

    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageButton.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.rl_upload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rl_upload'", RelativeLayout.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  /**
   * A second call finds target already null and throws. Otherwise the link to the activity and all
   * seven view fields are cleared, so the activity must not use those fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.ll_tab = null;
    target.rl_upload = null;
    target.iv_upload = null;
    target.rl_download = null;
    target.iv_download = null;
    target.vp_pager = null;
  }
}
