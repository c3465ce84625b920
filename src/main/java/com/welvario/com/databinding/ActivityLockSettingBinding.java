/*
 * Binds the lock-setting screen layout to Java code. It exposes the status image view and a holder
 * object that the layout expressions read. Static factories inflate the activity_lock_setting
 * layout or attach to a view already inflated from it. The short overloads fill in the default
 * component from DataBindingUtil and delegate to the overloads that take a component, which call
 * into ViewDataBinding. setHolder is abstract, so a subclass decides how storing a holder leads to
 * a rebind.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.LockSettingActivityHolder;

public abstract class ActivityLockSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageStatus;

  /**
   * Stored by the subclass's setHolder. It is null until a holder is assigned, and getHolder then
   * returns null.
   */
  @Bindable
  protected LockSettingActivityHolder mHolder;

  protected ActivityLockSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStatus = imageStatus;
  }

  /**
   * Implementations store the holder and schedule the views to be refreshed from it.
   */
  public abstract void setHolder(@Nullable LockSettingActivityHolder holder);

  @Nullable
  public LockSettingActivityHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ActivityLockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
    // supplies layout params and the inflated view is returned unattached.
    return ViewDataBinding.<ActivityLockSettingBinding>inflateInternal(inflater, R.layout.activity_lock_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view has no parent layout params until it is
    // added somewhere.
    return ViewDataBinding.<ActivityLockSettingBinding>inflateInternal(inflater, R.layout.activity_lock_setting, null, false, component);
  }

  public static ActivityLockSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id; the cast fails with ClassCastException if the
    // view belongs to a different layout.
    return (ActivityLockSettingBinding)bind(component, view, R.layout.activity_lock_setting);
  }
}
