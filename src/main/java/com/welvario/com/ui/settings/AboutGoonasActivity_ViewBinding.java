/*
 * Connects the about activity to its layout: the constructor looks up six required views under a
 * root view and stores them in the activity's package-visible fields. unbind clears those fields
 * and the stored target, and a second unbind throws IllegalStateException.
 */
package com.welvario.com.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class AboutGoonasActivity_ViewBinding implements Unbinder {
  private AboutGoonasActivity target;

  @UiThread
  public AboutGoonasActivity_ViewBinding(AboutGoonasActivity target) {
    // Uses the window decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutGoonasActivity_ViewBinding(AboutGoonasActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // labels that error.
    target.rl_current_version = Utils.findRequiredViewAsType(source, R.id.rl_current_version, "field 'rl_current_version'", RelativeLayout.class);
    target.tv_new_version_flag = Utils.findRequiredViewAsType(source, R.id.tv_new_version_flag, "field 'tv_new_version_flag'", TextView.class);
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    target.tv_firmware_version = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tv_firmware_version'", TextView.class);
    target.tv_sdk_version = Utils.findRequiredViewAsType(source, R.id.tv_sdk_version, "field 'tv_sdk_version'", TextView.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutGoonasActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_current_version = null;
    target.tv_new_version_flag = null;
    target.tv_current_version = null;
    target.tv_firmware_version = null;
    target.tv_sdk_version = null;
    target.bt_confirm = null;
  }
}
