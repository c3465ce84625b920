/*
 * Binds CancelFolderPwdActivity's layout views into the activity's fields. It sends clicks on the
 * back button, the cancel button and the forget-password text to the activity's single
 * onViewClicked method. For each clickable view the constructor finds it, casts it, stores it in
 * the activity, keeps it in a private field, and attaches a listener. unbind later nulls the
 * activity's fields and detaches those listeners, and it throws if it is called twice.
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

public class CancelFolderPwdActivity_ViewBinding implements Unbinder {
  private CancelFolderPwdActivity target;

  /**
   * This field and the two below are kept so that unbind can detach the click listeners again.
   */
  private View ivBackView;

  private View btnCancelView;

  private View tvForgetPwdView;

  @UiThread
  public CancelFolderPwdActivity_ViewBinding(CancelFolderPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelFolderPwdActivity_ViewBinding(final CancelFolderPwdActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing-view error shows what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, because findRequiredView alone only
    // guarantees a View.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so the one shared handler receives the view that
        // fired it.
        target.onViewClicked(clicked);
      }
    });
    // Plain lookups that have no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlSearchTable = Utils.findRequiredViewAsType(source, R.id.rl_search_table, "field 'rlSearchTable'", RelativeLayout.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    // Same sequence as the back button: find, cast, store, remember, then attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelFolderPwdActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlSearchTable = null;
    target.ivUpload = null;
    target.ibShare = null;
    target.ivHelp = null;
    target.tvTip = null;
    target.etInputPwd = null;
    target.btnCancel = null;
    target.tvForgetPwd = null;

    // Each listener captures target, so it is removed as well. Otherwise the views would keep the
    // activity reachable after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
