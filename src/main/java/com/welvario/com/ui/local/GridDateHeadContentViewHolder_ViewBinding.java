/*
 * Connects GridDateHeadContentViewHolder to its header layout. The constructor finds the date
 * text, the check icon and the check area by id and stores them in the holder, throwing if one is
 * missing or of the wrong type, and unbind sets them back to null.
 */
package com.welvario.com.ui.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class GridDateHeadContentViewHolder_ViewBinding implements Unbinder {
  private GridDateHeadContentViewHolder target;

  @UiThread
  public GridDateHeadContentViewHolder_ViewBinding(GridDateHeadContentViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.flCheck = Utils.findRequiredView(source, R.id.flCheck, "field 'flCheck'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GridDateHeadContentViewHolder target = this.target;
    // After the first unbind the target is gone, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivCheck = null;
    target.flCheck = null;
  }
}
