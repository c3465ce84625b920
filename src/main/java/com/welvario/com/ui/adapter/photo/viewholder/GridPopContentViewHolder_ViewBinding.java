/*
 * ButterKnife binding that looks up five views in the row by id and stores them in
 * GridPopContentViewHolder's public fields; unbind clears them again.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class GridPopContentViewHolder_ViewBinding implements Unbinder {
  private GridPopContentViewHolder target;

  /**
   * Each required lookup throws IllegalStateException naming the field if the layout lacks that
   * id, so after binding the holder holds no null view.
   */
  @UiThread
  public GridPopContentViewHolder_ViewBinding(GridPopContentViewHolder target, View source) {
    this.target = target;

    target.flParent = Utils.findRequiredView(source, R.id.flParent, "field 'flParent'");
    target.ivImgBg = Utils.findRequiredViewAsType(source, R.id.ivImgBg, "field 'ivImgBg'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.flCheck = Utils.findRequiredView(source, R.id.flCheck, "field 'flCheck'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GridPopContentViewHolder target = this.target;
    // Clearing target makes a second unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.ivImgBg = null;
    target.ivState = null;
    target.ivCheck = null;
    target.flCheck = null;
  }
}
