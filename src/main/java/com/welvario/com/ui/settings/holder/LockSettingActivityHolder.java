/*
 * Backs the lock settings screen. When built, it loads the local user, attaches the current lock
 * settings, maps the lock delay to a label and checks fingerprint support. Each click handler
 * opens a screen for result with request code 1001. When a lock mode is already set (mode above
 * zero), the handler sends the user through password verification first. The gesture, number and
 * fingerprint handlers pass tags 1, 2 and 3, and the on/off toggle passes 0.
 */
package com.welvario.com.ui.settings.holder;

import android.content.Intent;
import android.view.View;

import com.welvario.com.R;
import com.welvario.com.bean.User;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityLockSettingBinding;
import com.welvario.com.ui.settings.FingerprintSettingActivity;
import com.welvario.com.ui.settings.GesturesSettingActivity;
import com.welvario.com.ui.settings.LockSettingActivity;
import com.welvario.com.ui.settings.LockTimeSettingActivity;
import com.welvario.com.ui.settings.NumberSettingAcivity;
import com.welvario.com.ui.settings.VerifyLockPwdActivity;
import com.welvario.com.ui.settings.listener.LockSettingActivityListener;
import com.welvario.com.utils.FingerprintCore;
import com.welvario.com.utils.ToastUtil;

public class LockSettingActivityHolder extends BackActivityHolder implements LockSettingActivityListener {

    /**
     * This is only a starting value: the constructor calls getLockTime, which always overwrites
     * it, because its final else branch also sets a label.
     */
    public String lockTime = "休眠5分钟后";
    public boolean isFinger;
    public User mUser;

    /**
     * The owning activity, used as the Context for strings, intents and toasts and as the launcher
     * for the screens that return results.
     */
    LockSettingActivity context;

    /**
     * Order matters here: the user must be loaded and its userLock set before getLockTime reads
     * userLock.time.
     */
    public LockSettingActivityHolder(LockSettingActivity context) {
        this.context = context;
        mUser = User.getLoactUserInfo(context);
        mUser.userLock= UserLock.getUserLock();
        getLockTime();

        isFinger = new FingerprintCore(context).isFinger();
    }

    /**
     * Maps the delay in milliseconds to a label. The values 10000, 30000, 60000, 600000 and
     * 1800000 each have their own string. Any other value, such as 120000, falls back to
     * tv_lock_time_4.
     */
    public void getLockTime(){

        if (mUser.userLock.time == 10000L){
            lockTime = context.getString(R.string.tv_lock_time_1);
        }else if (mUser.userLock.time == 30000L){
            lockTime = context.getString(R.string.tv_lock_time_2);
        }else if (mUser.userLock.time == 60000L){
            lockTime = context.getString(R.string.tv_lock_time_3);
        }
        else if (mUser.userLock.time == 600000L){
            lockTime = context.getString(R.string.tv_lock_time_5);
        }
        else if (mUser.userLock.time == 1800000L){
            lockTime = context.getString(R.string.tv_lock_time_6);
        }else{
            lockTime = context.getString(R.string.tv_lock_time_4);
        }
    }

    @Override
    public void onLockClick(View view) {
        // With a lock mode set, for example mode 1, the user goes to VerifyLockPwdActivity first.
        // With mode 0, gesture setup opens directly.
        Class intentClass = mUser.userLock.mode > 0 ? VerifyLockPwdActivity.class : GesturesSettingActivity.class;
        Intent intent = new Intent(context.getContext(),intentClass);
        // Tag 1 is sent to whichever screen opens, whether verification or gesture setup.
        intent.putExtra(VerifyLockPwdActivity.KEY_REQ_TAG,1);
        // Every handler uses request code 1001, so the activity cannot tell the results apart by
        // request code alone.
        context.startActivityForResult(intent, 1001);
    }


    @Override
    public void onLockNumClick(View view) {
        Class intentClass = mUser.userLock.mode > 0 ? VerifyLockPwdActivity.class : NumberSettingAcivity.class;
        Intent intent = new Intent(context.getContext(),intentClass);
        intent.putExtra(VerifyLockPwdActivity.KEY_REQ_TAG,2);
        context.startActivityForResult(intent, 1001);

    }

    @Override
    public void onLockfingerClick(View view) {
        // Only mode 3 stops here: it shows a toast and opens no screen. Other non-zero modes still
        // go through verification below.
        if (mUser.userLock.mode > 0 && mUser.userLock.mode == 3){
            ToastUtil.showShort(context,R.string.lock_fingerprint_open);
            return;
        }
        Class intentClass = mUser.userLock.mode > 0 ? VerifyLockPwdActivity.class : FingerprintSettingActivity.class;
        Intent intent = new Intent(context.getContext(),intentClass);
        intent.putExtra(VerifyLockPwdActivity.KEY_REQ_TAG,3);
        context.startActivityForResult(intent, 1001);
    }

    @Override
    public void onLockTimeClick(View view){
        Intent intent = new Intent(context.getContext(), LockTimeSettingActivity.class);
        context.startActivityForResult(intent, 1001);
    }

    @Override
    public void onLockOpenClick(View view) {

        // Mode 0 means no lock is set. The binding is refreshed from this holder and the switch
        // image is set to off, and no screen opens. Any other mode needs password verification
        // with tag 0.
        if (mUser.userLock.mode == 0){
            context.mViewDataBinding.setHolder(this);
            ((ActivityLockSettingBinding)context.mViewDataBinding).imageStatus.setImageResource(R.mipmap.set_switch_off);
        }else{
            Intent intent = new Intent(context.getContext(), VerifyLockPwdActivity.class);
            intent.putExtra(VerifyLockPwdActivity.KEY_REQ_TAG,0);
            context.startActivityForResult(intent, 1001);
        }
    }
}
