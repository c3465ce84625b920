/*
 * Declares the typed view holder for the item_main_grid_photo layout. It exposes three views and
 * the five variables the layout reads: an enabled flag, a listener, a photo entry, and the entry's
 * position and section. Instances come from inflate, which builds a new view tree, or from bind,
 * which wraps an existing view; both go through ViewDataBinding. The setters are abstract, so a
 * concrete subclass decides how updates reach the views, while the getters return the stored
 * values.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;

public abstract class ItemMainGridPhotoBinding extends ViewDataBinding {
  /**
   * Boxed, so it may be null until setIsEnabled is called, unlike the int fields below.
   */
  @Bindable
  protected Boolean mIsEnabled;

  @Bindable
  protected OnItemMainPhotoListener mListener;

  @Bindable
  protected GsFileModule.FileEntity mPhoto;

  /**
   * Reads as 0 until setPosition is called, because an int field has no null state; mSection
   * behaves the same way.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected int mSection;

  @NonNull
  public final RelativeLayout flParent;

  @NonNull
  public final ImageView ivImgBg;

  @NonNull
  public final ImageView ivState;

  /**
   * Takes views already found in the inflated tree; each is final and set once.
   */
  protected ItemMainGridPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flParent, ImageView ivImgBg, ImageView ivState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
    this.ivImgBg = ivImgBg;
    this.ivState = ivState;
  }

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setSection(int section);

  public int getSection() {
    return mSection;
  }

  public abstract void setPhoto(@Nullable GsFileModule.FileEntity photo);

  @Nullable
  public GsFileModule.FileEntity getPhoto() {
    return mPhoto;
  }

  public abstract void setListener(@Nullable OnItemMainPhotoListener listener);

  @Nullable
  public OnItemMainPhotoListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemMainGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once; the binding is returned
    // either way.
    return ViewDataBinding.<ItemMainGridPhotoBinding>inflateInternal(inflater, R.layout.item_main_grid_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainGridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // params.
    return ViewDataBinding.<ItemMainGridPhotoBinding>inflateInternal(inflater, R.layout.item_main_grid_photo, null, false, component);
  }

  public static ItemMainGridPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainGridPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_main_grid_photo instead of inflating a new
    // one.
    return (ItemMainGridPhotoBinding)bind(component, view, R.layout.item_main_grid_photo);
  }
}
