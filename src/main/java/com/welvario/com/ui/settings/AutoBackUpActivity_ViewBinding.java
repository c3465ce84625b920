/*
 * ButterKnife binding for AutoBackUpActivity. The constructor looks up five checkboxes by view id
 * and assigns them to the activity's package-visible fields. unbind sets those fields back to null
 * and can run only once per binding.
 */
package com.welvario.com.ui.settings;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class AutoBackUpActivity_ViewBinding implements Unbinder {
  private AutoBackUpActivity target;

  @UiThread
  public AutoBackUpActivity_ViewBinding(AutoBackUpActivity target) {
    // Uses the window's decor view as the root for the lookup, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoBackUpActivity_ViewBinding(AutoBackUpActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is missing from the layout or the view is not a
    // CheckBox.
    target.cb_photo = Utils.findRequiredViewAsType(source, R.id.cb_photo, "field 'cb_photo'", CheckBox.class);
    target.cb_address_book = Utils.findRequiredViewAsType(source, R.id.cb_address_book, "field 'cb_address_book'", CheckBox.class);
    target.cb_video = Utils.findRequiredViewAsType(source, R.id.cb_video, "field 'cb_video'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    target.cbMbNetWork = Utils.findRequiredViewAsType(source, R.id.cb_enable_cellular_networks, "field 'cbMbNetWork'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBackUpActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_photo = null;
    target.cb_address_book = null;
    target.cb_video = null;
    target.cbAll = null;
    target.cbMbNetWork = null;
  }
}
