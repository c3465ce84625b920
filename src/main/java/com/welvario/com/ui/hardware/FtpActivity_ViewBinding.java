/*
 * Connects FtpActivity to its layout for ButterKnife. It finds four views in the root view and
 * assigns them to the activity's fields. It also attaches debounced click listeners to tvAcState
 * and rlOpen, both calling mOnClick. Those two views are kept here so unbind can remove their
 * listeners after nulling the activity's fields. Each lookup throws IllegalStateException naming
 * the field or method when the id is absent or the view has another type.
 */
package com.welvario.com.ui.hardware;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.customview.ClearEditTextTable;
import com.welvario.com.ui.view.IncludeTitleView;

public class FtpActivity_ViewBinding implements Unbinder {
  private FtpActivity target;

  private View tvAcState;

  private View rlOpen;

  @UiThread
  public FtpActivity_ViewBinding(FtpActivity target) {
    // Searching the decor view means the whole window is scanned, so setContentView must already
    // have happened.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtpActivity_ViewBinding(final FtpActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", IncludeTitleView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditTextTable.class);
    // tvAcState is both a field and a click source. It is found once as a plain View, cast for the
    // field and reused below for the listener.
    view = Utils.findRequiredView(source, R.id.tvAcState, "field 'tvAcState' and method 'mOnClick'");
    target.tvAcState = Utils.castView(view, R.id.tvAcState, "field 'tvAcState'", TextView.class);
    tvAcState = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first click's
    // posted re-enable runs, so a quick double tap calls mOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOpen, "method 'mOnClick'");
    rlOpen = view;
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
    FtpActivity target = this.target;
    // target is nulled right after this check, so calling unbind again trips it and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivState = null;
    target.password = null;
    target.tvAcState = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it through them.
    tvAcState.setOnClickListener(null);
    tvAcState = null;
    rlOpen.setOnClickListener(null);
    rlOpen = null;
  }
}
