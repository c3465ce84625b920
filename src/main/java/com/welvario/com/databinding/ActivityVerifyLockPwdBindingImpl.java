/*
 * Concrete binding for the lock-password verification screen. It passes the holder to the included
 * title binding, writes one hint string into three text views, colours them by tvHintStatus, and
 * attaches one forget-password adapter to two text views. Every setter except setTempPwd stores
 * its value, sets its own bit in mDirtyFlags under the lock, and requests a rebind. invalidateAll
 * sets 0x20, which every mask in executeBindings includes. executeBindings reads and clears the
 * bits, updates only the view groups whose mask matches, and ends by running the included binding.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvario.com.R;

@SuppressWarnings("unchecked")
public class ActivityVerifyLockPwdBindingImpl extends ActivityVerifyLockPwdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 to 5 are tagged views, 6 is the included title binding under the root, and
        // 7 to 9 are filled by id from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"setting_back_title_view"},
            new int[] {6},
            new int[] {com.welvario.com.R.layout.setting_back_title_view});
        // These three views have no binding expression and are found by id. They become the public
        // glv, numberLockView and viewFlipper fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewFlipper, 7);
        sViewsWithIds.put(R.id.glv, 8);
        sViewsWithIds.put(R.id.numberLockView, 9);
    }
    // views
    @Nullable
    private final com.welvario.com.databinding.SettingBackTitleViewBinding backTitleBinding;
    @NonNull
    private final android.widget.LinearLayout mContentLayout;
    @NonNull
    private final android.widget.TextView mLeftForgetView;
    @NonNull
    private final android.widget.TextView mLeftHintView;
    @NonNull
    private final android.widget.TextView mCenterHintView;
    @NonNull
    private final android.widget.TextView mRightForgetView;
    @NonNull
    private final android.widget.TextView mRightHintView;
    // variables
    private OnClickListenerImpl mForgetPwdClickListener;
    /**
     * All ones until the constructor's invalidateAll sets 0x20. Bits: 0x1 holder, 0x2
     * forgetHolder, 0x8 tvHintStatus, 0x10 tvHint, 0x20 full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVerifyLockPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyLockPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 9 and 7 go to the base class as glv, numberLockView and viewFlipper, in that
        // argument order.
        super(bindingComponent, root, 0
            , (com.gestureslock.lib.GestureLockView) bindings[8]
            , (com.welvario.com.ui.view.NumberLockView) bindings[9]
            , (android.widget.ViewFlipper) bindings[7]
            );
        this.backTitleBinding = (com.welvario.com.databinding.SettingBackTitleViewBinding) bindings[6];
        setContainedBinding(this.backTitleBinding);
        this.mContentLayout = (android.widget.LinearLayout) bindings[0];
        this.mContentLayout.setTag(null);
        // Slot 1 is the left hint and slot 2 the left forget view; the field declarations above do
        // not follow slot order.
        this.mLeftHintView = (android.widget.TextView) bindings[1];
        this.mLeftHintView.setTag(null);
        this.mLeftForgetView = (android.widget.TextView) bindings[2];
        this.mLeftForgetView.setTag(null);
        this.mCenterHintView = (android.widget.TextView) bindings[3];
        this.mCenterHintView.setTag(null);
        this.mRightForgetView = (android.widget.TextView) bindings[4];
        this.mRightForgetView.setTag(null);
        this.mRightHintView = (android.widget.TextView) bindings[5];
        this.mRightHintView.setTag(null);
        setRootTag(root);
        // Guarantees a full first pass: 0x20 matches every mask in executeBindings, so all groups
        // are written even if no variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits, which loses nothing because 0x20 alone matches all four
                // masks.
                mDirtyFlags = 0x20L;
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
        if (backTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. Each cast throws ClassCastException for a value of the wrong
        // type, and for id 8 a null Integer throws NullPointerException when unboxed to int.
        boolean variableSet = true;
        // 16: holder
        if (16 == variableId) {
            setHolder((com.welvario.com.ui.settings.holder.BackActivityHolder) variable);
        }
        // 24: forgetHolder
        else if (24 == variableId) {
            setForgetHolder((com.welvario.com.ui.settings.listener.ForgetLockPwdListener) variable);
        }
        // 14: tempPwd
        else if (14 == variableId) {
            setTempPwd((java.lang.String) variable);
        }
        // 8: tvHintStatus
        else if (8 == variableId) {
            setTvHintStatus((java.lang.Integer) variable);
        }
        // 23: tvHint
        else if (23 == variableId) {
            setTvHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.welvario.com.ui.settings.holder.BackActivityHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x1 only drives setMholder on the title binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setForgetHolder(@Nullable com.welvario.com.ui.settings.listener.ForgetLockPwdListener ForgetHolder) {
        this.mForgetHolder = ForgetHolder;
        synchronized(this) {
            // Bit 0x2 re-attaches the forget adapter to both forget views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setTempPwd(@Nullable java.lang.String tempPwd) {
        // Only stores the value, which getTempPwd returns; executeBindings does not read it.
        this.mTempPwd = tempPwd;
            }
    @Override
    public void setTvHintStatus(int tvHintStatus) {
        this.mTvHintStatus = tvHintStatus;
        synchronized(this) {
            // Bit 0x8 recomputes the three hint colours.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTvHint(@Nullable java.lang.String tvHint) {
        this.mTvHint = tvHint;
        synchronized(this) {
            // Bit 0x10 rewrites the same text into all three hint views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title binding follows the same lifecycle.
        backTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so setter calls made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvario.com.ui.settings.holder.BackActivityHolder holder = mHolder;
        java.lang.String tvHint = mTvHint;
        OnClickListenerImpl forgetHolderOnForgetPwdClick = null;
        int tvHintStatus = mTvHintStatus;
        com.welvario.com.ui.settings.listener.ForgetLockPwdListener forgetHolder = mForgetHolder;
        int leftHintColor = 0;
        int centerHintColor = 0;
        int rightHintColor = 0;
        boolean tvHintStatusInt0 = false;
        boolean tvHintStatusNotInt0 = false;

        // Mask 0x22 means a new forgetHolder or a full invalidation. A null forgetHolder leaves
        // the local null, which removes the click handlers from both forget views below.
        if ((dirtyFlags & 0x22L) != 0) {
                if (forgetHolder != null) {
                    // read forgetHolder::onForgetPwdClick
                    forgetHolderOnForgetPwdClick = (((mForgetPwdClickListener == null) ? (mForgetPwdClickListener = new OnClickListenerImpl()) : mForgetPwdClickListener).setValue(forgetHolder));
                }
        }
        // Mask 0x28 means a status change or a full invalidation. Both comparisons are computed
        // because the centre colour uses one test and the side colours use the other.
        if ((dirtyFlags & 0x28L) != 0) {
                    // read tvHintStatus != 0
                    tvHintStatusNotInt0 = (tvHintStatus) != (0);
                    // read tvHintStatus == 0
                    tvHintStatusInt0 = (tvHintStatus) == (0);
                if((dirtyFlags & 0x28L) != 0) {
                    if(tvHintStatusNotInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(tvHintStatusInt0) {
                            dirtyFlags |= 0x200L | 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x400L;
                    }
                }
            // read tvHintStatus != 0 ? @color/red_new_tip : @color/home_main_text_category_color
            centerHintColor = ((tvHintStatusNotInt0) ? (getColorFromResource(mCenterHintView, R.color.red_new_tip)) : (getColorFromResource(mCenterHintView, R.color.home_main_text_category_color)));
            // read tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
            leftHintColor = ((tvHintStatusInt0) ? (getColorFromResource(mLeftHintView, R.color.home_main_text_category_color)) : (getColorFromResource(mLeftHintView, R.color.gold_trend_red_color)));
            // read tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
            rightHintColor = ((tvHintStatusInt0) ? (getColorFromResource(mRightHintView, R.color.home_main_text_category_color)) : (getColorFromResource(mRightHintView, R.color.gold_trend_red_color)));
        }

        // Example: status 0 gives all three views home_main_text_category_color. Status 2 or -1
        // gives the centre view red_new_tip and the left and right views gold_trend_red_color.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mLeftHintView.setTextColor(leftHintColor);
            this.mCenterHintView.setTextColor(centerHintColor);
            this.mRightHintView.setTextColor(rightHintColor);
        }
        // Forwards the holder, possibly null, only when the holder changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x21L) != 0) {
            this.backTitleBinding.setMholder(holder);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // All three hint views receive the same string; only their colours differ.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLeftHintView, tvHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCenterHintView, tvHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRightHintView, tvHint);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Both forget views share one adapter, so re-pointing it once updates both.
            this.mLeftForgetView.setOnClickListener(forgetHolderOnForgetPwdClick);
            this.mRightForgetView.setOnClickListener(forgetHolderOnForgetPwdClick);
        }
        // Runs the included binding's pending work on every pass.
        executeBindingsOn(backTitleBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvario.com.ui.settings.listener.ForgetLockPwdListener value;
        public OnClickListenerImpl setValue(com.welvario.com.ui.settings.listener.ForgetLockPwdListener value) {
            this.value = value;
            // Returns null for a null listener, so the views are left with no click handler
            // instead of an adapter with nothing to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgetPwdClick(arg0);
        }
    }
}
