package com.welvario.com.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvario.com.MainActivity;
import com.welvario.com.bean.User;
import com.welvario.com.ui.lock.LockActivity;
import com.welvario.com.ui.login.LoginActivity;
import com.welvario.com.utils.GsUtil;

/**
 * The launcher: keeps a file shared from another app for the main screen, then opens the lock
 * screen (a user is logged in and a lock is set), the main screen (a user is logged in) or the
 * login screen.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the screen choice, so a shared file is kept even when login or unlock comes
        // first.
        GsUtil.openFromOtherApp(getIntent(), this);
        User user = User.getLoactUserInfo(this);
        Intent intent;
        // Checked first: the lock setting is only read for a logged-in user.
        if (!user.isExist()) {
            intent = new Intent(this, LoginActivity.class);
        } else if (user.userLock.mode != 0) {
            intent = new Intent(this, LockActivity.class).putExtra(LockActivity.EX_WELCOME, true);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finished so Back from the next screen does not return here.
        finish();
    }
}
