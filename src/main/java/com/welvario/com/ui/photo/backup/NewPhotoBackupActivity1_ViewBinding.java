/*
 * Binds NewPhotoBackupActivity1's back icon, title and select-all label from its window and routes
 * clicks on the icon and label to the activity's mOnClick. The constructor records the two
 * clickable views so unbind can detach their listeners after clearing the activity's fields.
 */
package com.welvario.com.ui.photo.backup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class NewPhotoBackupActivity1_ViewBinding implements Unbinder {
  private NewPhotoBackupActivity1 target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View ivBackView;

  private View tvSelectAllView;

  @UiThread
  public NewPhotoBackupActivity1_ViewBinding(NewPhotoBackupActivity1 target) {
    // Uses the window's decor view as the search root, so the ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPhotoBackupActivity1_ViewBinding(final NewPhotoBackupActivity1 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'mOnClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling mOnClick with the
    // clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'mOnClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhotoBackupActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.screenTitle = null;
    target.tvSelectAll = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
