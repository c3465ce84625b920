/*
 * Typed entry points for getting a binding for the number lock activity layout, either by
 * inflating it or by attaching to a view that already exists. The shorter overloads fill in the
 * default binding component and delegate to the longer ones, which pass
 * R.layout.activity_number_lock to ViewDataBinding and cast the result back to this type.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public abstract class ActivityNumberLockBinding extends ViewDataBinding {

  /**
   * The layout exposes no named views or variables, so the constructor only forwards the
   * component, the root and the observed field count.
   */
  protected ActivityNumberLockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  @NonNull
  public static ActivityNumberLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the overload it reaches inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNumberLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityNumberLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityNumberLockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_number_lock, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ActivityNumberLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityNumberLockBinding) ViewDataBinding.inflateInternal(inflater, com.welvario.com.R.layout.activity_number_lock, null, false, bindingComponent);
  }
  public static ActivityNumberLockBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityNumberLockBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    // Uses ViewDataBinding's static bind with the layout id, so the view is expected to be the
    // root of activity_number_lock.
    return (ActivityNumberLockBinding)bind(bindingComponent, view, com.welvario.com.R.layout.activity_number_lock);
  }
}
