/*
 * Data binding base for dialog_photo_share_selected. It holds the PhotoShareDialog variable that
 * the layout reads; setDialog is left to the generated implementation. Each static inflate and
 * bind helper passes this layout id to ViewDataBinding, using the default binding component unless
 * a component is given. The overloads without a parent inflate detached from any root.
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

import com.welvario.com.R;
import com.welvario.com.ui.dialog.PhotoShareDialog;

/**
 * Binding for R.layout.dialog_photo_share_selected, the share-kind choice (plain photo or photo
 * box). Its views carry binding tags only, so everything shown comes from the dialog variable.
 */
public abstract class DialogPhotoShareSelectedBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setDialog and returned by getDialog.
     */
    @Bindable
    protected PhotoShareDialog mDialog;

    protected DialogPhotoShareSelectedBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDialog(@Nullable PhotoShareDialog dialog);

    @Nullable
    public PhotoShareDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogPhotoShareSelectedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPhotoShareSelectedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns its binding; root and attachToRoot
        // behave as they do for LayoutInflater.
        return ViewDataBinding.<DialogPhotoShareSelectedBinding>inflateInternal(inflater, R.layout.dialog_photo_share_selected, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPhotoShareSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPhotoShareSelectedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching.
        return ViewDataBinding.<DialogPhotoShareSelectedBinding>inflateInternal(inflater, R.layout.dialog_photo_share_selected, null, false, bindingComponent);
    }

    public static DialogPhotoShareSelectedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPhotoShareSelectedBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast expects the view to be the root of a dialog_photo_share_selected layout.
        return (DialogPhotoShareSelectedBinding)bind(bindingComponent, view, R.layout.dialog_photo_share_selected);
    }
}
