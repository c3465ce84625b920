/*
 * Declares the binding for the photo-share layout, exposing four of its views as final fields and
 * six bindable values with getters, while the setters are left abstract for the implementation.
 * The static inflate methods build an instance from R.layout.activity_photo_share, and the bind
 * methods wrap an already inflated view. Overloads without a component argument pass the default
 * component from DataBindingUtil.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.adapter.photo.SharePhotoAdapter;
import com.welvario.com.ui.photo.listener.OnSharePhotoActivityListener;

public abstract class ActivityPhotoShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView tvPhotoCount;

  /**
   * These fields are written only through the subclass setters. Each getter returns the last value
   * set, which is null or 0 before any call.
   */
  @Bindable
  protected String mTitleName;

  @Bindable
  protected int mProgressValue;

  @Bindable
  protected String mProgressCount;

  @Bindable
  protected String mProgressMsg;

  @Bindable
  protected SharePhotoAdapter mAdapter;

  @Bindable
  protected OnSharePhotoActivityListener mListener;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields this binding
   * tracks.
   */
  protected ActivityPhotoShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ProgressBar progressBar, TextView screenTitle, TextView tvPhotoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.screenTitle = screenTitle;
    this.tvPhotoCount = tvPhotoCount;
  }

  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  public abstract void setProgressValue(int progressValue);

  public int getProgressValue() {
    return mProgressValue;
  }

  public abstract void setProgressCount(@Nullable String progressCount);

  @Nullable
  public String getProgressCount() {
    return mProgressCount;
  }

  public abstract void setProgressMsg(@Nullable String progressMsg);

  @Nullable
  public String getProgressMsg() {
    return mProgressMsg;
  }

  public abstract void setAdapter(@Nullable SharePhotoAdapter adapter);

  @Nullable
  public SharePhotoAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setListener(@Nullable OnSharePhotoActivityListener listener);

  @Nullable
  public OnSharePhotoActivityListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding for the new view hierarchy.
    return ViewDataBinding.<ActivityPhotoShareBinding>inflateInternal(inflater, R.layout.activity_photo_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<ActivityPhotoShareBinding>inflateInternal(inflater, R.layout.activity_photo_share, null, false, component);
  }

  public static ActivityPhotoShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_photo_share layout, since the
    // layout id selects the binding class.
    return (ActivityPhotoShareBinding)bind(component, view, R.layout.activity_photo_share);
  }
}
