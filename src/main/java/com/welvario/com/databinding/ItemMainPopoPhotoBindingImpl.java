/*
 * Binds one popup photo item. Each setter records a value, marks its bit in a dirty-flag word and
 * requests a rebind. The later executeBindings pass touches only the affected views: the enabled
 * flag sets the check box's visibility and the photo's isSelect sets its checked state. The root
 * layout, the zoomable image and the check box route their events through numbered callback
 * objects into the two _internalCallback methods. Those methods pass the current section, position
 * and photo to the listener. The flag word is only read or changed inside blocks synchronized on
 * this binding.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvario.com.R;

/**
 * One instance serves as the target for both the click and the long-click callback objects.
 */
public class ItemMainPopoPhotoBindingImpl extends ItemMainPopoPhotoBinding implements com.welvario.com.generated.callback.OnClickListener.Listener, com.welvario.com.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no expression get slots 3 to 8; slots 0 to 2 hold the root, the image and the
        // check box, which the layout tags.
        sViewsWithIds.put(R.id.flParent, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.ivVoiceState, 5);
        sViewsWithIds.put(R.id.ivState, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvContent, 8);
    }

    /**
     * Bits: 0x1 section, 0x2 position, 0x4 enabled flag, 0x8 photo, 0x10 listener, 0x20 full
     * rebind. The constructor's invalidateAll overwrites this all-ones value with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Root layout at slot 0; it carries the long-press callback for the item.
     */
    @NonNull
    private final android.widget.LinearLayout mContentLayout;

    /**
     * Check box at slot 2, driven by the enabled flag and the photo's selection.
     */
    @NonNull
    private final android.widget.CheckBox mCheckBox;
    /**
     * Built once in the constructor and only attached to views on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCheckClickCallback;
    @Nullable
    private final android.view.View.OnLongClickListener mRootLongClickCallback;
    @Nullable
    private final android.view.View.OnLongClickListener mImageLongClickCallback;

    public ItemMainPopoPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots, matching the highest slot index, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMainPopoPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are reordered into the superclass's parameter order: ivState comes from
        // slot 6 and ivVoiceState from slot 5, tvContent from 8 and tvTime from 7.
        super(bindingComponent, root, 0,
                (android.widget.RelativeLayout) bindings[3], (android.widget.ImageView) bindings[4], (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7]);
        // Clears the tags that marked the bound views for lookup.
        this.ivImgBg.setTag(null);
        this.mContentLayout = (android.widget.LinearLayout) bindings[0];
        this.mContentLayout.setTag(null);
        this.mCheckBox = (android.widget.CheckBox) bindings[2];
        this.mCheckBox.setTag(null);
        // Records this binding on the root so a later lookup on the same view returns it.
        setRootTag(root);
        // listeners
        mCheckClickCallback = new com.welvario.com.generated.callback.OnClickListener(this, 3);
        mRootLongClickCallback = new com.welvario.com.generated.callback.OnLongClickListener(this, 1);
        mImageLongClickCallback = new com.welvario.com.generated.callback.OnLongClickListener(this, 2);
        // Requests the first pass with only the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x20 is inside every mask executeBindings tests, so this one bit makes the
            // next pass update every view.
            mDirtyFlags = 0x20L;
        }
        // Defers the work to executeBindings, so several setter calls in a row cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including those for values no view shows.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts ids 4, 26, 19, 15 and 3, the same ids the setters pass to notifyPropertyChanged;
        // an unknown id returns false without changing anything.
        boolean variableSet = true;
        if (4 == variableId) {
            // Unboxing a null here throws, so section and position must be non-null Integers.
            setSection((int) variable);
        } else if (26 == variableId) {
            setPosition((int) variable);
        } else if (19 == variableId) {
            setIsEnabled((java.lang.Boolean) variable);
        } else if (15 == variableId) {
            setPhoto((com.welvario.com.model.GsFileModule.FileEntity) variable);
        } else if (3 == variableId) {
            setListener((com.welvario.com.ui.photo.listener.OnItemMainPhotoListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(int Section) {
        this.mSection = Section;
        synchronized (this) {
            // No mask in executeBindings includes 0x1; the section is only read by the click
            // callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 0x2 also drives no view; the position goes to the listener on a check-box click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setIsEnabled(@Nullable java.lang.Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
        synchronized (this) {
            // Bit 0x4 belongs to the visibility mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setPhoto(@Nullable com.welvario.com.model.GsFileModule.FileEntity Photo) {
        this.mPhoto = Photo;
        synchronized (this) {
            // Bit 0x8 belongs to the checked-state mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setListener(@Nullable com.welvario.com.ui.photo.listener.OnItemMainPhotoListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // The listener is read when an event fires, so bit 0x10 triggers no view change.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and resets them under one lock, so a concurrent setter's bit waits
            // for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int section = mSection;
        int position = mPosition;
        java.lang.Boolean isEnabled = mIsEnabled;
        com.welvario.com.model.GsFileModule.FileEntity photo = mPhoto;
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnabled = false;
        int isEnabledViewVISIBLEViewGONE = 0;
        boolean photoIsSelect = false;

        // Enabled flag changed or full rebind: safeUnbox maps null to false, so only a true flag
        // makes the check box VISIBLE; null or false gives GONE.
        if ((dirtyFlags & 0x24L) != 0) {



                // read ViewDataBinding.safeUnbox(isEnabled)
                androidxDatabindingViewDataBindingSafeUnboxIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isEnabled) ? View.VISIBLE : View.GONE
                isEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Photo changed or full rebind: with a null photo photoIsSelect stays false and the box is
        // unchecked.
        if ((dirtyFlags & 0x28L) != 0) {



                if (photo != null) {
                    // read photo.isSelect
                    photoIsSelect = photo.isSelect;
                }
        }
        // Listeners are attached only on the full rebind, since the callback objects are final.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivImgBg.setOnLongClickListener(mImageLongClickCallback);
            this.mContentLayout.setOnLongClickListener(mRootLongClickCallback);
            this.mCheckBox.setOnClickListener(mCheckClickCallback);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The adapter skips setChecked when the state already matches, so the box's change
            // listener does not fire for an unchanged value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mCheckBox, photoIsSelect);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mCheckBox.setVisibility(isEnabledViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // section
        int section = mSection;
        // position
        int position = mPosition;
        // listener
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        // photo
        com.welvario.com.model.GsFileModule.FileEntity photo = mPhoto;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // Without a listener the click is dropped; the check box still toggles its own state.
        if (listenerJavaLangObjectNull) {




            // Section and position are read when the click happens, so values set since the last
            // rebind are the ones passed.
            listener.onItemCheckedChanged(callbackArg_0, section, position, photo);
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // listener.onItemLongClick(callbackArg_0, photo)
        boolean result = false;
        // sources 1 (root) and 2 (image) share the same handler
        if (sourceId != 1 && sourceId != 2) {
            // A long press from an unknown source is left unconsumed.
            return false;
        }
        // listener
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        // photo
        com.welvario.com.model.GsFileModule.FileEntity photo = mPhoto;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // A null listener leaves the result false, so the long press counts as not handled.
        if (listenerJavaLangObjectNull) {




            // The listener's boolean decides whether the long press is consumed.
            result = listener.onItemLongClick(callbackArg_0, photo);
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to react to.
        return false;
    }
}
