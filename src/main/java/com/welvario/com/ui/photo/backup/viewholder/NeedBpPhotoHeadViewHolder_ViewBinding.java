/*
 * Butter Knife binding for NeedBpPhotoHeadViewHolder. The constructor looks up the date text,
 * check icon, check area and parent view by id and assigns them to the holder. unbind nulls each
 * field and the stored target once.
 */
package com.welvario.com.ui.photo.backup.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class NeedBpPhotoHeadViewHolder_ViewBinding implements Unbinder {
  private NeedBpPhotoHeadViewHolder target;

  @UiThread
  public NeedBpPhotoHeadViewHolder_ViewBinding(NeedBpPhotoHeadViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.flCheck = Utils.findRequiredView(source, R.id.flCheck, "field 'flCheck'");
    // rlParent is bound as a plain View, with no type check.
    target.rlParent = Utils.findRequiredView(source, R.id.rlParent, "field 'rlParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedBpPhotoHeadViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivCheck = null;
    target.flCheck = null;
    target.rlParent = null;
  }
}
