/*
 * Declares the view handles and bindable variables for the item_main_popo_photo layout, which has
 * a zoomable image, a head icon, state icons and two text views. Subclasses supply the setters
 * that store section, position, enabled flag, photo and listener. The static inflate and bind
 * overloads all pass this one layout resource and return the result cast to this type. Overloads
 * that take no component fill in DataBindingUtil's default component.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;

/**
 * Only ivImgBg, the check box and the root get bound behaviour in the implementation; the other
 * handles are exposed for callers to set up themselves.
 */
public abstract class ItemMainPopoPhotoBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout flParent;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final SubsamplingScaleImageView ivImgBg;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final ImageView ivVoiceState;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;

    /**
     * Section and position default to 0 and the Boolean to null until a setter runs; a null
     * enabled flag is treated as false when the binding runs.
     */
    @Bindable
    protected int mSection;
    @Bindable
    protected int mPosition;
    @Bindable
    protected Boolean mIsEnabled;
    @Bindable
    protected GsFileModule.FileEntity mPhoto;
    @Bindable
    protected OnItemMainPhotoListener mListener;

    /**
     * Takes each view already located by the subclass and keeps a final reference, so the handles
     * never change after construction.
     */
    protected ItemMainPopoPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout flParent, ImageView ivHead, SubsamplingScaleImageView ivImgBg, ImageView ivState, ImageView ivVoiceState, TextView tvContent, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
        this.ivHead = ivHead;
        this.ivImgBg = ivImgBg;
        this.ivState = ivState;
        this.ivVoiceState = ivVoiceState;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    /**
     * Each setter must also mark the value dirty and request a rebind; the getters only return the
     * stored field.
     */
    public abstract void setSection(int Section);
    public abstract void setPosition(int Position);
    public abstract void setIsEnabled(@Nullable Boolean IsEnabled);
    public abstract void setPhoto(@Nullable GsFileModule.FileEntity Photo);
    public abstract void setListener(@Nullable OnItemMainPhotoListener Listener);

    public int getSection() {
        return mSection;
    }
    public int getPosition() {
        return mPosition;
    }
    @Nullable
    public Boolean getIsEnabled() {
        return mIsEnabled;
    }
    @Nullable
    public GsFileModule.FileEntity getPhoto() {
        return mPhoto;
    }
    @Nullable
    public OnItemMainPhotoListener getListener() {
        return mListener;
    }
    @NonNull
    public static ItemMainPopoPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMainPopoPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_main_popo_photo, optionally attaching it to root, and casts the binding
        // that inflateInternal creates for that layout.
        return (ItemMainPopoPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_main_popo_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMainPopoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMainPopoPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout params come from no container and
        // nothing is attached.
        return (ItemMainPopoPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_main_popo_photo, null, false, component);
    }
    public static ItemMainPopoPhotoBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout and reuses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainPopoPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Checks the view against item_main_popo_photo and casts the binding created for it.
        return (ItemMainPopoPhotoBinding)bind(component, view, R.layout.item_main_popo_photo);
    }
}
