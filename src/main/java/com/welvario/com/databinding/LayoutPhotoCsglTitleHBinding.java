/*
 * Provides the binding for the R.layout.layout_photo_csgl_title_h layout. The static inflate and
 * bind overloads create a binding from that layout or attach one to an existing view. The binding
 * exposes three views, a FrameLayout, an ImageView and the date TextView, as final fields, and
 * stores four bindable values. Subclasses implement the setters and decide which of them schedule
 * a view refresh; the getters here only return the stored fields.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;

public abstract class LayoutPhotoCsglTitleHBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flCheck;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvDate;
    /**
     * This is a boxed Boolean, so "not set" (null) stays distinct from false.
     */
    @Bindable
    protected Boolean mIsEnabled;

    @Bindable
    protected String mDateName;

    /**
     * This is a primitive int, so it reads 0 until a section is set.
     */
    @Bindable
    protected int mSection;

    @Bindable
    protected OnItemMainPhotoListener mListener;

    /**
     * The subclass locates the views and passes them in already cast; _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected LayoutPhotoCsglTitleHBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flCheck, ImageView ivCheck, TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCheck = flCheck;
        this.ivCheck = ivCheck;
        this.tvDate = tvDate;
    }

    public abstract void setIsEnabled(@Nullable Boolean isEnabled);

    public abstract void setDateName(@Nullable String dateName);

    public abstract void setSection(int section);

    public abstract void setListener(@Nullable OnItemMainPhotoListener listener);

    @Nullable
    public Boolean getIsEnabled() {
        return mIsEnabled;
    }

    @Nullable
    public String getDateName() {
        return mDateName;
    }

    public int getSection() {
        return mSection;
    }

    @Nullable
    public OnItemMainPhotoListener getListener() {
        return mListener;
    }

    @NonNull
    public static LayoutPhotoCsglTitleHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. As with LayoutInflater, attachToRoot false means root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPhotoCsglTitleHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout resource and returns the binding typed as this
        // class.
        return ViewDataBinding.<LayoutPhotoCsglTitleHBinding>inflateInternal(inflater, R.layout.layout_photo_csgl_title_h, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutPhotoCsglTitleHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPhotoCsglTitleHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // anywhere.
        return ViewDataBinding.<LayoutPhotoCsglTitleHBinding>inflateInternal(inflater, R.layout.layout_photo_csgl_title_h, null, false, bindingComponent);
    }

    public static LayoutPhotoCsglTitleHBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPhotoCsglTitleHBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view is expected to be the root of this layout, and the looked-up binding is cast to
        // this type.
        return (LayoutPhotoCsglTitleHBinding)bind(bindingComponent, view, R.layout.layout_photo_csgl_title_h);
    }
}
