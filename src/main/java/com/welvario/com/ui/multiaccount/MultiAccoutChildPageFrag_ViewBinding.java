/*
 * Assigns rvChildPage from the fragment's root view and clears it on unbind. A missing id, or a
 * view that is not a RecyclerView, makes binding fail.
 */
package com.welvario.com.ui.multiaccount;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class MultiAccoutChildPageFrag_ViewBinding implements Unbinder {
  private MultiAccoutChildPageFrag target;

  @UiThread
  public MultiAccoutChildPageFrag_ViewBinding(MultiAccoutChildPageFrag target, View source) {
    this.target = target;

    target.rvChildPage = Utils.findRequiredViewAsType(source, R.id.rv_child_page, "field 'rvChildPage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiAccoutChildPageFrag target = this.target;
    // Nulling target after this check makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChildPage = null;
  }
}
