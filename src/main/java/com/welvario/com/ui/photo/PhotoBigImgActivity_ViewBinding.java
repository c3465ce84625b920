/*
 * Binds the five view fields of PhotoBigImgActivity: each is looked up by id under a root view and
 * cast to its type, and unbind nulls them again.
 */
package com.welvario.com.ui.photo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;

public class PhotoBigImgActivity_ViewBinding implements Unbinder {
  private PhotoBigImgActivity target;

  @UiThread
  public PhotoBigImgActivity_ViewBinding(PhotoBigImgActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBigImgActivity_ViewBinding(PhotoBigImgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or has another
    // view type.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", SubsamplingScaleImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBigImgActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.ivBack = null;
    target.ivDown = null;
    target.ibShare = null;
    target.llParent = null;
  }
}
