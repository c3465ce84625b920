/*
 * Links the reconnect prompt's fields to the views in its layout and sends taps on its three
 * buttons to onViewClicked, in the form that ButterKnife's bind call creates. The constructor
 * looks up each view by id, checks its type and stores it in the activity. It also keeps the three
 * clickable views in its own fields. unbind undoes this once: it drops the activity reference,
 * nulls every bound field and detaches the click listeners.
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

public class ReconnectTipActiviity_ViewBinding implements Unbinder {
  private ReconnectTipActiviity target;

  /**
   * These views are held here as well as in the activity. unbind can then still reach them to
   * remove their listeners after the activity's fields have been nulled.
   */
  private View btCancleView;
  private View btChangeDeviceView;
  private View btConfirmView;

  @UiThread
  public ReconnectTipActiviity_ViewBinding(ReconnectTipActiviity target) {
    // When no root is given, every lookup searches the whole window, which is where the activity's
    // content view sits.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconnectTipActiviity_ViewBinding(final ReconnectTipActiviity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws IllegalStateException, naming this field and method, if the id is not in the layout.
    // A layout edit that drops a button therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onViewClicked'");
    target.btCancle = Utils.castView(view, R.id.bt_cancle, "field 'btCancle'", Button.class);
    btCancleView = view;
    // The debouncing listener ignores a tap that arrives while an earlier debounced tap is still
    // pending on the main thread. A double tap on confirm therefore does not queue two reconnects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change_device, "field 'btChangeDevice' and method 'onViewClicked'");
    target.btChangeDevice = Utils.castView(view, R.id.bt_change_device, "field 'btChangeDevice'", Button.class);
    btChangeDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ReconnectTipActiviity target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing. Clearing target first is what
    // lets that repeat call be detected.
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

    // Removing the listeners drops the reference that the anonymous listener classes hold to the
    // activity, so the views no longer keep the activity alive.
    btCancleView.setOnClickListener(null);
    btCancleView = null;
    btChangeDeviceView.setOnClickListener(null);
    btChangeDeviceView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
