/*
 * Connects GridContentViewHolder to its cell layout. The constructor finds the five views by id
 * and stores them in the holder's public fields, throwing if a view is missing or of the wrong
 * type, and unbind sets each field back to null.
 */
package com.welvario.com.ui.local;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class GridContentViewHolder_ViewBinding implements Unbinder {
  private GridContentViewHolder target;

  @UiThread
  public GridContentViewHolder_ViewBinding(GridContentViewHolder target, View source) {
    this.target = target;

    target.flParent = Utils.findRequiredView(source, R.id.flParent, "field 'flParent'");
    target.ivItemGrid = Utils.findRequiredViewAsType(source, R.id.ivItemGrid, "field 'ivItemGrid'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.flCheck = Utils.findRequiredView(source, R.id.flCheck, "field 'flCheck'");
    target.iv_uploaded = Utils.findRequiredViewAsType(source, R.id.iv_uploaded, "field 'iv_uploaded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridContentViewHolder target = this.target;
    // Guards against unbinding twice: the first call drops the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.ivItemGrid = null;
    target.ivCheck = null;
    target.flCheck = null;
    target.iv_uploaded = null;
  }
}
