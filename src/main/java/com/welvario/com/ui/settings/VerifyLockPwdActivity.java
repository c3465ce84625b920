/*
 * Checks the current app lock before settings may change it. It reads UserLock, shows the flipper
 * page for the lock mode and starts input for that mode. Gesture and number input both end in
 * onComplete, which compares against the stored password. Fingerprint callbacks report through
 * result. On success goToSettingPwd opens the setup page chosen by KEY_REQ_TAG. With no tag, it
 * turns the lock off and returns 1001.
 */
package com.welvario.com.ui.settings;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.gestureslock.lib.listener.OnGestureLockListener;
import com.gestureslock.lib.painter.System360Painter;
import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityVerifyLockPwdBinding;
import com.welvario.com.ui.login.LoginActivity;
import com.welvario.com.ui.settings.holder.BackActivityHolder;
import com.welvario.com.ui.settings.listener.ForgetLockPwdListener;
import com.welvario.com.ui.view.NumberLockView;
import com.welvario.com.utils.FingerprintCore;
import com.welvario.com.utils.ToastUtil;

public class VerifyLockPwdActivity extends BaseBindingActivity<ActivityVerifyLockPwdBinding> implements OnGestureLockListener, NumberLockView.OnNumberLockListener, ForgetLockPwdListener, FingerprintCore.OnFingerprintCallback {

    /**
     * Values 1, 2 and 3 choose the gesture, number or fingerprint setup page after verification.
     * Any other value, or no extra, means closing the lock.
     */
    public static String KEY_REQ_TAG = "request_tag";

    UserLock mLock = null;
    FingerprintCore mFingerCore;
    String result;

    int requestTag = -1;

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        BackActivityHolder holder = new BackActivityHolder();
        holder.titleName = getString(R.string.lock_setting);
        mLock = UserLock.getUserLock();
        ((ActivityVerifyLockPwdBinding) mViewDataBinding).glv.setPainter(new System360Painter());
        ((ActivityVerifyLockPwdBinding) mViewDataBinding).glv.setGestureLockListener(this);
        ((ActivityVerifyLockPwdBinding) mViewDataBinding).numberLockView.setOnNumberLockListener(this);

        // Without the extra, requestTag keeps -1 and success takes the close-lock branch.
        requestTag = getIntent().getIntExtra(KEY_REQ_TAG, requestTag);

        mViewDataBinding.setHolder(holder);
        mViewDataBinding.setForgetHolder(this);

        // Mode n shows flipper child n - 1; for example, mode 3 shows child 2. Mode 0 leaves the
        // default child.
        if (mLock.mode > 0) {
            ((ActivityVerifyLockPwdBinding) mViewDataBinding).viewFlipper.setDisplayedChild(mLock.mode - 1);
        }
        // Only the number mode opens the soft keyboard.
        if (mLock.mode == 2) {
            ((ActivityVerifyLockPwdBinding) mViewDataBinding).numberLockView.openInputMethod(this);
        }
        if (mLock.mode == 3) {
            // Fingerprint scanning starts as soon as the page opens and is cancelled in onDestroy.
            mFingerCore = new FingerprintCore(this);
            mFingerCore.startFinger(null, this);
        }
    }

    @Override
    public void onProgress(String s) {

    }

    @Override
    public void onComplete(String pwd) {
        // Null or empty input is ignored without showing an error.
        if (pwd != null && !pwd.equals("")) {
            // The input must match the stored password and be at least four characters. For
            // example, a stored 1234 accepts only 1234.
            if (pwd.length() >= 4 && pwd.equals(mLock.pwd)) {
                mViewDataBinding.setTvHintStatus(0);
                ((ActivityVerifyLockPwdBinding) mViewDataBinding).glv.clearView();
                goToSettingPwd();
            } else {
                ((ActivityVerifyLockPwdBinding) mViewDataBinding).glv.showErrorStatus(400);

                // The same value 400 drives both the gesture view's error display and the hint
                // status.
                mViewDataBinding.setTvHintStatus(400);
                mViewDataBinding.setTvHint(getString(R.string.lock_confirm_pwd_error_hint));
            }
        }
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onInputComplete(String input) {
        // Number input shares the gesture path's verification.
        onComplete(input);
    }

    public void goToSettingPwd() {
        Class<?> cls = null;
        switch (requestTag) {
            case 1:
                cls = GesturesSettingActivity.class;
                break;
            case 2:
                cls = NumberSettingAcivity.class;
                break;
            case 3:
                cls = FingerprintSettingActivity.class;
                break;
            default:
                // The lock is turned off and result 1001 is returned. LockSettingActivity reloads
                // UserLock on any result.
                UserLock.closeLock();
                setResult(1001);
                break;
        }
        if (cls != null) openSimpleActivity(cls);
        // The page finishes in every branch, so it is not left under the opened setup page.
        finish();
    }

    /**
     * Shows the message as the hint with the given status, then repeats it as a toast.
     */
    public void result(int resultId, int status) {
        mViewDataBinding.setTvHint(getString(resultId));
        mViewDataBinding.setTvHintStatus(status);
        ToastUtil.showShort(getContext(), resultId);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Only the canceled and lockout errors produce a message, with statuses 5 and 7; other
        // error codes are ignored.
        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                result(R.string.lock_fingerprint_error_again, 5);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                result(R.string.lock_fingerprint_error_count, 7);

                break;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result1) {
        result(R.string.lock_fingerprint_success, 0);
        goToSettingPwd();
    }

    @Override
    public void onAuthenticationFailed() {
        result(R.string.lock_fingerprint_error, 2);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help text is shown only as the hint, with no toast or status change.
        mViewDataBinding.setTvHint(String.valueOf(helpString));
    }

    @Override
    public void onForgetPwdClick(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        // NumberSettingAcivity reads an extra with this same name to go to the main screen after
        // saving.
        intent.putExtra("forget_lock_pwd", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // mFingerCore exists only in mode 3, hence the null check.
        if (mFingerCore != null) {
            mFingerCore.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_lock_pwd;
    }
}
