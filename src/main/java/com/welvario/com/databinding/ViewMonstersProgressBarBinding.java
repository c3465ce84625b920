/*
 * Declares the typed binding for the view_monsters_progress_bar layout. It exposes four image
 * views and a LinearLayout as final public fields, plus one bindable string, hit. The setter for
 * hit is abstract; a subclass stores the value and pushes it to the views, while getHit only reads
 * the stored field. Instances come from the static inflate overloads, which inflate the layout, or
 * from bind, which wraps a view already inflated from it. Overloads lacking a component pass
 * DataBindingUtil's default.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public abstract class ViewMonstersProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final ImageView imageD;

  @NonNull
  public final LinearLayout imageGroup;

  /**
   * Null until setHit runs; getHit returns it exactly as stored.
   */
  @Bindable
  protected String mHit;

  /**
   * Stores the views handed over by the subclass, which takes them from the layout's mapped view
   * array.
   */
  protected ViewMonstersProgressBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageA, ImageView imageB, ImageView imageC, ImageView imageD,
      LinearLayout imageGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageGroup = imageGroup;
  }

  public abstract void setHit(@Nullable String hit);

  @Nullable
  public String getHit() {
    return mHit;
  }

  @NonNull
  public static ViewMonstersProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null and attachToRoot keeps its
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMonstersProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMonstersProgressBarBinding>inflateInternal(inflater, R.layout.view_monsters_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMonstersProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMonstersProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ViewMonstersProgressBarBinding>inflateInternal(inflater, R.layout.view_monsters_progress_bar, null, false, component);
  }

  public static ViewMonstersProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMonstersProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view, and the result is
    // cast to this type.
    return (ViewMonstersProgressBarBinding)bind(component, view, R.layout.view_monsters_progress_bar);
  }
}
