/*
 * Declares the binding type for the item_photo_share layout, exposing its single image view and a
 * bindable photo that subclasses store. The static inflate and bind overloads all use this one
 * layout resource and cast the result to this type. Overloads without a component fill in
 * DataBindingUtil's default component.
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
import com.welvario.com.model.GsFileModule;

/**
 * Only the photo variable and one image view are declared; the implementation decides what, if
 * anything, binding does with them.
 */
public abstract class ItemPhotoShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImgBg;

    /**
     * Null until setPhoto runs.
     */
    @Bindable
    protected GsFileModule.FileEntity mPhoto;

    /**
     * Keeps the image view found by the subclass as a final field.
     */
    protected ItemPhotoShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImgBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImgBg = ivImgBg;
    }

    public abstract void setPhoto(@Nullable GsFileModule.FileEntity Photo);

    @Nullable
    public GsFileModule.FileEntity getPhoto() {
        return mPhoto;
    }
    @NonNull
    public static ItemPhotoShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component for callers that have no custom one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPhotoShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_photo_share, optionally attaching it to root, and casts the binding made
        // for that layout.
        return (ItemPhotoShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_share, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPhotoShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPhotoShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so nothing is attached.
        return (ItemPhotoShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_share, null, false, component);
    }
    public static ItemPhotoShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPhotoShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout and casts the binding made for it.
        return (ItemPhotoShareBinding)bind(component, view, R.layout.item_photo_share);
    }
}
