/*
 * Concrete binding for the account manager screen. It finds the views in the inflated layout,
 * pushes the title and listener into an included back-and-help title bar, and routes the
 * TextView's clicks to the listener's onAddDeviceClick. Each setter records a bit in mDirtyFlags
 * and requests a rebind. executeBindings later reads and clears those bits under the lock, then
 * updates only the views whose inputs changed and runs the included binding's pending work.
 * invalidateAll sets the extra bit 0x4 so that the next pass refreshes everything.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in all: slot 0 is the root, which includes view_back_help_title_bar,
        // and that include's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_back_help_title_bar"},
            new int[] {2},
            new int[] { R.layout.view_back_help_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is matched by id into slot 3, which the constructor hands to the base
        // class.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @Nullable
    private final com.welvario.com.databinding.ViewBackHelpTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private ActivityAccountManagerBindingImpl.OnClickListenerImpl mListenerOnAddDeviceClickAndroidViewViewOnClickListener;

    public ActivityAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array indexed by the slot numbers set
        // up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (com.welvario.com.databinding.ViewBackHelpTitleBarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings matched on, so the view's tag is free again once the view has
        // been captured.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full pass so that the initial values reach the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variable owns 0x4, and every mask tested in executeBindings includes it, so a
                // full invalidate refreshes every binding.
                mDirtyFlags = 0x4L;
        }
        // The included title bar keeps its own dirty flags, so it has to be invalidated
        // separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and leaves state unchanged, while a value of the wrong type throws
        // ClassCastException.
        if (18 == variableId) {
            setTitleName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setListener((com.welvario.com.ui.settings.listener.OnAccountManagerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleName(@Nullable java.lang.String TitleName) {
        this.mTitleName = TitleName;
        synchronized(this) {
            // Bit 0x1 marks the title; the lock pairs with the read-and-clear in executeBindings,
            // so a set made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setListener(@Nullable com.welvario.com.ui.settings.listener.OnAccountManagerListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (field count 0), so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags together means any setter that runs after this point
            // marks a new pass rather than being swallowed by this one.
            mDirtyFlags = 0;
        }
        java.lang.String titleName = mTitleName;
        com.welvario.com.ui.settings.listener.OnAccountManagerListener listener = mListener;
        ActivityAccountManagerBindingImpl.OnClickListenerImpl listenerOnAddDeviceClickAndroidViewViewOnClickListener = null;
    
        // 0x6 means the listener changed (0x2) or a full invalidate happened (0x4); one
        // OnClickListenerImpl is reused and pointed at the new listener, and with a null listener
        // the local stays null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (listener != null) {
                    // read listener::onAddDeviceClick(android.view.View)
                    listenerOnAddDeviceClickAndroidViewViewOnClickListener = (((mListenerOnAddDeviceClickAndroidViewViewOnClickListener == null) ? (mListenerOnAddDeviceClickAndroidViewViewOnClickListener = new ActivityAccountManagerBindingImpl.OnClickListenerImpl()) : mListenerOnAddDeviceClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after only setTitleName, dirtyFlags is 0x1, so the 0x5 test matches while
            // the 0x6 tests do not, and only the title bar's title is updated.
            this.mboundView0.setTitleName(titleName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setListener(listener);
            // A null listener passes null here, which removes the click handler from the TextView.
            this.mboundView1.setOnClickListener(listenerOnAddDeviceClickAndroidViewViewOnClickListener);
        }
        // Runs the title bar's own pending bindings now, in the same pass.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Overwritten on each rebind with a non-null listener, so clicks go to the latest one.
         */
        private com.welvario.com.ui.settings.listener.OnAccountManagerListener value;
        public OnClickListenerImpl setValue(com.welvario.com.ui.settings.listener.OnAccountManagerListener value) {
            this.value = value;
            // Returning null for a null value lets the caller hand the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddDeviceClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleName
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
