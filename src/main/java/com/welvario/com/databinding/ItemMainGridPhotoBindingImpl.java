/*
 * Binds one photo grid cell. Each setter stores its value, sets a bit in a shared dirty-flag word
 * and asks for a rebind. executeBindings then updates only the views whose bits are set: the
 * enabled flag shows or hides the check box, and the photo's isSelect ticks it. Long presses on
 * the root layout or the image, and clicks on the check box, come back through numbered callback
 * objects into the two _internalCallback methods. Those methods read the current fields at that
 * moment and pass them to the listener. The flag word is only touched inside blocks synchronized
 * on this binding.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvario.com.R;

/**
 * Implements both callback listener interfaces so the three listener objects built in the
 * constructor can all call back into this one instance.
 */
public class ItemMainGridPhotoBindingImpl extends ItemMainGridPhotoBinding implements com.welvario.com.generated.callback.OnLongClickListener.Listener, com.welvario.com.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives fixed slots in the bindings array to views that have no binding expression; slots
        // 0 to 2 are the root, the image and the check box, so these start at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flParent, 3);
        sViewsWithIds.put(R.id.ivState, 4);
    }

    /**
     * Bits of pending work: 0x1 section, 0x2 position, 0x4 enabled flag, 0x8 photo, 0x10 listener,
     * 0x20 full rebind. The constructor's call to invalidateAll replaces this all-ones start value
     * with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Root layout from slot 0; the long-press callback for the whole cell is attached to it.
     */
    @NonNull
    private final android.widget.LinearLayout mContentLayout;

    /**
     * Check box from slot 2; its visibility follows the enabled flag and its checked state follows
     * the photo.
     */
    @NonNull
    private final android.widget.CheckBox mCheckBox;
    /**
     * Each listener object is built once in the constructor and attached during the first full
     * rebind.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mImageLongClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mCheckClickCallback;
    @Nullable
    private final android.view.View.OnLongClickListener mRootLongClickCallback;

    public ItemMainGridPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills 5 slots, one per view in the layout that
        // this binding needs, before the private constructor hands them out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMainGridPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0,
                (android.widget.RelativeLayout) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[4]);
        // Clears the layout tags that were used to locate these views.
        this.ivImgBg.setTag(null);
        this.mContentLayout = (android.widget.LinearLayout) bindings[0];
        this.mContentLayout.setTag(null);
        this.mCheckBox = (android.widget.CheckBox) bindings[2];
        this.mCheckBox.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view finds it.
        setRootTag(root);
        // listeners
        mImageLongClickCallback = new com.welvario.com.generated.callback.OnLongClickListener(this, 2);
        // The numbers 1, 2 and 3 are the source ids that the _internalCallback methods receive:
        // root long press, image long press and check-box click.
        mCheckClickCallback = new com.welvario.com.generated.callback.OnClickListener(this, 3);
        mRootLongClickCallback = new com.welvario.com.generated.callback.OnLongClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches the listeners and fills in the check
        // box.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough, because every mask tested in
            // executeBindings (0x24, 0x28, 0x20) contains it.
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings clears the word, even a bit that
            // no view reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 4, 26, 19, 15 and 3 match the ids the setters pass to notifyPropertyChanged. Any
        // other id returns false, so the caller learns that this layout has no such variable.
        boolean variableSet = true;
        if (4 == variableId) {
            // The cast unboxes, so section and position must arrive as non-null Integers or a
            // NullPointerException is thrown.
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
            // No view mask includes 0x1; the section only reaches the listener on a check-box
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Like the section bit, 0x2 changes nothing on screen by itself; the position is read
            // when the check box is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setIsEnabled(@Nullable java.lang.Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
        synchronized (this) {
            // Bit 0x4 falls under the visibility mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setPhoto(@Nullable com.welvario.com.model.GsFileModule.FileEntity Photo) {
        this.mPhoto = Photo;
        synchronized (this) {
            // Bit 0x8 falls under the checked-state mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setListener(@Nullable com.welvario.com.ui.photo.listener.OnItemMainPhotoListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x10 drives no view; the listener is read when an event fires.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a setter that runs during this
            // pass sets new bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int section = mSection;
        int position = mPosition;
        java.lang.Boolean isEnabled = mIsEnabled;
        com.welvario.com.model.GsFileModule.FileEntity photo = mPhoto;
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnabled = false;
        boolean photoIsSelect = false;
        int isEnabledViewVISIBLEViewGONE = 0;

        // Runs when the enabled flag changed or on a full rebind. safeUnbox turns null into false,
        // so true gives VISIBLE and null or false gives GONE.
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
        // If the photo changed or on a full rebind; a null photo leaves photoIsSelect false, so
        // the box shows unchecked.
        if ((dirtyFlags & 0x28L) != 0) {



                if (photo != null) {
                    // read photo.isSelect
                    photoIsSelect = photo.isSelect;
                }
        }
        // Only on a full rebind: the listener objects never change, so attaching them once is
        // enough.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivImgBg.setOnLongClickListener(mImageLongClickCallback);
            this.mContentLayout.setOnLongClickListener(mRootLongClickCallback);
            this.mCheckBox.setOnClickListener(mCheckClickCallback);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The adapter calls setChecked only when the state differs, so an unchanged value does
            // not fire the box's own change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mCheckBox, photoIsSelect);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mCheckBox.setVisibility(isEnabledViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // listener.onItemLongClick(callbackArg_0, photo)
        boolean result = false;
        // sources 1 (root) and 2 (image) share the same handler
        if (sourceId != 1 && sourceId != 2) {
            // Long presses from any other source are left unconsumed.
            return false;
        }
        // listener
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        // photo
        com.welvario.com.model.GsFileModule.FileEntity photo = mPhoto;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the result stays false, and the long press is reported as not handled.
        if (listenerJavaLangObjectNull) {




            // The listener's answer decides whether the long press is consumed.
            result = listener.onItemLongClick(callbackArg_0, photo);
        }
        return result;
    }
    /**
     * Only the check box, source 3, has a click callback, so sourceId is not checked here.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.welvario.com.ui.photo.listener.OnItemMainPhotoListener listener = mListener;
        // photo
        com.welvario.com.model.GsFileModule.FileEntity photo = mPhoto;
        // section
        int section = mSection;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // Section and position are read at click time, so the listener gets the values set
            // most recently even if no rebind has run since.
            listener.onItemCheckedChanged(callbackArg_0, section, position, photo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can arrive.
        return false;
    }
}
