/*
 * Declares the bindable state for the lock-password verification screen and the static factories
 * that create its binding. Three view references (gesture lock view, number lock view, view
 * flipper) are fixed at construction. Five bindable fields hold values whose setters are abstract,
 * leaving it to the implementation to decide how a new value reaches the views. inflate builds the
 * hierarchy from activity_verify_lock_pwd, while bind attaches a binding to a view that already
 * exists.
 */
package com.welvario.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gestureslock.lib.GestureLockView;
import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.BackActivityHolder;
import com.welvario.com.ui.settings.listener.ForgetLockPwdListener;
import com.welvario.com.ui.view.NumberLockView;

public abstract class ActivityVerifyLockPwdBinding extends ViewDataBinding {
    @NonNull
    public final GestureLockView glv;
    @NonNull
    public final NumberLockView numberLockView;
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * These fields are written only through the implementation's setters. The getters return them
     * as stored, or null or 0 if never set.
     */
    @Bindable
    protected BackActivityHolder mHolder;
    @Bindable
    protected String mTvHint;
    /**
     * Status code that the implementation uses to choose hint colours; 0 is handled differently
     * from every other value.
     */
    @Bindable
    protected int mTvHintStatus;
    @Bindable
    protected String mTempPwd;
    @Bindable
    protected ForgetLockPwdListener mForgetHolder;

    /**
     * The implementation resolves the three views from its mapped binding array. _localFieldCount
     * is the number of observable fields the binding tracks.
     */
    protected ActivityVerifyLockPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GestureLockView glv, NumberLockView numberLockView, ViewFlipper viewFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glv = glv;
        this.numberLockView = numberLockView;
        this.viewFlipper = viewFlipper;
    }
    public abstract void setHolder(@Nullable BackActivityHolder holder);
    @Nullable
    public BackActivityHolder getHolder() {
        return mHolder;
    }
    public abstract void setTvHint(@Nullable String tvHint);
    @Nullable
    public String getTvHint() {
        return mTvHint;
    }
    public abstract void setTvHintStatus(int tvHintStatus);
    public int getTvHintStatus() {
        return mTvHintStatus;
    }
    public abstract void setTempPwd(@Nullable String tempPwd);
    @Nullable
    public String getTempPwd() {
        return mTempPwd;
    }
    public abstract void setForgetHolder(@Nullable ForgetLockPwdListener ForgetHolder);
    @Nullable
    public ForgetLockPwdListener getForgetHolder() {
        return mForgetHolder;
    }

    /**
     * Uses the default binding component. root may be null when attachToRoot is false.
     */
    @NonNull
    public static ActivityVerifyLockPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerifyLockPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, typed as
        // this class.
        return ViewDataBinding.<ActivityVerifyLockPwdBinding>inflateInternal(inflater, R.layout.activity_verify_lock_pwd, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVerifyLockPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVerifyLockPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must add the returned root view to a hierarchy.
        return ViewDataBinding.<ActivityVerifyLockPwdBinding>inflateInternal(inflater, R.layout.activity_verify_lock_pwd, null, false, component);
    }
    public static ActivityVerifyLockPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVerifyLockPwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's layout produced a binding of another
        // type.
        return (ActivityVerifyLockPwdBinding)bind(component, view, R.layout.activity_verify_lock_pwd);
    }
}
