/*
 * Gives typed access to the activity_account_manager layout. It exposes the layout's RecyclerView
 * and two bindable variables: a title string and an OnAccountManagerListener. Their setters are
 * abstract and are implemented by a concrete subclass. The static inflate methods build the views
 * from the layout, and bind attaches to a view that is already inflated. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.ui.settings.listener.OnAccountManagerListener;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass from its binding slot at construction; being final, it is the same
   * view for the binding's whole life.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Backing value for getTitleName; only the subclass setter writes it, so the getter returns the
   * last value set, or null before any set.
   */
  @Bindable
  protected String mTitleName;

  @Bindable
  protected OnAccountManagerListener mListener;

  /**
   * _localFieldCount is handed straight to ViewDataBinding, which sizes its observers for
   * observable fields with it.
   */
  protected ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  public abstract void setListener(@Nullable OnAccountManagerListener listener);

  @Nullable
  public OnAccountManagerListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
  }

  public static ActivityAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_account_manager layout; the result is cast to
    // this binding type.
    return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
  }
}
