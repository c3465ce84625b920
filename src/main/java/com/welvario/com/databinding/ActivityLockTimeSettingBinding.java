/*
 * Binds the lock-time setting layout to Java code. It exposes a radio group with six radio
 * buttons, plus two bindable values: a long time and a BackActivityHolder. Both setters are
 * abstract, and the getters only return the stored fields. The factory overloads fill in the
 * default component from DataBindingUtil and then inflate the activity_lock_time_setting layout,
 * or attach to a view already inflated from it.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.BackActivityHolder;

public abstract class ActivityLockTimeSettingBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  /**
   * Defaults to 0 until setTime runs. Being a primitive, it is never null.
   */
  @Bindable
  protected long mTime;

  /**
   * Null until setHolder runs, and getHolder returns null until then.
   */
  @Bindable
  protected BackActivityHolder mHolder;

  /**
   * The radio group and buttons come in already resolved from the inflated layout and are stored
   * as final fields, so callers can reach them before any bind pass.
   */
  protected ActivityLockTimeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup radioGroup, RadioButton rb1, RadioButton rb2, RadioButton rb3,
      RadioButton rb4, RadioButton rb5, RadioButton rb6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
  }

  /**
   * Implementations store the value and schedule the views that depend on it to be refreshed.
   */
  public abstract void setTime(long time);

  public long getTime() {
    return mTime;
  }

  public abstract void setHolder(@Nullable BackActivityHolder holder);

  @Nullable
  public BackActivityHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ActivityLockTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityLockTimeSettingBinding>inflateInternal(inflater, R.layout.activity_lock_time_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLockTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is unattached.
    return ViewDataBinding.<ActivityLockTimeSettingBinding>inflateInternal(inflater, R.layout.activity_lock_time_setting, null, false, component);
  }

  public static ActivityLockTimeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockTimeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the view was inflated from a different layout.
    return (ActivityLockTimeSettingBinding)bind(component, view, R.layout.activity_lock_time_setting);
  }
}
