/*
 * Butter Knife binding for PopContentViewHolder. The constructor finds each of the six annotated
 * views in source by id, checks its type and stores it on the holder. unbind clears those fields
 * and drops the holder reference.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;

public class PopContentViewHolder_ViewBinding implements Unbinder {
  private PopContentViewHolder target;

  @UiThread
  public PopContentViewHolder_ViewBinding(PopContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
    // class, and the field text names the holder field in that error.
    target.ivVoiceState = Utils.findRequiredViewAsType(source, R.id.ivVoiceState, "field 'ivVoiceState'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivImgBg = Utils.findRequiredViewAsType(source, R.id.ivImgBg, "field 'ivImgBg'", SubsamplingScaleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopContentViewHolder target = this.target;
    // Since target is nulled just below, a second unbind call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoiceState = null;
    target.ivState = null;
    target.ivHead = null;
    target.ivImgBg = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
