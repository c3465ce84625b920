/*
 * Declares the view handles and bindable state for the activity_main_photo layout. Four views are
 * set once through the constructor, alongside a listener, a selected count and two nullable
 * Boolean flags. Getters return the stored fields, while setters are abstract and left to a
 * subclass. Every static inflate and bind overload resolves to the same layout resource.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener;

public abstract class ActivityMainPhotoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageButton ibSwitch1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView screenTitle;

  /**
   * These bindable fields are written only through the subclass setters; the getters here just
   * read them.
   */
  @Bindable
  protected OnMainPhotoActivityListener mListener;

  @Bindable
  protected int mSelectedCount;

  /**
   * Boolean rather than boolean, so null is a possible value that bound expressions must handle.
   */
  @Bindable
  protected Boolean mIsEnabled;

  @Bindable
  protected Boolean mShareEnabled;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view handles are
   * final and never reassigned after construction.
   */
  protected ActivityMainPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ImageButton ibSwitch1, ImageView ivBack, TextView screenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ibSwitch1 = ibSwitch1;
    this.ivBack = ivBack;
    this.screenTitle = screenTitle;
  }

  @Nullable
  public OnMainPhotoActivityListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable OnMainPhotoActivityListener listener);

  public int getSelectedCount() {
    return mSelectedCount;
  }

  public abstract void setSelectedCount(int selectedCount);

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public Boolean getShareEnabled() {
    return mShareEnabled;
  }

  public abstract void setShareEnabled(@Nullable Boolean shareEnabled);

  /**
   * Uses the default binding component; the overload below lets a caller pass one explicitly.
   */
  @NonNull
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainPhotoBinding>inflateInternal(inflater, R.layout.activity_main_photo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainPhotoBinding>inflateInternal(inflater, R.layout.activity_main_photo, null, false, component);
  }

  public static ActivityMainPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from activity_main_photo.
   */
  @Deprecated
  public static ActivityMainPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainPhotoBinding)bind(component, view, R.layout.activity_main_photo);
  }
}
