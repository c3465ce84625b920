package com.welvario.com.ui.settings;

import android.content.Intent;

import com.gestureslock.lib.listener.OnGestureLockListener;
import com.gestureslock.lib.painter.System360Painter;
import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityGesturesSettingBinding;
import com.welvario.com.ui.login.LoginActivity;
import com.welvario.com.ui.settings.holder.GesturesSettingActivityHolder;
import com.welvario.com.utils.ToastUtil;

/**
 * Gesture lock setup: the pattern is drawn twice and saved through UserLock when both match. A
 * pattern must join at least four dots.
 */
public class GesturesSettingActivity extends BaseBindingActivity<ActivityGesturesSettingBinding> implements OnGestureLockListener {

    /**
     * Patterns shorter than this are rejected before they can be stored as the first drawing.
     */
    private static final int MIN_POINTS = 4;
    /**
     * How long the pattern view stays in its error state after a rejected drawing.
     */
    private static final int ERROR_SHOW_MILLIS = 400;

    GesturesSettingActivityHolder holder;
    /** The first pattern; null until it has been drawn. */
    String firstPwd;
    boolean isForgetLockPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gestures_setting;
    }

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        // Set on the forgotten-lock path from the login screen, so saving goes on to the main
        // screen.
        isForgetLockPwd = getIntent().getBooleanExtra(LoginActivity.EX_FORGET_LOCK_PWD, false);
        holder = new GesturesSettingActivityHolder();
        holder.titleName = getString(R.string.lock_gestures_title);
        showHint(0, getString(R.string.lock_gestures_draw_hint));
        mViewDataBinding.glv.setPainter(new System360Painter());
        mViewDataBinding.glv.setGestureLockListener(this);
    }

    /** Status 0 draws the hint in the normal colour, anything else in the error colour. */
    private void showHint(int status, String hint) {
        // The holder is rebound on every change so the binding picks up the new fields.
        holder.gesturesHintStatus = status;
        holder.gesturesHint = hint;
        mViewDataBinding.setHolder(holder);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(String progress) {
    }

    @Override
    public void onComplete(String pwd) {
        // A too-short drawing is rejected at either step and is never kept as firstPwd.
        if (pwd == null || pwd.length() < MIN_POINTS) {
            mViewDataBinding.glv.showErrorStatus(ERROR_SHOW_MILLIS);
            showHint(1, getString(R.string.lock_gestures_short_hint));
            return;
        }
        // The first valid drawing is kept, and the view is cleared for the confirming drawing.
        if (firstPwd == null) {
            firstPwd = pwd;
            mViewDataBinding.glv.clearView();
            showHint(0, getString(R.string.lock_gestures_confirm_hint));
            return;
        }
        if (firstPwd.equals(pwd)) {
            savePwd(pwd);
        } else {
            // On a mismatch firstPwd is kept, so the user repeats only the confirming drawing.
            mViewDataBinding.glv.showErrorStatus(ERROR_SHOW_MILLIS);
            showHint(1, getString(R.string.lock_confirm_pwd_error_hint));
            ToastUtil.showShort(this, R.string.lock_confirm_pwd_error_hint);
        }
    }

    private void savePwd(String pwd) {
        // The result is set before finish so the caller gets it. On the forgotten-lock path the
        // main screen opens before this one closes.
        setResult(10001, getIntent());
        UserLock.setGesturesLockPwd(pwd);
        if (isForgetLockPwd) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
