/*
 * Declares the typed handle for the gestures-setting layout. It exposes the GestureLockView from
 * that layout and one bindable holder, and offers static inflate and bind entry points. Each short
 * overload forwards to its component-taking form with DataBindingUtil's default component, which
 * then inflates or binds against R.layout.activity_gestures_setting. A concrete subclass supplies
 * setHolder and the logic that writes the holder into the views.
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

import com.gestureslock.lib.GestureLockView;
import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.GesturesSettingActivityHolder;

public abstract class ActivityGesturesSettingBinding extends ViewDataBinding {
  @NonNull
  public final GestureLockView glv;

  @Bindable
  protected GesturesSettingActivityHolder mHolder;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; glv arrives already
   * resolved from the subclass's mapped bindings.
   */
  protected ActivityGesturesSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GestureLockView glv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glv = glv;
  }

  public abstract void setHolder(@Nullable GesturesSettingActivityHolder Holder);

  @Nullable
  public GesturesSettingActivityHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ActivityGesturesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGesturesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGesturesSettingBinding>inflateInternal(inflater, R.layout.activity_gestures_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGesturesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGesturesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view belongs to no container, and
    // the caller must add it.
    return ViewDataBinding.<ActivityGesturesSettingBinding>inflateInternal(inflater, R.layout.activity_gestures_setting, null, false, component);
  }

  public static ActivityGesturesSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGesturesSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind's result is cast to this type, which matches only when the view was inflated
    // from activity_gestures_setting.
    return (ActivityGesturesSettingBinding)bind(component, view, R.layout.activity_gestures_setting);
  }
}
