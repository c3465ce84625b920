package com.welvario.com.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.bean.UserLock;
import com.welvario.com.ui.lock.LockActivity;
import com.welvario.com.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The manifest's launcher routes to login, the main screen, or the lock screen and on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @SuppressWarnings("unchecked")
    private static Intent launch() throws Exception {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(cls, main).setup().get();
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void routesByAccountAndLock() throws Exception {
        TestEnv.newDevice();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        TestEnv.loggedIn();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        UserLock.updateUserlock(2, "1234");
        Intent lock = launch();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra(LockActivity.EX_WELCOME, false));

        LockActivity screen = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        ((EditText) screen.findViewById(R.id.mEdAuthCode)).setText("1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
