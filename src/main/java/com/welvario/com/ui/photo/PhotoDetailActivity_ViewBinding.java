/*
 * Binds the views of a PhotoDetailActivity's layout to that activity's fields, and later clears
 * them. The one-argument constructor searches the activity's whole window and hands off to the
 * two-argument constructor. That constructor looks up each view by resource id and assigns it to
 * the matching field, cast to the field's type. unbind may run once after construction: it drops
 * the activity reference and then nulls every field the constructor set.
 */
package com.welvario.com.ui.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.circleprogress.CircleProgress;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.ui.view.MyScrollView;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; a null value here means the bindings have
   * already been cleared.
   */
  private PhotoDetailActivity target;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // The decor view is the root of the whole window, so this should run after the activity's
    // content view is set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw; the quoted field name serves only
    // to label that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ibDel = Utils.findRequiredViewAsType(source, R.id.ibDel, "field 'ibDel'", ImageButton.class);
    target.ibDown = Utils.findRequiredViewAsType(source, R.id.ibDown, "field 'ibDown'", ImageButton.class);
    target.ivImgBg = Utils.findRequiredViewAsType(source, R.id.ivImgBg, "field 'ivImgBg'", SubsamplingScaleImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivVoiceState = Utils.findRequiredViewAsType(source, R.id.ivVoiceState, "field 'ivVoiceState'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    // The layout id and the field name differ here, so renaming one does not rename the other.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
    target.circleProgres = Utils.findRequiredViewAsType(source, R.id.circleProgres, "field 'circleProgres'", CircleProgress.class);
    target.flRecord = Utils.findRequiredViewAsType(source, R.id.flRecord, "field 'flRecord'", FrameLayout.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.flParent, "field 'flParent'", FrameLayout.class);
    target.ivVoicePlay = Utils.findRequiredViewAsType(source, R.id.ivVoicePlay, "field 'ivVoicePlay'", ImageView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's, or a field added there keeps its view after unbind.
    target.ivBack = null;
    target.ibDel = null;
    target.ibDown = null;
    target.ivImgBg = null;
    target.ivHead = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.ivVoiceState = null;
    target.ivShare = null;
    target.recyclerView = null;
    target.edtInput = null;
    target.circleProgres = null;
    target.flRecord = null;
    target.flParent = null;
    target.ivVoicePlay = null;
    target.myScrollView = null;
    target.tvIndex = null;
    target.ivDefault = null;
  }
}
