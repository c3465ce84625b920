/*
 * Binds a SecurityActivityHolder to the security-center screen. Four views get click adapters that
 * forward to the holder's listener. One of them is shown or hidden by isEncryptShow, and a text
 * view shows one of two backup strings chosen by the lock mode. setHolder and invalidateAll set a
 * bit in mDirtyFlags and request a rebind; executeBindings later reads and clears those bits under
 * the object's lock and pushes the values to the views. The included title binding gets the same
 * holder and lifecycle owner, is invalidated along with this binding, and is executed at the end
 * of each pass.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvario.com.R;

/**
 * View references come from a seven-slot array built once by mapBindings. No observable fields are
 * tracked, so only setHolder and invalidateAll cause a rebind.
 */
@SuppressWarnings("unchecked")
public class ActivitySecurityCenterBindingImpl extends ActivitySecurityCenterBinding {

    /**
     * One included layout: under the root (index 0), setting_back_title_view fills binding slot 6.
     * That is why the size is 7: slots 0 to 5 for tagged views plus the include.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"setting_back_title_view"},
            new int[] {6},
            new int[] {com.welvario.com.R.layout.setting_back_title_view});
        // Null because no view here is mapped by id alone; all seven slots come from tags and the
        // include table.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.welvario.com.databinding.SettingBackTitleViewBinding backTitleBinding;
    @NonNull
    private final android.widget.LinearLayout mContentLayout;
    @NonNull
    private final android.widget.RelativeLayout mPasswordSettingRow;
    @NonNull
    private final android.widget.RelativeLayout mLockSettingRow;
    @NonNull
    private final android.widget.TextView mBackupStatusText;
    @NonNull
    private final android.widget.RelativeLayout mHardwareSettingRow;
    // variables
    private OnClickListenerImpl3 mFolderEncryptClickListener;
    private OnClickListenerImpl1 mHardwareSettingClickListener;
    private OnClickListenerImpl mLockSettingClickListener;
    private OnClickListenerImpl2 mPasswordSettingClickListener;
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x2. Bit 0x1 marks a new
     * holder and 0x2 a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySecurityCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-entry array: tagged views in slots 0 to 5 and
        // the title binding in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySecurityCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slot 5 is handed to the superclass
        // constructor.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.backTitleBinding = (com.welvario.com.databinding.SettingBackTitleViewBinding) bindings[6];
        // Registers the title binding as contained in this one, so its rebinding is driven from
        // here.
        setContainedBinding(this.backTitleBinding);
        this.mContentLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view.
        this.mContentLayout.setTag(null);
        this.mPasswordSettingRow = (android.widget.RelativeLayout) bindings[1];
        this.mPasswordSettingRow.setTag(null);
        this.mLockSettingRow = (android.widget.RelativeLayout) bindings[2];
        this.mLockSettingRow.setTag(null);
        this.mBackupStatusText = (android.widget.TextView) bindings[3];
        this.mBackupStatusText.setTag(null);
        this.mHardwareSettingRow = (android.widget.RelativeLayout) bindings[4];
        this.mHardwareSettingRow.setTag(null);
        this.rlEncrypt.setTag(null);
        setRootTag(root);
        // Forces a first full pass even if setHolder is never called. With no holder, the rows get
        // null listeners, the encrypt view is GONE and the backup text is the unable string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped. That is harmless, because
                // 0x2 alone passes every 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        backTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title layout counts as pending here, because
        // executeBindings runs it too.
        if (backTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 16 is accepted; any other id returns false so the caller can tell it was
        // ignored. A value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 16: holder
        if (16 == variableId) {
            setHolder((com.welvario.com.ui.settings.holder.SecurityActivityHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.welvario.com.ui.settings.holder.SecurityActivityHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses to read and clear flags,
            // so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 16 are notified at once; the views change only when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        backTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable is registered that could
        // dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. The pass then works on a stable snapshot
        // while new setter calls collect bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvario.com.ui.settings.holder.SecurityActivityHolder holder = mHolder;
        com.welvario.com.bean.UserLock holderMLock = null;
        java.lang.String backupStatusText = null;
        com.welvario.com.ui.settings.listener.SecurityActivityListener holderMListener = null;
        OnClickListenerImpl2 passwordSettingClick = null;
        OnClickListenerImpl lockSettingClick = null;
        OnClickListenerImpl1 hardwareSettingClick = null;
        OnClickListenerImpl3 folderEncryptClick = null;
        boolean holderIsEncryptShow = false;
        int holderMLockMode = 0;
        int holderIsEncryptShowViewVISIBLEViewGONE = 0;

        // The holder bit and the invalidate bit lead to the same work. With a null holder, every
        // local keeps its default: null listener, false, null lock and mode 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (holder != null) {
                    // read holder.mListener
                    holderMListener = holder.mListener;
                    // read holder.isEncryptShow
                    holderIsEncryptShow = holder.isEncryptShow;
                    // read holder.mLock
                    holderMLock = holder.mLock;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(holderIsEncryptShow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // With a null listener, all four click locals stay null and the views below lose
                // their click handlers. Otherwise each adapter is reused if it exists and pointed
                // at the current listener.
                if (holderMListener != null) {
                    // read holder.mListener.onPasswordSettingClick(android.view.View)
                    passwordSettingClick = (((mPasswordSettingClickListener == null) ? (mPasswordSettingClickListener = new OnClickListenerImpl2()) : mPasswordSettingClickListener).setValue(holderMListener));
                    // read holder.mListener.onLockSettingClick(android.view.View)
                    lockSettingClick = (((mLockSettingClickListener == null) ? (mLockSettingClickListener = new OnClickListenerImpl()) : mLockSettingClickListener).setValue(holderMListener));
                    // read holder.mListener.onHardwareSettingClick(android.view.View)
                    hardwareSettingClick = (((mHardwareSettingClickListener == null) ? (mHardwareSettingClickListener = new OnClickListenerImpl1()) : mHardwareSettingClickListener).setValue(holderMListener));
                    // read holder.mListener.onFolderEncryptClick(android.view.View)
                    folderEncryptClick = (((mFolderEncryptClickListener == null) ? (mFolderEncryptClickListener = new OnClickListenerImpl3()) : mFolderEncryptClickListener).setValue(holderMListener));
                }

            // read holder.isEncryptShow ? View.VISIBLE : View.GONE
            holderIsEncryptShowViewVISIBLEViewGONE = ((holderIsEncryptShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // Example: mode 1 shows tv_auto_backup_enable. Mode 0, a negative mode or a null
                // lock leaves the test at 0 and shows tv_auto_backup_unable.
                if (holderMLock != null) {
                    // read holder.mLock.mode
                    holderMLockMode = holderMLock.mode;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(holderMLockMode > 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read holder.mLock.mode > 0 ? @string/tv_auto_backup_enable : @string/tv_auto_backup_unable
            backupStatusText = ((holderMLockMode > 0) ? mBackupStatusText.getResources().getString(R.string.tv_auto_backup_enable) : mBackupStatusText.getResources().getString(R.string.tv_auto_backup_unable));
        }
        // Example: isEncryptShow true makes the encrypt view VISIBLE. False, which includes the
        // null-holder case, makes it GONE so it takes no space.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the same holder, possibly null, to the title binding before that binding's
            // own pass runs below.
            this.backTitleBinding.setMholder(holder);
            this.mPasswordSettingRow.setOnClickListener(passwordSettingClick);
            this.mLockSettingRow.setOnClickListener(lockSettingClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBackupStatusText, backupStatusText);
            this.mHardwareSettingRow.setOnClickListener(hardwareSettingClick);
            this.rlEncrypt.setOnClickListener(folderEncryptClick);
            this.rlEncrypt.setVisibility(holderIsEncryptShowViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work on every pass, whether or not this binding's
        // own bits were set.
        executeBindingsOn(backTitleBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.welvario.com.ui.settings.listener.SecurityActivityListener value;
        public OnClickListenerImpl2 setValue(com.welvario.com.ui.settings.listener.SecurityActivityListener value) {
            this.value = value;
            // Returns null for a null listener, so the view is left with no click handler instead
            // of an adapter with nothing to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPasswordSettingClick(arg0);
        }
    }
    /**
     * Same pattern as above, forwarding lock-row clicks to onLockSettingClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvario.com.ui.settings.listener.SecurityActivityListener value;
        public OnClickListenerImpl setValue(com.welvario.com.ui.settings.listener.SecurityActivityListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLockSettingClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding hardware-row clicks to onHardwareSettingClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welvario.com.ui.settings.listener.SecurityActivityListener value;
        public OnClickListenerImpl1 setValue(com.welvario.com.ui.settings.listener.SecurityActivityListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHardwareSettingClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on the encrypt view to onFolderEncryptClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.welvario.com.ui.settings.listener.SecurityActivityListener value;
        public OnClickListenerImpl3 setValue(com.welvario.com.ui.settings.listener.SecurityActivityListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFolderEncryptClick(arg0);
        }
    }
}
