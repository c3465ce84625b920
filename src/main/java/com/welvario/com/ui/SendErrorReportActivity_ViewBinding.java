/*
 * Links the error-report screen's fields to views in the shared reconnect-prompt layout and sends
 * taps on its cancel and confirm buttons to onViewClicked. The change-device button is only looked
 * up and stored, with no listener, because onViewClicked handles just the other two ids. unbind
 * runs once, nulling every field it set and detaching the two listeners.
 */
package com.welvario.com.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class SendErrorReportActivity_ViewBinding implements Unbinder {
  private SendErrorReportActivity target;

  /**
   * Only the two views that got listeners are kept here, because unbind needs them to detach those
   * listeners after the activity's fields are cleared.
   */
  private View btCancleView;
  private View btConfirmView;

  @UiThread
  public SendErrorReportActivity_ViewBinding(SendErrorReportActivity target) {
    // Uses the window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendErrorReportActivity_ViewBinding(final SendErrorReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onViewClicked'");
    target.btCancle = Utils.castView(view, R.id.bt_cancle, "field 'btCancle'", Button.class);
    btCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup is still required: if the shared layout lost this id, binding would throw even
    // though the screen hides the button.
    target.btChangeDevice = Utils.findRequiredViewAsType(source, R.id.bt_change_device, "field 'btChangeDevice'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining views are required too, so this screen depends on every one of these ids
    // being in the reconnect layout with the expected widget type.
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.cbLocal = Utils.findRequiredViewAsType(source, R.id.cb_local, "field 'cbLocal'", AppCompatCheckBox.class);
    target.rlLocal = Utils.findRequiredViewAsType(source, R.id.rl_local, "field 'rlLocal'", RelativeLayout.class);
    target.cbCloud = Utils.findRequiredViewAsType(source, R.id.cb_cloud, "field 'cbCloud'", AppCompatCheckBox.class);
    target.rlCloud = Utils.findRequiredViewAsType(source, R.id.rl_cloud, "field 'rlCloud'", RelativeLayout.class);
    target.rlOptions = Utils.findRequiredViewAsType(source, R.id.rl_options, "field 'rlOptions'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendErrorReportActivity target = this.target;
    // Calling unbind twice is an error. Nulling target before the fields are cleared is what lets
    // the second call be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btCancle = null;
    target.btChangeDevice = null;
    target.btConfirm = null;
    target.llAction = null;
    target.cbLocal = null;
    target.rlLocal = null;
    target.cbCloud = null;
    target.rlCloud = null;
    target.rlOptions = null;

    // Only these two views carry listeners, so btChangeDevice needs nothing beyond its field being
    // nulled above.
    btCancleView.setOnClickListener(null);
    btCancleView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
