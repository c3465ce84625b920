/*
 * Guards the app with the user's lock: a gesture, a numeric code or a fingerprint, chosen by the
 * stored lock mode. onAfterCreateViews loads the user and lock, wires both input views to this
 * activity, flips to the mode's panel and, for mode 2 or 3, opens the keyboard or starts
 * fingerprint listening. Gesture and number input both end in onComplete, which checks the stored
 * password; each success path runs onUnLock.
 */
package com.welvario.com.ui.lock;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.gestureslock.lib.listener.OnGestureLockListener;
import com.gestureslock.lib.painter.System360Painter;
import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.bean.User;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityLockBinding;
import com.welvario.com.ui.login.LoginActivity;
import com.welvario.com.ui.settings.listener.ForgetLockPwdListener;
import com.welvario.com.ui.view.NumberLockView;
import com.welvario.com.utils.FingerprintCore;
import com.welvario.com.utils.ToastUtil;

public class LockActivity extends BaseBindingActivity<ActivityLockBinding> implements NumberLockView.OnNumberLockListener, OnGestureLockListener, ForgetLockPwdListener, FingerprintCore.OnFingerprintCallback {

    public static final String EX_WELCOME = "ex_welcome";

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    public void onBackPressed() {
        // Back goes to onCloseApp instead of the default handling, which would finish only this
        // screen.
        onCloseApp();
    }

    @Override
    public void onAfterCreateViews() {
        mUser = User.getLoactUserInfo(this);
        mLock = UserLock.getUserLock();
        isWelcome = getIntent().getBooleanExtra(EX_WELCOME, false);

        mViewDataBinding.glv.setPainter(new System360Painter());
        mViewDataBinding.glv.setGestureLockListener(this);

        mViewDataBinding.numberLockView.setOnNumberLockListener(this);

        mViewDataBinding.setForgetHolder(this);

        // Modes count from 1 and flipper children from 0, so mode 2 shows child 1; mode 0 or less
        // leaves the default child.
        if (mLock.mode > 0) {
            mViewDataBinding.viewFlipper.setDisplayedChild(mLock.mode - 1);
        }
        if (mLock.mode == 2) {
            mViewDataBinding.numberLockView.openInputMethod(this);
        }
        if (mLock.mode == 3) {
            mCore = new FingerprintCore(this);
            mCore.startFinger(null, this);
        }
    }

    UserLock mLock;
    boolean isWelcome;
    User mUser;
    String result;

    @Override
    public void onProgress(String progress) {

    }

    @Override
    public void onComplete(String pwd) {
        // Null or empty input is ignored without an error shown.
        if (pwd == null || pwd.equals("")) {
            return;
        }
        // A match also needs at least four characters, so a stored password shorter than four
        // never unlocks here, even typed exactly.
        if (pwd.length() >= 4 && pwd.equals(mLock.pwd)) {
            mViewDataBinding.setTvHintStatus(0);
            mViewDataBinding.glv.clearView();
            onUnLock();
            return;
        }
        // Any other input marks the error on both the gesture view and the hint.
        mViewDataBinding.glv.showErrorStatus(400);

        mViewDataBinding.setTvHintStatus(400);
        mViewDataBinding.setTvHint(getString(R.string.lock_confirm_pwd_error_hint));
    }

    @Override
    public void onInputComplete(String pwd) {
        onComplete(pwd);
    }

    FingerprintCore mCore;


    public void result(int resId, int status) {
        mViewDataBinding.setTvHint(getString(resId));
        mViewDataBinding.setTvHintStatus(status);
        ToastUtil.showShort(getContext(), resId);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Only codes 7 and 5 give feedback; any other code leaves the hint unchanged.
        switch (errMsgId) {
            case 7:
                result(R.string.lock_fingerprint_error_count, 7);
                break;
            case 5:
                result(R.string.lock_fingerprint_error_again, 5);
                break;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        result(R.string.lock_fingerprint_success, 0);
        onUnLock();
    }

    @Override
    public void onAuthenticationFailed() {
        result(R.string.lock_fingerprint_error, 2);
    }


    @Override
    public void onStarted() {

    }


    @Override
    public void onForgetPwdClick(View view) {
        Intent intent = new Intent(LockActivity.this, LoginActivity.class);
        intent.putExtra("forget_lock_pwd", true);
        startActivity(intent);
        finish();
    }

    void onUnLock() {
        // Only when launched from the welcome flow does unlocking open MainActivity; otherwise
        // finishing reveals the screen underneath.
        if (isWelcome) {
            startActivity(new Intent(LockActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // mCore is created only in mode 3, hence the null check.
        if (mCore != null) {
            mCore.cancel();
        }
        super.onDestroy();
    }
}
