/*
 * Declares the abstract binding type for the photo detail dialog layout. It holds the dialog
 * variable and gives factory methods that either inflate the layout or bind a view that is already
 * inflated. Each overload without a component forwards to the matching one with DataBindingUtil's
 * default component. Storing the variable and scheduling the rebind are left to the subclass.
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
import com.welvario.com.ui.dialog.PhotoDetailDialog;

/**
 * Binding for R.layout.dialog_single_photo_detail, the details of one photo or the totals of
 * several. Its views carry binding tags only, so everything shown comes from the dialog variable.
 */
public abstract class DialogSinglePhotoDetailBinding extends ViewDataBinding {
    /**
     * Written only through setDialog in the subclass and read back by getDialog. It stays null
     * until a dialog is set.
     */
    @Bindable
    protected PhotoDetailDialog mDialog;

    protected DialogSinglePhotoDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the dialog, marks it dirty and schedules a rebind. Passing null
     * hides the single-photo block, shows the totals block and clears every text and click
     * listener.
     */
    public abstract void setDialog(@Nullable PhotoDetailDialog dialog);

    @Nullable
    public PhotoDetailDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogSinglePhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSinglePhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogSinglePhotoDetailBinding>inflateInternal(inflater, R.layout.dialog_single_photo_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSinglePhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSinglePhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null root with no attach means no parent layout params are applied to the inflated
        // root.
        return ViewDataBinding.<DialogSinglePhotoDetailBinding>inflateInternal(inflater, R.layout.dialog_single_photo_detail, null, false, bindingComponent);
    }

    public static DialogSinglePhotoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSinglePhotoDetailBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast is needed because the base bind returns a plain ViewDataBinding for the layout
        // id.
        return (DialogSinglePhotoDetailBinding)bind(bindingComponent, view, R.layout.dialog_single_photo_detail);
    }
}
