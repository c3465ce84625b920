/*
 * Binds the views of ForgetPwdConfirmResultActivity by id from a source view and routes clicks on
 * the back icon and the two buttons to its onViewClicked. The constructor fills the target's
 * fields and also keeps its own references to the three clickable views. unbind nulls the target
 * fields, detaches those listeners and may run only once.
 */
package com.welvario.com.ui.folderencrypt;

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

public class ForgetPwdConfirmResultActivity_ViewBinding implements Unbinder {
  private ForgetPwdConfirmResultActivity target;

  /**
   * Held apart from target.ivBack so unbind can still clear its listener after the target's fields
   * are nulled.
   */
  private View ivBackView;

  private View btnCloseEpView;

  private View btnCreateFolderView;

  @UiThread
  public ForgetPwdConfirmResultActivity_ViewBinding(ForgetPwdConfirmResultActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdConfirmResultActivity_ViewBinding(final ForgetPwdConfirmResultActivity target,
      View source) {
    this.target = target;

    View view;
    // One debouncing listener is shared by all three clickable views; onViewClicked tells them
    // apart by the view it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // findRequiredView throws with the quoted description if the id is missing from the layout,
    // and castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(click);
    // Display-only views get no listener and need no separate reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnCloseEp, "field 'btnCloseEp' and method 'onViewClicked'");
    target.btnCloseEp = Utils.castView(view, R.id.btnCloseEp, "field 'btnCloseEp'", Button.class);
    btnCloseEpView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btnCreateFolder, "field 'btnCreateFolder' and method 'onViewClicked'");
    target.btnCreateFolder = Utils.castView(view, R.id.btnCreateFolder, "field 'btnCreateFolder'", Button.class);
    btnCreateFolderView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdConfirmResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivUpload = null;
    target.ibShare = null;
    target.btnCloseEp = null;
    target.btnCreateFolder = null;

    // Removing the listeners drops the views' hold on the shared listener, which captures the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCloseEpView.setOnClickListener(null);
    btnCloseEpView = null;
    btnCreateFolderView.setOnClickListener(null);
    btnCreateFolderView = null;
  }
}
