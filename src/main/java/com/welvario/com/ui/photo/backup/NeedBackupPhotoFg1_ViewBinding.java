/*
 * Connects NeedBackupPhotoFg1's view fields to the views in an inflated layout and later detaches
 * them. The constructor looks up each id under source and assigns it to the fragment's fields,
 * while unbind clears those fields and may run only once per binding.
 */
package com.welvario.com.ui.photo.backup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NeedBackupPhotoFg1_ViewBinding implements Unbinder {
  private NeedBackupPhotoFg1 target;

  @UiThread
  public NeedBackupPhotoFg1_ViewBinding(NeedBackupPhotoFg1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class,
    // so the layout must contain all six views.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.flParent, "field 'flParent'", FrameLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedBackupPhotoFg1 target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.ivSelectAll = null;
    target.flParent = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvUpload = null;
  }
}
