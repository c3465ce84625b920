/*
 * Declares the typed binding for the view_back_help_title_bar layout. It exposes the help icon
 * view and holds two bindable values: a title string and an OnBackHelpListener. Their setters are
 * abstract; a subclass pushes the values onto the views. Callers get an instance either by
 * inflating the layout through the static inflate overloads or by wrapping an already inflated
 * view with bind. Overloads without a component pass DataBindingUtil's default component to the
 * ones that take one.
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
import com.welvario.com.ui.settings.listener.OnBackHelpListener;

public abstract class ViewBackHelpTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelp;

  /**
   * Only the subclass setter writes this, so getTitleName returns null until setTitleName has run.
   */
  @Bindable
  protected String mTitleName;

  @Bindable
  protected OnBackHelpListener mListener;

  protected ViewBackHelpTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
  }

  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  public abstract void setListener(@Nullable OnBackHelpListener listener);

  @Nullable
  public OnBackHelpListener getListener() {
    return mListener;
  }

  @NonNull
  public static ViewBackHelpTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null, and attachToRoot keeps its usual
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBackHelpTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBackHelpTitleBarBinding>inflateInternal(inflater, R.layout.view_back_help_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBackHelpTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBackHelpTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ViewBackHelpTitleBarBinding>inflateInternal(inflater, R.layout.view_back_help_title_bar, null, false, component);
  }

  public static ViewBackHelpTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBackHelpTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view, and the result
    // is cast to this type.
    return (ViewBackHelpTitleBarBinding)bind(component, view, R.layout.view_back_help_title_bar);
  }
}
