/*
 * Binds the dialog's three handlers to the tagged views of dialog_photo_share_selected. The
 * constructor maps four views by their binding tags and requests a full bind. setDialog marks flag
 * 0x1 and asks for a rebind. executeBindings takes a snapshot of the flags and clears them under
 * lock; if the dialog or the full-bind flag is dirty, it points three reusable listener stubs at
 * the current dialog and sets them on views 1 to 3. A null dialog leaves all three listeners null.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.ui.dialog.PhotoShareDialog;

/**
 * Wires the dialog's handlers to the layout: binding_1 closes, binding_2 (the RadioGroup) reports
 * the checked id, binding_3 confirms.
 */
public class DialogPhotoShareSelectedBindingImpl extends DialogPhotoShareSelectedBinding  {

    /**
     * No included layouts exist, so sIncludes is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view has an id of its own, so every view is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final RadioGroup mboundView2;
    @NonNull
    private final View mboundView3;
    // variables
    private OnClickListenerImpl mDialogOnCloseClickAndroidViewViewOnClickListener;
    /**
     * Listener stubs are created once and reused, with only their target dialog replaced on each
     * bind.
     */
    private OnCheckedChangeListenerImpl mDialogOnCheckedChangedListener;
    private OnClickListenerImpl1 mDialogOnConfirmClickAndroidViewViewOnClickListener;

    public DialogPhotoShareSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root, 1 to 3 are the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * A field count of 0 means no observable fields are watched, which is why onFieldChange always
     * returns false.
     */
    private DialogPhotoShareSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (View) bindings[0];
        // The binding tags are only needed to find the views, so they are cleared once the views
        // are stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        // This links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Schedules the first bind, which wires the listeners from whatever dialog is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: flag 0x2 alone already covers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag, including the initial full-bind flag, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the BR id of dialog.
        if (6 == variableId) {
            // The cast throws ClassCastException when the value is not a PhotoShareDialog.
            setDialog((PhotoShareDialog) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable PhotoShareDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // ORed in under lock so any other pending flag is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the dialog property changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under lock, so a setDialog during binding
            // marks a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoShareDialog dialog = mDialog;
        OnClickListenerImpl dialogOnCloseClick = null;
        OnCheckedChangeListenerImpl dialogOnCheckedChanged = null;
        OnClickListenerImpl1 dialogOnConfirmClick = null;

        // 0x3 covers both the dialog flag and the full-bind flag. The first pass after the
        // constructor has 0x2, and 0x3 if setDialog ran before it.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null dialog all three locals stay null, so the views below lose their
                // listeners.
                if (dialog != null) {
                    // read dialog::onCloseClick
                    dialogOnCloseClick = (((mDialogOnCloseClickAndroidViewViewOnClickListener == null) ? (mDialogOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnCloseClickAndroidViewViewOnClickListener).setValue(dialog));
                    // read (group, checkedId) -> dialog.onCheckedChanged(checkedId)
                    dialogOnCheckedChanged = (((mDialogOnCheckedChangedListener == null) ? (mDialogOnCheckedChangedListener = new OnCheckedChangeListenerImpl()) : mDialogOnCheckedChangedListener).setValue(dialog));
                    // read dialog::onConfirmClick
                    dialogOnConfirmClick = (((mDialogOnConfirmClickAndroidViewViewOnClickListener == null) ? (mDialogOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogOnConfirmClickAndroidViewViewOnClickListener).setValue(dialog));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View 1 closes and view 3 confirms; view 2 is the RadioGroup that reports the checked
            // id.
            this.mboundView1.setOnClickListener(dialogOnCloseClick);
            this.mboundView2.setOnCheckedChangeListener(dialogOnCheckedChanged);
            this.mboundView3.setOnClickListener(dialogOnConfirmClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PhotoShareDialog value;
        public OnClickListenerImpl setValue(PhotoShareDialog value) {
            this.value = value;
            // Returns null for a null dialog, so the view gets no listener rather than one with a
            // null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the dialog.
            this.value.onCloseClick(arg0); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener{
        private PhotoShareDialog value;
        public OnCheckedChangeListenerImpl setValue(PhotoShareDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            // Only the checked id is passed on; the group argument is dropped.
            this.value.onCheckedChanged(arg1); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PhotoShareDialog value;
        public OnClickListenerImpl1 setValue(PhotoShareDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the dialog's confirm handler.
            this.value.onConfirmClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
