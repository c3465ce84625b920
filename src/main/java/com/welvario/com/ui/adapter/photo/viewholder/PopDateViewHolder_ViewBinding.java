/*
 * Sets and clears the tvDate field of one PopDateViewHolder. The constructor binds it from the
 * item view, and unbind may be called only once after that.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class PopDateViewHolder_ViewBinding implements Unbinder {
  private PopDateViewHolder target;

  @UiThread
  public PopDateViewHolder_ViewBinding(PopDateViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopDateViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
