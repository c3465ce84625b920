/*
 * Implements a photo-group header row holding a date and a check box. Each of the four setters
 * stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings copies the photo's date and selection into the TextView and the CheckBox, and
 * shows or hides the box from isEnabled. On a full refresh it also attaches one click object. That
 * click object holds this binding as its listener, and _internalCallbackOnClick forwards the
 * current section and photo to the item listener. The bit layout is listed in the mapping block at
 * the end of the class.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutPhotoPopoTitleHBindingImpl extends LayoutPhotoPopoTitleHBinding implements com.welvario.com.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three slots are located from the layout itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final CheckBox mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutPhotoPopoTitleHBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root RelativeLayout, 1 the date TextView and 2 the
        // CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPhotoPopoTitleHBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvario.com.generated.callback.OnClickListener(this, 1);
        // Called after the callback exists, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, bit 4 in the mapping, which forces every branch in executeBindings
                // to run. This replaces the initial all-ones value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids as assigned in the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Recognises ids 4, 19, 15 and 3 and returns false for any other id. The (int) cast throws
        // NullPointerException if null is passed for id 4.
        boolean variableSet = true;
        if (4 == variableId) {
            setSection((int) variable);
        }
        else if (19 == variableId) {
            setIsEnabled((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setPhoto((com.welvario.com.ui.adapter.photo.model.PhotoParent) variable);
        }
        else if (3 == variableId) {
            setListener((com.welvario.com.ui.photo.listener.OnItemMainPhotoListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(int Section) {
        this.mSection = Section;
        synchronized(this) {
            // Bit 0x1 still requests a pass, but no view step in executeBindings tests it. The
            // section only reaches the click handler, which reads mSection when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsEnabled(@Nullable Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
        synchronized(this) {
            // Bit 0x2 drives the check box's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setPhoto(@Nullable com.welvario.com.ui.adapter.photo.model.PhotoParent Photo) {
        this.mPhoto = Photo;
        synchronized(this) {
            // Bit 0x4 drives the checked state and the date text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.welvario.com.ui.photo.listener.OnItemMainPhotoListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 is not tested by any view step; the click handler reads mListener directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so setter calls made during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int section = mSection;
        java.lang.Boolean isEnabled = mIsEnabled;
        com.welvario.com.ui.adapter.photo.model.PhotoParent photo = mPhoto;
        int photoVGONEPhotoVISIBLE = 0;
        boolean photoIsSelect = false;
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        java.lang.String photoDate = null;

        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns null into false, so a null isEnabled hides the box (GONE) and only
            // true shows it.
            photoVGONEPhotoVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled)? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x14 is the photo bit 0x4 plus the full-refresh bit 0x10. With a null photo the defaults
        // remain false and null, so the box is unchecked and the date text is set to null.
        if ((dirtyFlags & 0x14L) != 0) {

                if (photo != null) {
                    // read photo.isSelect
                    photoIsSelect = photo.isSelect();
                    // read photo.date
                    photoDate = photo.getDate();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, photoIsSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, photoDate);
        }
        // Attached only on a full refresh, because the same callback object serves every later
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        // Example: after only setIsEnabled(false) the flags are 0x2. 0x2 & 0x14 is 0, so the
        // checked state and the date are skipped; 0x2 & 0x12 is 0x2, so the box becomes GONE.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setVisibility(photoVGONEPhotoVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // section
        int section = mSection;
        // listener
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        // photo
        com.welvario.com.ui.adapter.photo.model.PhotoParent photo = mPhoto;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // Passes the clicked view, the current section and the photo, which may be null.
            listener.onItemGroupCheckedChanged(callbackArg_0, section, photo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): isEnabled
        flag 2 (0x4L): photo
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
