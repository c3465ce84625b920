/*
 * Binds the lock screen: five TextViews inside a root ViewFlipper, plus the gesture and number
 * lock views. The hint string is shown on TextViews 1, 3 and 5, the hint status picks a color for
 * each of those three, and the forget listener becomes the click handler of TextViews 2 and 4
 * through a reusable OnClickListenerImpl. The listener, status and hint setters each set their own
 * dirty bit and request a rebind. executeBindings swaps the flags to zero under the lock and
 * applies only the groups whose bits are set. The holder and temp-password setters only store
 * their value.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class ActivityLockBindingImpl extends ActivityLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes: slots 0 to 5 come from tagged views and slots 6 and 7 from the two ids
        // below, eight slots in all.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.glv, 6);
        sViewsWithIds.put(R.id.numberLockView, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    private OnClickListenerImpl mForgetHolderOnForgetPwdClickAndroidViewViewOnClickListener;

    public ActivityLockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ViewFlipper, handed to the base class along with the two lock views.
        super(bindingComponent, root, 0
            , (com.gestureslock.lib.GestureLockView) bindings[6]
            , (com.welvario.com.ui.view.NumberLockView) bindings[7]
            , (android.widget.ViewFlipper) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The root is also a bound view, so its tag is cleared like the others.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit; the masks 0x22, 0x28 and 0x30 each include it, so
                // this one bit refreshes every view group.
                mDirtyFlags = 0x20L;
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
        // There are no included bindings, so only this object's flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setHolder((com.welvario.com.ui.settings.holder.BackActivityHolder) variable);
        }
        else if (24 == variableId) {
            setForgetHolder((com.welvario.com.ui.settings.listener.ForgetLockPwdListener) variable);
        }
        else if (14 == variableId) {
            setTempPwd((java.lang.String) variable);
        }
        else if (8 == variableId) {
            // Id 8 is unboxed with (int), so a null or non-Integer value throws.
            setTvHintStatus((int) variable);
        }
        else if (23 == variableId) {
            setTvHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only, with no dirty bit, notification or rebind, so this call alone does
     * not trigger executeBindings.
     */
    public void setHolder(@Nullable com.welvario.com.ui.settings.holder.BackActivityHolder Holder) {
        this.mHolder = Holder;
    }
    public void setForgetHolder(@Nullable com.welvario.com.ui.settings.listener.ForgetLockPwdListener ForgetHolder) {
        this.mForgetHolder = ForgetHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setTempPwd(@Nullable java.lang.String TempPwd) {
        // Like setHolder, this only stores the field and leaves every view as it is.
        this.mTempPwd = TempPwd;
    }
    public void setTvHintStatus(int TvHintStatus) {
        this.mTvHintStatus = TvHintStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setTvHint(@Nullable java.lang.String TvHint) {
        this.mTvHint = TvHint;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvario.com.ui.settings.listener.ForgetLockPwdListener forgetHolder = mForgetHolder;
        int tvHintStatus = mTvHintStatus;
        java.lang.String tvHint = mTvHint;
        boolean androidxDatabindingViewDataBindingSafeUnboxTvHintStatus0 = false;
        int colorColorTextMainEnable = 0;
        int colorRedNewTip = 0;
        android.view.View.OnClickListener forgetHolderOnForgetPwdClickAndroidViewViewOnClickListener = null;
        boolean tvHintStatus1 = false;
        int colorGoldTrendRedColor = 0;

        // 0x22 is the forget-listener bit or the full bit. If forgetHolder is null the listener
        // stays null, so the handlers on views 2 and 4 are removed.
        if ((dirtyFlags & 0x22L) != 0) {
            if (forgetHolder != null) {
                // read forgetHolder::onForgetPwdClick
                forgetHolderOnForgetPwdClickAndroidViewViewOnClickListener = (((mForgetHolderOnForgetPwdClickAndroidViewViewOnClickListener == null) ? (mForgetHolderOnForgetPwdClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mForgetHolderOnForgetPwdClickAndroidViewViewOnClickListener).setValue(forgetHolder));
            }
        }

        // 0x28 is the status bit or the full bit. Example: status 0 colors views 1, 3 and 5
        // home_main_text_category_color; status 2 colors views 1 and 5 gold_trend_red_color and
        // view 3 red_new_tip.
        if ((dirtyFlags & 0x28L) != 0) {

                // read tvHintStatus != 0
                androidxDatabindingViewDataBindingSafeUnboxTvHintStatus0 = (tvHintStatus) != (0);
                // read tvHintStatus == 0
                tvHintStatus1 = (tvHintStatus) == (0);
            // These branch bits (0x40 to 0x800) go into the local copy only and record which color
            // each test chose.
            if((dirtyFlags & 0x28L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTvHintStatus0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(tvHintStatus1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(tvHintStatus1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read tvHintStatus != 0 ? @color/red_new_tip : @color/home_main_text_category_color
                colorRedNewTip = ((androidxDatabindingViewDataBindingSafeUnboxTvHintStatus0) ? (getColorFromResource(mboundView3, R.color.red_new_tip)) : (getColorFromResource(mboundView3, R.color.home_main_text_category_color)));
                // read tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
                colorColorTextMainEnable = ((tvHintStatus1) ? (getColorFromResource(mboundView1, R.color.home_main_text_category_color)) : (getColorFromResource(mboundView1, R.color.gold_trend_red_color)));
                // read tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
                colorGoldTrendRedColor = ((tvHintStatus1) ? (getColorFromResource(mboundView5, R.color.home_main_text_category_color)) : (getColorFromResource(mboundView5, R.color.gold_trend_red_color)));
        }

        // 0x30 is the hint bit or the full bit; the same string, or null, goes to all three text
        // views.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tvHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, tvHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, tvHint);
        }
        // The three colors were computed under the same 0x28 mask above, so they are always fresh
        // when written here.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView1.setTextColor(colorColorTextMainEnable);
            this.mboundView3.setTextColor(colorRedNewTip);
            this.mboundView5.setTextColor(colorGoldTrendRedColor);
        }
        // Both views share one listener instance, so a click on either calls the same
        // onForgetPwdClick.
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView2.setOnClickListener(forgetHolderOnForgetPwdClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(forgetHolderOnForgetPwdClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target that onClick forwards to; it is replaced each time setValue runs.
         */
        private com.welvario.com.ui.settings.listener.ForgetLockPwdListener value;
        public OnClickListenerImpl setValue(com.welvario.com.ui.settings.listener.ForgetLockPwdListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, which clears the handler instead of installing one with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view, view 2 or view 4, to the listener.
            this.value.onForgetPwdClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): forgetHolder
        flag 2 (0x4L): tempPwd
        flag 3 (0x8L): tvHintStatus
        flag 4 (0x10L): tvHint
        flag 5 (0x20L): null
        flag 6 (0x40L): tvHintStatus != 0 ? @color/red_new_tip : @color/home_main_text_category_color
        flag 7 (0x80L): tvHintStatus != 0 ? @color/red_new_tip : @color/home_main_text_category_color
        flag 8 (0x100L): tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
        flag 9 (0x200L): tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
        flag 10 (0x400L): tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
        flag 11 (0x800L): tvHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
    flag mapping end*/
}
