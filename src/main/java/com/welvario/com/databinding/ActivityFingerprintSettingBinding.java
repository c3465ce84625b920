/*
 * Gives typed access to the activity_fingerprint_setting layout and holds three bindable
 * variables: a BackActivityHolder, a hint string and an int hint status. It exposes no views as
 * fields. The abstract setters are implemented by a concrete subclass, and the getters return the
 * stored values. The static inflate methods build the views from the layout and bind attaches to
 * an existing view; each overload without a component delegates with
 * DataBindingUtil.getDefaultComponent().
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
import com.welvario.com.ui.settings.holder.BackActivityHolder;

public abstract class ActivityFingerprintSettingBinding extends ViewDataBinding {
  @Bindable
  protected BackActivityHolder mHolder;

  @Bindable
  protected String mHint;

  /**
   * A primitive, so it reads 0 until set, whereas the two reference variables read null.
   */
  @Bindable
  protected int mHintStatus;

  /**
   * No view references are passed up, since this class exposes none of the layout's views.
   */
  protected ActivityFingerprintSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHolder(@Nullable BackActivityHolder holder);

  @Nullable
  public BackActivityHolder getHolder() {
    return mHolder;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setHintStatus(int hintStatus);

  public int getHintStatus() {
    return mHintStatus;
  }

  @NonNull
  public static ActivityFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityFingerprintSettingBinding>inflateInternal(inflater, R.layout.activity_fingerprint_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityFingerprintSettingBinding>inflateInternal(inflater, R.layout.activity_fingerprint_setting, null, false, component);
  }

  public static ActivityFingerprintSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFingerprintSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_fingerprint_setting layout; the result is cast to this
    // binding type.
    return (ActivityFingerprintSettingBinding)bind(component, view, R.layout.activity_fingerprint_setting);
  }
}
