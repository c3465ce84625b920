/*
 * Provides the binding for the R.layout.setting_back_title_view layout. It exposes no view fields
 * and one bindable value, a BackActivityHolder. The static inflate and bind overloads create or
 * attach the binding, and the overloads without a component argument use the default component.
 * setMholder is implemented by the subclass, which decides how the holder reaches the views.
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
import com.welvario.com.ui.settings.holder.BackActivityHolder;

public abstract class SettingBackTitleViewBinding extends ViewDataBinding {
    /**
     * The holder that supplies the title text and the back-click handling; it may be null.
     */
    @Bindable
    protected BackActivityHolder mMholder;

    /**
     * No views are exposed, so only the standard binding arguments are forwarded.
     */
    protected SettingBackTitleViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMholder(@Nullable BackActivityHolder mholder);

    @Nullable
    public BackActivityHolder getMholder() {
        return mMholder;
    }

    @NonNull
    public static SettingBackTitleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component; attachToRoot has the usual LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingBackTitleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates this layout and returns the binding typed as this class.
        return ViewDataBinding.<SettingBackTitleViewBinding>inflateInternal(inflater, R.layout.setting_back_title_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SettingBackTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingBackTitleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Uses no parent and no attachment; the caller places the returned root view.
        return ViewDataBinding.<SettingBackTitleViewBinding>inflateInternal(inflater, R.layout.setting_back_title_view, null, false, bindingComponent);
    }

    public static SettingBackTitleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingBackTitleViewBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be this layout's root, and the result is cast to this type.
        return (SettingBackTitleViewBinding)bind(bindingComponent, view, R.layout.setting_back_title_view);
    }
}
