/*
 * Declares the binding for the security-center layout, exposing its rlEncrypt RelativeLayout and
 * one bindable SecurityActivityHolder whose setter is left to the implementation. The static
 * inflate overloads inflate R.layout.activity_security_center, optionally into a parent. bind
 * wraps an already inflated view, and overloads without a component use the default one.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.SecurityActivityHolder;

public abstract class ActivitySecurityCenterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEncrypt;

  /**
   * Holds null until setHolder runs. getHolder returns whatever value was last set.
   */
  @Bindable
  protected SecurityActivityHolder mHolder;

  protected ActivitySecurityCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlEncrypt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEncrypt = rlEncrypt;
  }

  public abstract void setHolder(@Nullable SecurityActivityHolder holder);

  @Nullable
  public SecurityActivityHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurityCenterBinding>inflateInternal(inflater, R.layout.activity_security_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ActivitySecurityCenterBinding>inflateInternal(inflater, R.layout.activity_security_center, null, false, component);
  }

  public static ActivitySecurityCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_security_center layout.
    return (ActivitySecurityCenterBinding)bind(component, view, R.layout.activity_security_center);
  }
}
