/*
 * Butter Knife binding for NeedBpPhotoContentHolder. The constructor finds each required view by
 * its id in the item view and stores it in the holder's public fields. unbind clears those fields
 * and the stored target, so the binding can be cleared only once.
 */
package com.welvario.com.ui.photo.backup.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class NeedBpPhotoContentHolder_ViewBinding implements Unbinder {
  private NeedBpPhotoContentHolder target;

  @UiThread
  public NeedBpPhotoContentHolder_ViewBinding(NeedBpPhotoContentHolder target, View source) {
    this.target = target;

    // Butter Knife throws if an id is missing from the layout; the AsType variants also cast to
    // the given class.
    target.flParent = Utils.findRequiredView(source, R.id.flParent, "field 'flParent'");
    target.ivItemGrid = Utils.findRequiredViewAsType(source, R.id.ivItemGrid, "field 'ivItemGrid'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.flCheck = Utils.findRequiredView(source, R.id.flCheck, "field 'flCheck'");
    target.iv_uploaded = Utils.findRequiredViewAsType(source, R.id.iv_uploaded, "field 'iv_uploaded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedBpPhotoContentHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.ivItemGrid = null;
    target.ivCheck = null;
    target.flCheck = null;
    target.iv_uploaded = null;
  }
}
