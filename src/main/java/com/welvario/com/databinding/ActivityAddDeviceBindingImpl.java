/*
 * Concrete binding for the add-device screen. It feeds the title and listener into an included
 * back-and-help title bar and keeps mAccount and mPwd in two-way sync with two ClearEditTextTable
 * fields. Confirm-button clicks go through a callback that calls the listener with the current
 * account and password. Setters set a bit in mDirtyFlags and request a rebind, and executeBindings
 * reads and clears the bits and applies only the matching updates. The text watchers and the click
 * callback are attached only on a full invalidate (bit 0x10), and user input flows back through
 * the inverse listeners into the setters.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding implements com.welvario.com.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, etRenewPwd 1, second text field 2, btConfirm 3, title bar include
        // 4, and the two id-matched TextViews 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_back_help_title_bar"},
            new int[] {4},
            new int[] { R.layout.view_back_help_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_renew_pwd_title, 5);
        sViewsWithIds.put(R.id.tv_tips_sub_title, 6);
    }
    // views
    @Nullable
    private final com.welvario.com.databinding.ViewBackHelpTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.welvario.com.customview.ClearEditTextTable mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRenewPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change in etRenewPwd; the text goes through setAccount, which sets
        // bit 0x2 and schedules a rebind that writes the account back into the same field.
        @Override
        public void onChange() {
            // Inverse of mAccount
            //         is mAccount = etRenewPwd.getTextString();
            java.lang.String etRenewPwdTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRenewPwd);

            setAccount(etRenewPwdTextString);
        }
    };
    /**
     * The same round trip for the second field, feeding mPwd through setPwd and bit 0x8.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPwd
            //         is mPwd = mboundView2.getTextString();
            java.lang.String mboundView2TextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);

            setPwd(mboundView2TextString);
        }
    };

    public ActivityAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the seven slots from the view tree in one walk.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.welvario.com.customview.ClearEditTextTable) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags are cleared once the views have been captured from their slots.
        this.btConfirm.setTag(null);
        this.etRenewPwd.setTag(null);
        this.mboundView0 = (com.welvario.com.databinding.ViewBackHelpTitleBarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (com.welvario.com.customview.ClearEditTextTable) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.welvario.com.generated.callback.OnClickListener(this, 1);
        // The callback must exist before the first pass attaches it to btConfirm; id 1 is the
        // sourceId handed back to _internalCallbackOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variable owns 0x10; only invalidateAll sets it, so the one-time wiring block
                // in executeBindings runs only on a full refresh.
                mDirtyFlags = 0x10L;
        }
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
        // Unknown ids return false without touching state; a value of the wrong type throws
        // ClassCastException.
        if (18 == variableId) {
            setTitleName((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setAccount((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setListener((com.welvario.com.ui.settings.listener.OnAddDeviceListener) variable);
        }
        else if (27 == variableId) {
            setPwd((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleName(@Nullable java.lang.String TitleName) {
        this.mTitleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setAccount(@Nullable java.lang.String Account) {
        this.mAccount = Account;
        synchronized(this) {
            // Also reached from the inverse listener on each edit in etRenewPwd.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setListener(@Nullable com.welvario.com.ui.settings.listener.OnAddDeviceListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPwd(@Nullable java.lang.String Pwd) {
        this.mPwd = Pwd;
        synchronized(this) {
            // Also reached from the inverse listener on each edit in the second text field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock keeps a set made during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String titleName = mTitleName;
        java.lang.String account = mAccount;
        com.welvario.com.ui.settings.listener.OnAddDeviceListener listener = mListener;
        java.lang.String pwd = mPwd;
    
        // Runs only after invalidateAll; the watchers and the click callback never change, so they
        // are attached here and not on ordinary variable updates.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btConfirm.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRenewPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRenewPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 means the account changed or a full refresh happened. Example: typing into
            // etRenewPwd sets 0x2, so this test matches while the 0x18 and 0x11 tests stay false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRenewPwd, account);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 means the password changed or a full refresh happened.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pwd);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView0.setTitleName(titleName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The listener only reaches the title bar here; the confirm button reads mListener at
            // click time instead.
            this.mboundView0.setListener(listener);
        }
        // Runs the title bar's pending bindings within this pass.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.welvario.com.ui.settings.listener.OnAddDeviceListener listener = mListener;
        // pwd
        java.lang.String pwd = mPwd;
        // account
        java.lang.String account = mAccount;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // The values are read when the button is clicked, so the listener gets the text as it is
        // then, or null if nothing was ever set or typed. With no listener the click does nothing;
        // sourceId is not checked because this binding has only one callback.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onAddDeviceClick(callbackArg_0, account, pwd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleName
        flag 1 (0x2L): account
        flag 2 (0x4L): listener
        flag 3 (0x8L): pwd
        flag 4 (0x10L): null
    flag mapping end*/
}
