/*
 * Butter Knife binder for AddressDetailActivity. The constructor finds each annotated view by id
 * under a source view and assigns it to the activity's field. unbind sets those fields back to
 * null and detaches the target.
 */
package com.welvario.com.ui.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type. The
    // quoted field name appears in that failure message.
    target.llEmails = Utils.findRequiredViewAsType(source, R.id.ll_emails, "field 'llEmails'", LinearLayout.class);
    target.llLocations = Utils.findRequiredViewAsType(source, R.id.ll_locations, "field 'llLocations'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ll_numbers = Utils.findRequiredViewAsType(source, R.id.ll_numbers, "field 'll_numbers'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmails = null;
    target.llLocations = null;
    target.ivPhoto = null;
    target.ll_numbers = null;
    target.tv_name = null;
  }
}
