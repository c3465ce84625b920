/*
 * Abstract binding type for the number setting activity layout. It exposes the layout's
 * NumberLockView and a bindable holder variable, whose setter is left to a subclass. Its inflate
 * and bind overloads follow the same delegation as the other layout bindings, using
 * R.layout.activity_number_setting.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.NumberSettingActivityHolder;

public abstract class ActivityNumberSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.welvario.com.ui.view.NumberLockView numberLockView;
  @Bindable
  protected NumberSettingActivityHolder mHolder;

  protected ActivityNumberSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.welvario.com.ui.view.NumberLockView numberLockView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberLockView = numberLockView;
  }
  @Nullable
  public NumberSettingActivityHolder getHolder() {
    return mHolder;
  }
  /**
   * Implementations are expected to store the holder and schedule a rebind so the layout picks up
   * the new value.
   */
  public abstract void setHolder(@Nullable NumberSettingActivityHolder Holder);
  @NonNull
  public static ActivityNumberSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNumberSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityNumberSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the result of inflateInternal, which builds the concrete binding for
    // activity_number_setting.
    return (ActivityNumberSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_number_setting, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ActivityNumberSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityNumberSettingBinding) ViewDataBinding.inflateInternal(inflater, com.welvario.com.R.layout.activity_number_setting, null, false, bindingComponent);
  }
  public static ActivityNumberSettingBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityNumberSettingBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    // Uses ViewDataBinding's static bind with the layout id, so the view is expected to be the
    // root of activity_number_setting.
    return (ActivityNumberSettingBinding)bind(bindingComponent, view, com.welvario.com.R.layout.activity_number_setting);
  }
}
