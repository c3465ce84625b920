/*
 * Connects NewPhotoBackupActivity to its back icon, title text and select-all label, and forwards
 * taps on the icon and the label to mOnClick. References to the two tappable views are held so
 * unbind can clear their listeners. unbind nulls the activity's fields and throws if run a second
 * time.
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

public class NewPhotoBackupActivity_ViewBinding implements Unbinder {
  private NewPhotoBackupActivity target;

  /**
   * Held only for unbind, which clears this view's click listener.
   */
  private View ivBackView;

  private View tvSelectAllView;

  @UiThread
  public NewPhotoBackupActivity_ViewBinding(NewPhotoBackupActivity target) {
    // Searches from the decor view, so the whole window's layout is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPhotoBackupActivity_ViewBinding(final NewPhotoBackupActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first and then cast, so the same view gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'mOnClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps arrive through a debouncing listener, and both views share mOnClick, which switches on
    // the view id.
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
    NewPhotoBackupActivity target = this.target;
    // target is nulled before any other work so that a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.screenTitle = null;
    target.tvSelectAll = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
