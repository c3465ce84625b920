/*
 * Looks up PhotoDateFragment's list and refresh layout by id in a given view and stores them in
 * its fields. unbind nulls both and throws on a second call. Only the two-argument constructor
 * exists, so the caller has to supply the root view.
 */
package com.welvario.com.ui.local;

import android.view.View;


import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class PhotoDateFragment_ViewBinding implements Unbinder {
  private PhotoDateFragment target;

  @UiThread
  public PhotoDateFragment_ViewBinding(PhotoDateFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent or the view is not the requested type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
