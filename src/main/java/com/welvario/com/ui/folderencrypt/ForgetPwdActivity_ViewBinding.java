/*
 * Binds the views of ForgetPwdActivity's layout to its fields, and sends clicks on the back icon
 * and the create button to its onViewClicked. During construction each required view is found
 * under a root view and cast to the field's type. unbind nulls the fields, removes both click
 * listeners and throws if the binding was already cleared.
 */
package com.welvario.com.ui.folderencrypt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private ForgetPwdActivity target;

  /**
   * The two views holding listeners are kept so unbind can detach them.
   */
  private View ivBackView;

  private View btnCreateView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the activity window's decor view, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text is used in the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so clicks that come right after one it has handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlSearchTable = Utils.findRequiredViewAsType(source, R.id.rl_search_table, "field 'rlSearchTable'", RelativeLayout.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.ivDeviceid = Utils.findRequiredViewAsType(source, R.id.iv_deviceid, "field 'ivDeviceid'", ImageView.class);
    // Cast to TextView because that is the field's declared type.
    target.etDeviceid = Utils.findRequiredViewAsType(source, R.id.et_deviceid, "field 'etDeviceid'", TextView.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // No type is given, so the field receives the view as a plain View with no cast.
    target.dividerConfirmPwd = Utils.findRequiredView(source, R.id.divider_confirm_pwd, "field 'dividerConfirmPwd'");
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlSearchTable = null;
    target.ivUpload = null;
    target.ibShare = null;
    target.ivHelp = null;
    target.tvTip = null;
    target.tvTip1 = null;
    target.ivDeviceid = null;
    target.etDeviceid = null;
    target.ivPwd = null;
    target.etPwd = null;
    target.dividerConfirmPwd = null;
    target.btnCreate = null;

    // Detaching the listeners releases their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
