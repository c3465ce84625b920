/*
 * Connects UnbindResultActivity's annotated fields to views. The constructor finds each id under
 * the source view, casts it and assigns it to the target. For the three clickable views it keeps a
 * reference and sets a debouncing listener that forwards to target.onClick. unbind reverses this
 * by clearing the fields and listeners, and throws if called twice.
 */
package com.welvario.com.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class UnbindResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private UnbindResultActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can detach their listeners.
   */
  private View ivBackClick;

  private View btnSaveClick;

  private View btnSureClick;

  @UiThread
  public UnbindResultActivity_ViewBinding(UnbindResultActivity target) {
    // The window's decor view serves as the root, so lookups search the entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindResultActivity_ViewBinding(final UnbindResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string goes into its
    // error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // Save does not run saveToPhone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tvNewPassword, "field 'tvNewPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindResultActivity target = this.target;
    // A second unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ibShare = null;
    target.tvAccount = null;
    target.tvNewPassword = null;
    target.btnSave = null;
    target.btnSure = null;

    // The listeners are removed so the views no longer hold the activity through these anonymous
    // classes.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
  }
}
