/*
 * Implements the dialog binding. The constructor maps the eleven tagged views once and then
 * requests the first bind. setDialog and setVariable set dirty flag 0x1 and request a rebind.
 * executeBindings takes and clears the flags under the lock, reads the dialog once, and pushes
 * visibility, texts and click listeners to the views. Two cached listener objects are reused on
 * each rebind and forward clicks to the dialog's onCloseClick and onConfirmClick.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.ui.dialog.PhotoDetailDialog;

/**
 * Fills the detail dialog. binding_1 is the single-photo block (shown when dialog.isShow) with the
 * name, date, size and path texts binding_2 to binding_5; binding_6 is the several-photos block
 * (shown otherwise) with the count and total size texts binding_7 and binding_8; binding_9 closes
 * and binding_10 confirms.
 */
public class DialogSinglePhotoDetailBindingImpl extends DialogSinglePhotoDetailBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings finds views solely by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final View mboundView9;
    @NonNull
    private final View mboundView10;
    // variables
    private OnClickListenerImpl mDialogOnCloseClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDialogOnConfirmClickAndroidViewViewOnClickListener;

    public DialogSinglePhotoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 is the root, 1 to 10 are the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 means no observable fields are tracked, which is why
     * onFieldChange always returns false.
     */
    private DialogSinglePhotoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (View) bindings[0];
        // The binding tag was only needed for lookup in mapBindings, so it is removed once the
        // view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings refreshes every view even when no dialog has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending flags. executeBindings treats
                // 0x1 and 0x2 alike, so the result is a full refresh either way.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the BR id of dialog.
        if (6 == variableId) {
            setDialog((PhotoDetailDialog) variable);
        }
        else {
            // Any id other than 6 returns false, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable PhotoDetailDialog Dialog) {
        // The field is written before the flag is set. The next executeBindings therefore always
        // reads this dialog.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the dialog property changed.
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of binding now. Several setDialog calls before it runs
        // lead to a single bind with the last dialog.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the dialog object is observed. Changes to its getters reach the views
        // only after another setDialog or invalidateAll call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setDialog that arrives during
            // binding then sets a fresh flag and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoDetailDialog dialog = mDialog;
        // These defaults apply when the dialog is null: isShow is false, so block 1 is GONE and
        // block 6 is VISIBLE, and all texts and listeners are null.
        boolean dialogIsShow = false;
        int dialogIsShowViewVISIBLEViewGONE = 0;
        int dialogIsShowViewGONEViewVISIBLE = 0;
        String dialogFileName = null;
        String dialogFileCreateTime = null;
        String dialogFileSize = null;
        String dialogFileCloudPath = null;
        String dialogTotalFileCount = null;
        String dialogTotalFileSize = null;
        OnClickListenerImpl dialogOnCloseClick = null;
        OnClickListenerImpl1 dialogOnConfirmClick = null;

        // Mask 0x3 covers both the dialog flag and the invalidate-all flag.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dialog != null) {
                    // read dialog.isShow
                    dialogIsShow = dialog.isShow;
                    // The single-photo getters are read only when that block is shown.
                    if (dialogIsShow) {
                        dialogFileName = dialog.getFileName();
                        dialogFileCreateTime = dialog.getFileCreateTime();
                        dialogFileSize = dialog.getFileSize();
                        dialogFileCloudPath = dialog.getFileCloudPath();
                    }
                    // The totals are read whether or not the single-photo block is shown.
                    dialogTotalFileCount = dialog.getTotalFileCount();
                    dialogTotalFileSize = dialog.getTotalFileSize();
                    // read dialog::onCloseClick
                    dialogOnCloseClick = (((mDialogOnCloseClickAndroidViewViewOnClickListener == null) ? (mDialogOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnCloseClickAndroidViewViewOnClickListener).setValue(dialog));
                    // read dialog::onConfirmClick
                    dialogOnConfirmClick = (((mDialogOnConfirmClickAndroidViewViewOnClickListener == null) ? (mDialogOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogOnConfirmClickAndroidViewViewOnClickListener).setValue(dialog));
                }
                // read dialog.isShow ? View.VISIBLE : View.GONE
                dialogIsShowViewVISIBLEViewGONE = ((dialogIsShow) ? (View.VISIBLE) : (View.GONE));
                // read dialog.isShow ? View.GONE : View.VISIBLE
                dialogIsShowViewGONEViewVISIBLE = ((dialogIsShow) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: with isShow true, view 1 is VISIBLE, view 6 is GONE, and texts 2 to 5 come from
        // the getters. With isShow false, texts 2 to 5 are set to null while 7 and 8 still get the
        // totals.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(dialogIsShowViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dialogFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dialogFileCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dialogFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dialogFileCloudPath);
            this.mboundView6.setVisibility(dialogIsShowViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dialogTotalFileCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dialogTotalFileSize);
            // A null listener, for a null dialog, removes any listener left from an earlier bind.
            this.mboundView9.setOnClickListener(dialogOnCloseClick);
            this.mboundView10.setOnClickListener(dialogOnConfirmClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The dialog the last bind passed in. onClick always calls that dialog.
         */
        private PhotoDetailDialog value;
        public OnClickListenerImpl setValue(PhotoDetailDialog value) {
            this.value = value;
            // Returning null for a null dialog leaves the view without a listener, so there is
            // none whose value is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks go to onConfirmClick on the stored dialog.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PhotoDetailDialog value;
        public OnClickListenerImpl1 setValue(PhotoDetailDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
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
