/*
 * Gives typed access to the activity_add_device layout. It exposes the confirm button, a
 * ClearEditTextTable field and two title TextViews, plus four bindable variables: a title, an
 * account, a password and an OnAddDeviceListener. The setters are abstract and are implemented by
 * a concrete subclass; each getter returns the stored value, or null before the first set. The
 * static inflate methods build the views from the layout, and bind attaches to an existing view.
 * The overloads without a component delegate to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.customview.ClearEditTextTable;
import com.welvario.com.ui.settings.listener.OnAddDeviceListener;

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  /**
   * The subclass attaches the confirm click callback to this button on a full refresh.
   */
  @NonNull
  public final Button btConfirm;

  /**
   * The subclass writes this field's text back into mAccount, not into mPwd.
   */
  @NonNull
  public final ClearEditTextTable etRenewPwd;

  @NonNull
  public final TextView tvRenewPwdTitle;

  @NonNull
  public final TextView tvTipsSubTitle;

  @Bindable
  protected String mTitleName;

  /**
   * Updated both by setAccount and by edits in etRenewPwd, so after typing it holds that field's
   * current text.
   */
  @Bindable
  protected String mAccount;

  @Bindable
  protected OnAddDeviceListener mListener;

  /**
   * Kept in step, through two-way binding, with a second text field that has no public field here.
   */
  @Bindable
  protected String mPwd;

  /**
   * The subclass passes the views in the order btConfirm, etRenewPwd, tvRenewPwdTitle,
   * tvTipsSubTitle, each taken from its binding slot.
   */
  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConfirm, ClearEditTextTable etRenewPwd, TextView tvRenewPwdTitle,
      TextView tvTipsSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.etRenewPwd = etRenewPwd;
    this.tvRenewPwdTitle = tvRenewPwdTitle;
    this.tvTipsSubTitle = tvTipsSubTitle;
  }

  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  public abstract void setAccount(@Nullable String account);

  @Nullable
  public String getAccount() {
    return mAccount;
  }

  public abstract void setListener(@Nullable OnAddDeviceListener listener);

  @Nullable
  public OnAddDeviceListener getListener() {
    return mListener;
  }

  public abstract void setPwd(@Nullable String pwd);

  @Nullable
  public String getPwd() {
    return mPwd;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view tree.
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
