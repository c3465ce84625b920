/*
 * Provides the binding for the R.layout.layout_photo_popo_title_h layout. It exposes the date
 * TextView as a field and stores four bindable values: an enabled flag, a PhotoParent, a section
 * number and an item listener. The static inflate and bind overloads build or attach the binding.
 * The subclass implements the setters and turns these values into view state.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;

public abstract class LayoutPhotoPopoTitleHBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDate;
    /**
     * This is a boxed Boolean, so it may be null as well as true or false.
     */
    @Bindable
    protected Boolean mIsEnabled;

    /**
     * The PhotoParent shown by this row; it may be null.
     */
    @Bindable
    protected PhotoParent mPhoto;

    /**
     * A primitive int, so it is 0 until set.
     */
    @Bindable
    protected int mSection;

    @Bindable
    protected OnItemMainPhotoListener mListener;

    /**
     * Only the date TextView is passed up. Any other views in the layout stay private to the
     * subclass.
     */
    protected LayoutPhotoPopoTitleHBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
    }

    public abstract void setIsEnabled(@Nullable Boolean isEnabled);

    public abstract void setPhoto(@Nullable PhotoParent photo);

    public abstract void setSection(int section);

    public abstract void setListener(@Nullable OnItemMainPhotoListener listener);

    @Nullable
    public Boolean getIsEnabled() {
        return mIsEnabled;
    }

    @Nullable
    public PhotoParent getPhoto() {
        return mPhoto;
    }

    public int getSection() {
        return mSection;
    }

    @Nullable
    public OnItemMainPhotoListener getListener() {
        return mListener;
    }

    @NonNull
    public static LayoutPhotoPopoTitleHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot follows the usual LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPhotoPopoTitleHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns the binding typed as this class.
        return ViewDataBinding.<LayoutPhotoPopoTitleHBinding>inflateInternal(inflater, R.layout.layout_photo_popo_title_h, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutPhotoPopoTitleHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPhotoPopoTitleHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<LayoutPhotoPopoTitleHBinding>inflateInternal(inflater, R.layout.layout_photo_popo_title_h, null, false, bindingComponent);
    }

    public static LayoutPhotoPopoTitleHBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPhotoPopoTitleHBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view is expected to be the root of this layout, and the result is cast to this type.
        return (LayoutPhotoPopoTitleHBinding)bind(bindingComponent, view, R.layout.layout_photo_popo_title_h);
    }
}
