/*
 * Declares the typed handle for the lock-screen layout, whose root is a ViewFlipper holding a
 * GestureLockView and a NumberLockView. It holds five bindable values: a holder, a hint string, an
 * int hint status, a temporary password string and a forget-password listener. The concrete
 * subclass supplies their setters, while the getters here simply return the stored fields. Static
 * inflate and bind methods resolve against R.layout.activity_lock, and the shorter overloads add
 * DataBindingUtil's default component.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gestureslock.lib.GestureLockView;
import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.BackActivityHolder;
import com.welvario.com.ui.settings.listener.ForgetLockPwdListener;
import com.welvario.com.ui.view.NumberLockView;

public abstract class ActivityLockBinding extends ViewDataBinding {
  @NonNull
  public final GestureLockView glv;

  @NonNull
  public final NumberLockView numberLockView;

  /**
   * The layout's root view; the subclass passes its slot 0 here.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @Bindable
  protected BackActivityHolder mHolder;

  @Bindable
  protected String mTvHint;

  /**
   * A plain int, so the status reads 0 until a setter writes it.
   */
  @Bindable
  protected int mTvHintStatus;

  @Bindable
  protected String mTempPwd;

  /**
   * Its onForgetPwdClick method becomes the click handler for the forget-password views in the
   * subclass.
   */
  @Bindable
  protected ForgetLockPwdListener mForgetHolder;

  /**
   * The three views arrive already resolved, in the order the subclass takes them from its mapped
   * bindings.
   */
  protected ActivityLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GestureLockView glv, NumberLockView numberLockView, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glv = glv;
    this.numberLockView = numberLockView;
    this.viewFlipper = viewFlipper;
  }

  public abstract void setHolder(@Nullable BackActivityHolder Holder);

  @Nullable
  public BackActivityHolder getHolder() {
    return mHolder;
  }

  public abstract void setTvHint(@Nullable String TvHint);

  @Nullable
  public String getTvHint() {
    return mTvHint;
  }

  public abstract void setTvHintStatus(int TvHintStatus);

  public int getTvHintStatus() {
    return mTvHintStatus;
  }

  public abstract void setTempPwd(@Nullable String TempPwd);

  @Nullable
  public String getTempPwd() {
    return mTempPwd;
  }

  public abstract void setForgetHolder(@Nullable ForgetLockPwdListener ForgetHolder);

  @Nullable
  public ForgetLockPwdListener getForgetHolder() {
    return mForgetHolder;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockBinding>inflateInternal(inflater, R.layout.activity_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityLockBinding>inflateInternal(inflater, R.layout.activity_lock, null, false, component);
  }

  public static ActivityLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only when the view was inflated from activity_lock.
    return (ActivityLockBinding)bind(component, view, R.layout.activity_lock);
  }
}
