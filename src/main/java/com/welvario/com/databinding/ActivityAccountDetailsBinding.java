/*
 * Declares the binding type for the account details layout. It holds the four views that outside
 * code reaches directly, and three bindable variables (title text, view model, click listener)
 * whose setters are left to a subclass that records the change and schedules a rebind. Every
 * static inflate and bind method ends in ViewDataBinding with the account details layout. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.customview.CircleImageView;
import com.welvario.com.ui.settings.listener.OnAccountDetailsListener;
import com.welvario.com.ui.settings.model.AccountDetailsViewModel;

public abstract class ActivityAccountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText edNickName;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected String mTitleName;

  @Bindable
  protected AccountDetailsViewModel mModel;

  @Bindable
  protected OnAccountDetailsListener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The four views are
   * already resolved from the layout by the caller before this constructor runs.
   */
  protected ActivityAccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, EditText edNickName, ImageView imageStatus, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.edNickName = edNickName;
    this.imageStatus = imageStatus;
    this.progressBar = progressBar;
  }

  /**
   * Storing the value here does not update the views at once; the subclass marks it dirty and the
   * views change on the next rebind.
   */
  public abstract void setModel(@Nullable AccountDetailsViewModel model);

  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  @Nullable
  public AccountDetailsViewModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable OnAccountDetailsListener listener);

  @Nullable
  public OnAccountDetailsListener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; root may be null, in which case
   * there is no parent to attach to.
   */
  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountDetailsBinding>inflateInternal(inflater, R.layout.activity_account_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned binding's
   * root view to a hierarchy itself.
   */
  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountDetailsBinding>inflateInternal(inflater, R.layout.activity_account_details, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one; the cast assumes the
   * view came from the account details layout.
   */
  public static ActivityAccountDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountDetailsBinding)bind(component, view, R.layout.activity_account_details);
  }
}
