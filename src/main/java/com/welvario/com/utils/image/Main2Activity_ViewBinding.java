/*
 * Fills Main2Activity's three view fields by id from a source view, checking each view's type, and
 * unbind clears them. The one-argument constructor uses the window's decor view as the source, so
 * the activity's layout must already be set.
 */
package com.welvario.com.utils.image;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    this.target = target;

    target.readLatLng1 = Utils.findRequiredViewAsType(source, R.id.readLatLng1, "field 'readLatLng1'", Button.class);
    target.saveLatLng = Utils.findRequiredViewAsType(source, R.id.saveLatLng, "field 'saveLatLng'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2Activity target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readLatLng1 = null;
    target.saveLatLng = null;
    target.iv = null;
  }
}
