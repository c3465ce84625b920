/*
 * Binds the main photo screen's layout to four variables (an enabled flag, a share-enabled flag, a
 * click listener and a selected count) and pushes their effects onto the views. Each setter stores
 * its value, sets one bit in mDirtyFlags under the object lock, notifies observers and requests a
 * rebind. executeBindings later takes and clears those bits under the same lock, computes only the
 * outputs whose inputs changed, and writes them to the views. The eight nested adapter classes
 * forward a view's click to one method of the shared listener; they are created once and
 * re-pointed whenever the listener changes.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

/**
 * The mIsEnabled, mShareEnabled, mListener and mSelectedCount fields, along with ibSwitch1 and
 * ivBack, are inherited from ActivityMainPhotoBinding, since none of them is declared here.
 */
public class ActivityMainPhotoBindingImpl extends ActivityMainPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Maps two view ids with no binding expression to their slots in the bindings array, so
        // mapBindings still finds them: screen_title goes to slot 10 and flContent to slot 11,
        // which the constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screen_title, 10);
        sViewsWithIds.put(R.id.flContent, 11);
    }

    /**
     * Views in slots 0 and 3 through 9 that receive bound values; unlike ibSwitch1 and ivBack they
     * are kept private to this class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.RadioButton mboundView5;
    @NonNull
    private final android.widget.RadioButton mboundView6;
    @NonNull
    private final android.widget.RadioButton mboundView7;
    @NonNull
    private final android.widget.RadioButton mboundView8;
    @NonNull
    private final android.widget.RadioButton mboundView9;
    /**
     * Click adapters cached across rebinds: each is created at most once in executeBindings and
     * then only has its target listener replaced.
     */
    private OnClickListenerImpl mListenerOnSwitchClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mListenerOnShareClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mListenerOnBackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mListenerOnClearClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mListenerOnDeleteClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mListenerOnDetailsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mListenerOnDownloadClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mListenerOnSelectAllClickAndroidViewViewOnClickListener;

    public ActivityMainPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array (slots 0 to 11); mapBindings walks the view tree
        // under root and fills each slot with the matching view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable fields this binding watches, which is why onFieldChange has
        // nothing to handle; the casts take slot 11 as the FrameLayout, 2 as the ImageButton, 1 as
        // the ImageView and 10 as the TextView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // mapBindings found these views through their tags; clearing the tag leaves it free for
        // other use once the mapping is done.
        this.ibSwitch1.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RadioButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RadioButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RadioButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RadioButton) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind, so the views get their initial
        // state without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings (0x11, 0x12, 0x14,
                // 0x18), so each section runs; assigning rather than OR-ing also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids 19, 1, 3 and 17 are the numeric ids of the four bindable properties and match the
     * ids each setter passes to notifyPropertyChanged; an unknown id returns false so the caller
     * knows the layout has no such variable, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else if (1 == variableId) {
            setShareEnabled((Boolean) variable);
        }
        else if (3 == variableId) {
            setListener((com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener) variable);
        }
        else if (17 == variableId) {
            setSelectedCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEnabled(@Nullable Boolean IsEnabled) {
        // The field is written before the lock, but the dirty bit is set inside it, pairing with
        // executeBindings, which reads and clears the bits under the same lock.
        this.mIsEnabled = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 19 changed, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setShareEnabled(@Nullable Boolean ShareEnabled) {
        // Same pattern as setIsEnabled, using bit 0x2 and property id 1.
        this.mShareEnabled = ShareEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener Listener) {
        // Same pattern, using bit 0x4 and property id 3; the new listener reaches the views only
        // when executeBindings re-points the click adapters.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSelectedCount(int SelectedCount) {
        // Same pattern, using bit 0x8 and property id 17.
        this.mSelectedCount = SelectedCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the dirty bits and zeroes the field in one locked step, so a setter called while
        // views are being updated marks fresh work instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so every section of one pass works from the same
        // values.
        java.lang.Boolean isEnabled = mIsEnabled;
        java.lang.Boolean shareEnabled = mShareEnabled;
        com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener listener = mListener;
        int selectedCount = mSelectedCount;

        // These defaults reach a view only through a section whose mask is also true, so a section
        // skipped in this pass never overwrites a view.
        boolean androidXDatabindingViewDataBindingSafeUnboxIsEnabled = false;
        int isEnabledViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener listenerOnSwitchClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerOnShareClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerOnBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerOnClearClickAndroidViewViewOnClickListener = null;
        boolean shareEnabledSafeUnbox = false;
        android.view.View.OnClickListener listenerOnDeleteClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerOnDownloadClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerOnSelectAllClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerOnDetailsClickAndroidViewViewOnClickListener = null;
        boolean selectedCountInt0Boolean0 = false;
        int isEnabledViewGONEViewVISIBLE = 0;

        // Runs when isEnabled changed or on invalidate all; safeUnbox turns a null Boolean into
        // false. With isEnabled true, ibSwitch1 becomes GONE while mboundView3 and mboundView4
        // become VISIBLE; with false or null it is the reverse.
        if ((dirtyFlags & 0x11L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(isEnabled)
            androidXDatabindingViewDataBindingSafeUnboxIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxIsEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read androidXDatabindingViewDataBindingSafeUnboxIsEnabled ? View.GONE : View.VISIBLE
            isEnabledViewGONEViewVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxIsEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidXDatabindingViewDataBindingSafeUnboxIsEnabled ? View.VISIBLE : View.GONE
            isEnabledViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxIsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when shareEnabled changed or on invalidate all.
        if ((dirtyFlags & 0x12L) != 0) {



                // A null shareEnabled leaves shareEnabledSafeUnbox at false, so the share button
                // ends up disabled.
                if (shareEnabled != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(shareEnabled)
                    shareEnabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(shareEnabled);
                }
        }
        // When the listener is null, all eight locals stay null and the section at the 0x14 mask
        // below removes every click listener. Otherwise each adapter is created on first use, and
        // setValue both stores the listener and returns the adapter.
        if (((dirtyFlags & 0x14L) != 0) && (listener != null)) {


            if (this.mListenerOnSwitchClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnSwitchClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            listenerOnSwitchClickAndroidViewViewOnClickListener = this.mListenerOnSwitchClickAndroidViewViewOnClickListener.setValue(listener);
            if (this.mListenerOnShareClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnShareClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            listenerOnShareClickAndroidViewViewOnClickListener = this.mListenerOnShareClickAndroidViewViewOnClickListener.setValue(listener);
            if (this.mListenerOnBackClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            listenerOnBackClickAndroidViewViewOnClickListener = this.mListenerOnBackClickAndroidViewViewOnClickListener.setValue(listener);
            if (this.mListenerOnClearClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnClearClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
            }
            listenerOnClearClickAndroidViewViewOnClickListener = this.mListenerOnClearClickAndroidViewViewOnClickListener.setValue(listener);
            if (this.mListenerOnDeleteClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnDeleteClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
            }
            listenerOnDeleteClickAndroidViewViewOnClickListener = this.mListenerOnDeleteClickAndroidViewViewOnClickListener.setValue(listener);
            if (this.mListenerOnDetailsClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnDetailsClickAndroidViewViewOnClickListener = new OnClickListenerImpl5();
            }
            listenerOnDetailsClickAndroidViewViewOnClickListener = this.mListenerOnDetailsClickAndroidViewViewOnClickListener.setValue(listener);
            if (this.mListenerOnDownloadClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnDownloadClickAndroidViewViewOnClickListener = new OnClickListenerImpl6();
            }
            listenerOnDownloadClickAndroidViewViewOnClickListener = this.mListenerOnDownloadClickAndroidViewViewOnClickListener.setValue(listener);
            if (this.mListenerOnSelectAllClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnSelectAllClickAndroidViewViewOnClickListener = new OnClickListenerImpl7();
            }
            listenerOnSelectAllClickAndroidViewViewOnClickListener = this.mListenerOnSelectAllClickAndroidViewViewOnClickListener.setValue(listener);
        }
        // Runs when selectedCount changed or on invalidate all: a count of 0 gives false and 3
        // gives true, so the item actions are enabled only while something is selected.
        if ((dirtyFlags & 0x18L) != 0) {

                if (selectedCount > 0) {
                    selectedCountInt0Boolean0 = true;
                }

            if((dirtyFlags & 0x18L) != 0) {
                if(selectedCountInt0Boolean0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Wiring of views to handlers: ibSwitch1 to switch, ivBack to back, mboundView3 to clear,
        // mboundView5 to share, mboundView6 to delete, mboundView7 to download, mboundView8 to
        // select-all and mboundView9 to details.
        if ((dirtyFlags & 0x14L) != 0) {

            this.ibSwitch1.setOnClickListener(listenerOnSwitchClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(listenerOnBackClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(listenerOnClearClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(listenerOnShareClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(listenerOnDeleteClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(listenerOnDownloadClickAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(listenerOnSelectAllClickAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(listenerOnDetailsClickAndroidViewViewOnClickListener);
        }
        // Only one of the two groups is ever visible: the switch button in one state, and the
        // clear text with the action bar in the other.
        if ((dirtyFlags & 0x11L) != 0) {

            this.ibSwitch1.setVisibility(isEnabledViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(isEnabledViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(isEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Share has its own enable flag, separate from the selected count.
            this.mboundView5.setEnabled(shareEnabledSafeUnbox);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Delete, download and details depend on the selection count; select-all in
            // mboundView8 is not touched, so it keeps whatever enabled state the layout gave it.
            this.mboundView6.setEnabled(selectedCountInt0Boolean0);
            this.mboundView7.setEnabled(selectedCountInt0Boolean0);
            this.mboundView9.setEnabled(selectedCountInt0Boolean0);
        }
    }

    /**
     * This binding registers no observable fields, so no field change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

            /**
             * setValue returns the adapter itself when given a listener and null when given null,
             * so the caller can pass the result straight to setOnClickListener; onClick forwards
             * the clicked view to onSwitchClick.
             */
            public static class OnClickListenerImpl implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onSwitchClick(view); 
                }
            }
            /**
             * Same adapter pattern, forwarding to onShareClick; installed on mboundView5.
             */
            public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl1 setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onShareClick(view); 
                }
            }
            /**
             * Same adapter pattern, forwarding to onBackClick; installed on ivBack.
             */
            public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl2 setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onBackClick(view); 
                }
            }
            /**
             * Same adapter pattern, forwarding to onClearClick; installed on mboundView3.
             */
            public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl3 setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onClearClick(view); 
                }
            }
            /**
             * Same adapter pattern, forwarding to onDeleteClick; installed on mboundView6.
             */
            public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl4 setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onDeleteClick(view); 
                }
            }
            /**
             * Same adapter pattern, forwarding to onDetailsClick; installed on mboundView9.
             */
            public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl5 setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onDetailsClick(view); 
                }
            }
            /**
             * Same adapter pattern, forwarding to onDownloadClick; installed on mboundView7.
             */
            public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl6 setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onDownloadClick(view); 
                }
            }
            /**
             * Same adapter pattern, forwarding to onSelectAllClick; installed on mboundView8.
             */
            public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
                private com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value;
                public OnClickListenerImpl7 setValue(com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener value) {
                    this.value = value;
                    return value == null ? null : this;
                }
                @Override
                public void onClick(android.view.View view) {
                    this.value.onSelectAllClick(view); 
                }
            }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind runs; it is guarded by the object lock wherever it is read or written.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEnabled
        flag 1 (0x2L): shareEnabled
        flag 2 (0x4L): listener
        flag 3 (0x8L): selectedCount
        flag 4 (0x10L): invalidate all
        flags 5-8 (0x20L-0x100L): branches of safeUnbox(isEnabled)
        flags 9-10 (0x200L-0x400L): branches of selectedCount > 0
    flag mapping end*/
}
