/*
 * Shows the app-lock settings page. onCreatePageViews builds a LockSettingActivityHolder, binds it
 * and sets the switch image from the current lock mode. Whenever a page started for a result comes
 * back, the lock is reloaded from UserLock and the whole page is rebound.
 */
package com.welvario.com.ui.settings;

import android.content.Intent;

import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityLockSettingBinding;
import com.welvario.com.ui.settings.holder.LockSettingActivityHolder;

public class LockSettingActivity extends BaseBindingActivity<ActivityLockSettingBinding> {

    public static final int LOCK_CODE = 0x3E9;
    LockSettingActivityHolder holder;

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        holder = new LockSettingActivityHolder(this);
        holder.titleName = getString(R.string.lock_setting);
        onBindview();
    }

    private void onBindview(){
        mViewDataBinding.setHolder(holder);
        // A mode above zero means a lock is active, so the switch shows on; zero or a negative
        // mode shows off.
        mViewDataBinding.imageStatus.setImageResource(holder.mUser.userLock.mode > 0 ? R.mipmap.set_switch_on :R.mipmap.set_switch_off);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lock is reloaded whatever the requestCode and resultCode are, so any returning page
        // refreshes the mode and time shown here.
        holder.mUser.userLock = UserLock.getUserLock();
        holder.getLockTime();
        onBindview();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_setting;
    }
}
