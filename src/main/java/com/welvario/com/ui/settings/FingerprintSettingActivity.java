/*
 * Runs one fingerprint scan. On success it records the fingerprint lock, returns result code 10001
 * and closes. FingerprintCore drives the scan and reports back through this activity's callbacks,
 * and most of them only change the hint text and status in the binding. The scan starts in
 * onCreatePageViews only when mCore.isFinger() is true, and onDestroy cancels it.
 */
package com.welvario.com.ui.settings;

import android.hardware.fingerprint.FingerprintManager;

import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityFingerprintSettingBinding;
import com.welvario.com.ui.settings.holder.BackActivityHolder;
import com.welvario.com.utils.FingerprintCore;
import com.welvario.com.utils.ToastUtil;

/**
 * Fingerprint lock setup: one recognised fingerprint turns the fingerprint lock on through
 * UserLock. Without enrolled fingerprints the screen only says so.
 */
public class FingerprintSettingActivity extends BaseBindingActivity<ActivityFingerprintSettingBinding> implements FingerprintCore.OnFingerprintCallback {

    private FingerprintCore mCore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprint_setting;
    }

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        BackActivityHolder holder = new BackActivityHolder();
        holder.titleName = getString(R.string.lock_fingerprint_title);
        mViewDataBinding.setHolder(holder);
        mCore = new FingerprintCore(this);
        if (mCore.isFinger()) {
            showHint(R.string.lock_fingerprint_hint, 0);
            mCore.startFinger(null, this);
        } else {
            showHint(R.string.lock_fingerprint_unavailable, 1);
        }
    }

    /**
     * The status sent to the layout is 0 for the hint and for success, 1 when isFinger is false, 2
     * for a rejected finger, and the error code itself for errors 7 and 5.
     */
    private void showHint(int resId, int status) {
        mViewDataBinding.setHint(getString(resId));
        mViewDataBinding.setHintStatus(status);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // 7 is too many attempts, 5 a cancelled sensor; both end this try.
        if (errorCode == 7) {
            showHint(R.string.lock_fingerprint_error_count, errorCode);
            ToastUtil.showShort(this, R.string.lock_fingerprint_error_count);
        } else if (errorCode == 5) {
            showHint(R.string.lock_fingerprint_error_again, errorCode);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        showHint(R.string.lock_fingerprint_success, 0);
        ToastUtil.showShort(this, R.string.lock_fingerprint_success);
        UserLock.setFingerprintLock();
        // GesturesSettingActivity returns the same result code, 10001, when it saves a pattern.
        setResult(10001, getIntent());
        finish();
    }

    @Override
    public void onAuthenticationFailed() {
        // Only the hint changes here, and nothing is cancelled, so the user is not sent away after
        // a wrong finger.
        showHint(R.string.lock_fingerprint_error, 2);
    }

    @Override
    protected void onDestroy() {
        // mCore is null if onDestroy runs before onCreatePageViews has created it.
        if (mCore != null) {
            mCore.cancel();
        }
        super.onDestroy();
    }
}
