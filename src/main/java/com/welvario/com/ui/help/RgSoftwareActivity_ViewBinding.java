/*
 * Fills RgSoftwareActivity's tvOther from the layout and clears it again on unbind; there are no
 * click bindings, so the binder keeps only the target.
 */
package com.welvario.com.ui.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class RgSoftwareActivity_ViewBinding implements Unbinder {
  private RgSoftwareActivity target;

  @UiThread
  public RgSoftwareActivity_ViewBinding(RgSoftwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RgSoftwareActivity_ViewBinding(RgSoftwareActivity target, View source) {
    this.target = target;

    // Throws if tvOther is missing or is not a TextView, naming the field in the message.
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RgSoftwareActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOther = null;
  }
}
