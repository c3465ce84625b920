/*
 * Declares the typed view holder for the item_account_manager layout. It exposes four views as
 * final fields and keeps the listener and UserDeviceViewModel variables that the layout reads.
 * Callers get an instance from inflate, which builds a new view tree from the layout, or from
 * bind, which wraps a view that already exists; both paths go through ViewDataBinding with a
 * binding component. The setters are abstract, so a concrete subclass decides how a new value
 * marks views for refresh, while the getters here return the last value stored.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.settings.listener.OnItemAccountManagerListener;
import com.welvario.com.ui.settings.model.UserDeviceViewModel;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class ItemAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Protected so the subclass setter can assign it; getListener returns whatever was last stored,
   * including null.
   */
  @Bindable
  protected OnItemAccountManagerListener mListener;

  @Bindable
  protected UserDeviceViewModel mUserDevice;

  /**
   * Receives the views already located in the inflated tree; each view field is final and assigned
   * once here.
   */
  protected ItemAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageStatus, ImageView ivDelete, SwipeMenuLayout layoutSwipe,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStatus = imageStatus;
    this.ivDelete = ivDelete;
    this.layoutSwipe = layoutSwipe;
    this.progressBar = progressBar;
  }

  public abstract void setListener(@Nullable OnItemAccountManagerListener listener);

  @Nullable
  public OnItemAccountManagerListener getListener() {
    return mListener;
  }

  public abstract void setUserDevice(@Nullable UserDeviceViewModel userDevice);

  @Nullable
  public UserDeviceViewModel getUserDevice() {
    return mUserDevice;
  }

  @NonNull
  public static ItemAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAccountManagerBinding>inflateInternal(inflater, R.layout.item_account_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root is not added to any parent and gets
    // no layout params from one.
    return ViewDataBinding.<ItemAccountManagerBinding>inflateInternal(inflater, R.layout.item_account_manager, null, false, component);
  }

  public static ItemAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_account_manager instead of inflating a new one.
    return (ItemAccountManagerBinding)bind(component, view, R.layout.item_account_manager);
  }
}
