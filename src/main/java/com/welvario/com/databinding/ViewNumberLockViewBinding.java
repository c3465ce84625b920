/*
 * Declares the typed binding for the view_number_lock_view layout. It exposes its EditText as a
 * public field and holds one bindable string, tempPwd. The setter is abstract and is left to a
 * subclass; getTempPwd returns the stored value. The static inflate overloads create the layout,
 * and bind wraps an existing view; variants without a component use DataBindingUtil's default.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public abstract class ViewNumberLockViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText mEdAuthCode;

  /**
   * Null until setTempPwd runs; the getter returns it unchanged.
   */
  @Bindable
  protected String mTempPwd;

  protected ViewNumberLockViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText mEdAuthCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mEdAuthCode = mEdAuthCode;
  }

  public abstract void setTempPwd(@Nullable String tempPwd);

  @Nullable
  public String getTempPwd() {
    return mTempPwd;
  }

  @NonNull
  public static ViewNumberLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null and attachToRoot keeps its
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNumberLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNumberLockViewBinding>inflateInternal(inflater, R.layout.view_number_lock_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNumberLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNumberLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ViewNumberLockViewBinding>inflateInternal(inflater, R.layout.view_number_lock_view, null, false, component);
  }

  public static ViewNumberLockViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNumberLockViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding class, and the result is then
    // cast to this type.
    return (ViewNumberLockViewBinding)bind(component, view, R.layout.view_number_lock_view);
  }
}
