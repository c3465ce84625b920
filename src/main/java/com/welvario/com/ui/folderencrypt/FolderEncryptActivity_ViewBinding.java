/*
 * Binds the views of FolderEncryptActivity's layout to its fields, and sends clicks on the back
 * icon and the create button to its onViewClicked method. The constructor looks up each required
 * view under a root view, casts it to the field's type and attaches a debounced click listener
 * where one is needed. unbind later clears those fields and listeners, and it may run only once
 * per binding.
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

public class FolderEncryptActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; a null here marks the binding as already cleared.
   */
  private FolderEncryptActivity target;

  /**
   * Views that got click listeners are kept so unbind can remove the listeners again.
   */
  private View ivBackView;

  private View btnCreateView;

  @UiThread
  public FolderEncryptActivity_ViewBinding(FolderEncryptActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderEncryptActivity_ViewBinding(final FolderEncryptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive right after one it has handled, so a
    // quick double tap calls onViewClicked once.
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
    target.tvCreateFolderPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_create_folder_pwd_tip, "field 'tvCreateFolderPwdTip'", TextView.class);
    target.ivFolderLock = Utils.findRequiredViewAsType(source, R.id.iv_folder_lock, "field 'ivFolderLock'", ImageView.class);
    target.ivPwdConfirm = Utils.findRequiredViewAsType(source, R.id.iv_pwd_confirm, "field 'ivPwdConfirm'", ImageView.class);
    // No type is given, so no cast is done and the field takes any view kind.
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
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderEncryptActivity target = this.target;
    // A second call fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlSearchTable = null;
    target.ivUpload = null;
    target.ibShare = null;
    target.ivHelp = null;
    target.tvCreateFolderPwdTip = null;
    target.ivFolderLock = null;
    target.ivPwdConfirm = null;
    target.dividerConfirmPwd = null;
    target.btnCreate = null;
    target.etPwd = null;
    target.etConfirmPwd = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
