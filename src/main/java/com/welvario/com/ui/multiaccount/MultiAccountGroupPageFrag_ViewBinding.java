/*
 * Assigns rvGroupPage from the fragment's root view and clears it on unbind.
 * findRequiredViewAsType fails if the id is missing or is not a RecyclerView.
 */
package com.welvario.com.ui.multiaccount;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class MultiAccountGroupPageFrag_ViewBinding implements Unbinder {
  private MultiAccountGroupPageFrag target;

  @UiThread
  public MultiAccountGroupPageFrag_ViewBinding(MultiAccountGroupPageFrag target, View source) {
    this.target = target;

    target.rvGroupPage = Utils.findRequiredViewAsType(source, R.id.rv_group_page, "field 'rvGroupPage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiAccountGroupPageFrag target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupPage = null;
  }
}
