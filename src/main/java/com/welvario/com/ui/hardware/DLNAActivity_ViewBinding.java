/*
 * Wires DLNAActivity to its layout for ButterKnife. The constructor finds titleView and ivState in
 * the given root view and stores them on the activity, then routes clicks on rlOpen to the
 * activity's mOnClick. unbind undoes both steps and works once per binding instance.
 */
package com.welvario.com.ui.hardware;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.IncludeTitleView;

public class DLNAActivity_ViewBinding implements Unbinder {
  private DLNAActivity target;

  private View rlOpen;

  @UiThread
  public DLNAActivity_ViewBinding(DLNAActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DLNAActivity_ViewBinding(final DLNAActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", IncludeTitleView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    // No activity field holds this row. It is kept here only so unbind can detach its listener
    // later, and a layout without rlOpen makes this lookup throw.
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
    DLNAActivity target = this.target;
    // Clearing target just below makes a second unbind land here and throw rather than null fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivState = null;

    rlOpen.setOnClickListener(null);
    rlOpen = null;
  }
}
