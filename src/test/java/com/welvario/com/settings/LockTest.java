/*
 * Tests the app lock with Robolectric. One test sets a gesture lock, changes it to a four-digit
 * number lock, picks a delay and turns the lock off, all through LockSettingActivity. The other
 * checks that the lock screen appears when the app returns from the background. The lock state
 * lives in UserLock (mode, pwd, time), and the tests read it after each screen finishes.
 * Activities are not launched automatically, so each started intent is built by hand and results
 * go back through receiveResult with the codes used here, 10001 and 1001.
 */
package com.welvario.com.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.bean.UserLock;
import com.welvario.com.ui.hardware.MainHardwareActivity;
import com.welvario.com.ui.lock.LockActivity;
import com.welvario.com.ui.settings.GesturesSettingActivity;
import com.welvario.com.ui.settings.LockSettingActivity;
import com.welvario.com.ui.settings.LockTimeSettingActivity;
import com.welvario.com.ui.settings.NumberSettingAcivity;
import com.welvario.com.ui.settings.VerifyLockPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;


/** The app lock, set and changed from LockSettingActivity, and the lock screen on return. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /** Drags over the 3x3 grid through the given points (0-8, row by row) and lifts. */
    private static void draw(View glv, int... points) {
        // Each cell is a third of the shorter side and the grid is centred. For a 900x1200 view,
        // cell is 300, the x offset is 0 and the y offset is 150, so point 5 (row 1, column 2) is
        // touched at (750, 600).
        float cell = Math.min(glv.getWidth(), glv.getHeight()) / 3f;
        // A zero size means the view was never laid out, and every point would land at the origin.
        assertTrue("gesture view has no size", cell > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int p = points[i];
            float x = (glv.getWidth() - 3 * cell) / 2 + cell * (p % 3 + 0.5f);
            float y = (glv.getHeight() - 3 * cell) / 2 + cell * (p / 3 + 0.5f);
            // All events share one timestamp: the first is DOWN and the rest are MOVE, with UP
            // sent at the last point so the view ends the gesture there.
            glv.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                glv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Types a four-digit code into a NumberLockView and lets its half-second delay pass. */
    private static void type(Activity a, String code) {
        ((EditText) a.findViewById(R.id.numberLockView).findViewById(R.id.mEdAuthCode)).setText(code);
        // Runs the main looper 600 ms ahead, so the view's half-second delayed check has fired
        // before the test reads the result.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static int switchIcon(Activity a) {
        android.widget.ImageView iv = a.findViewById(R.id.image_status);
        // Returns the mipmap that image_status was made from, set_switch_on or set_switch_off,
        // which tells whether the lock is on.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** Gesture drawn twice, changed to a number after verifying the gesture, a delay picked, then off. */
    @Test
    public void setChangeAndTurnOffTheLock() {
        LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        // the rows (gesture, number, fingerprint, delay, on/off) follow the title bar
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // The lock starts off.
        assertEquals(R.mipmap.set_switch_off, switchIcon(settings));

        // Child 1 is the gesture row; child 0 is the title bar.
        page.getChildAt(1).performClick();
        ShadowActivity.IntentForResult req = shadowOf(settings).getNextStartedActivityForResult();
        GesturesSettingActivity gestures = Robolectric.buildActivity(GesturesSettingActivity.class, req.intent).setup().get();
        View glv = gestures.findViewById(R.id.glv);
        // The first drawing only records the path; the screen finishes when a second drawing
        // matches. Points 0,1,2,5 are saved as the string 0125 with mode 1.
        draw(glv, 0, 1, 2, 5);
        assertFalse(gestures.isFinishing());
        draw(glv, 0, 1, 2, 5);
        assertTrue(gestures.isFinishing());
        assertEquals(1, UserLock.getUserLock().mode);
        assertEquals("0125", UserLock.getUserLock().pwd);
        // Handing back result code 10001 makes the switch show on.
        shadowOf(settings).receiveResult(req.intent, 10001, null);
        assertEquals(R.mipmap.set_switch_on, switchIcon(settings));

        // number lock: the gesture is asked for first
        page.getChildAt(2).performClick();
        req = shadowOf(settings).getNextStartedActivityForResult();
        VerifyLockPwdActivity verify = Robolectric.buildActivity(VerifyLockPwdActivity.class, req.intent).setup().get();
        // A shorter path, 0,1,2, fails and the screen stays open; the full gesture passes and
        // starts the number setup.
        draw(verify.findViewById(R.id.glv), 0, 1, 2);
        assertFalse(verify.isFinishing());
        draw(verify.findViewById(R.id.glv), 0, 1, 2, 5);
        NumberSettingAcivity number = next(verify, NumberSettingAcivity.class);
        // The code is entered twice as well; matching entries save mode 2 with pwd 4321.
        type(number, "4321");
        type(number, "4321");
        assertTrue(number.isFinishing());
        assertEquals(2, UserLock.getUserLock().mode);
        assertEquals("4321", UserLock.getUserLock().pwd);

        // Child 4 is the delay row; the fingerprint row, child 3, is not used.
        page.getChildAt(4).performClick();
        req = shadowOf(settings).getNextStartedActivityForResult();
        LockTimeSettingActivity time = Robolectric.buildActivity(LockTimeSettingActivity.class, req.intent).setup().get();
        ((RadioButton) time.findViewById(R.id.rb_4)).setChecked(true);
        // Checking rb_4 saves a delay of 5 minutes, 300000 ms, at once.
        assertEquals(5 * 60 * 1000L, UserLock.getUserLock().time);

        // off: the number code is asked for first
        page.getChildAt(5).performClick();
        req = shadowOf(settings).getNextStartedActivityForResult();
        verify = Robolectric.buildActivity(VerifyLockPwdActivity.class, req.intent).setup().get();
        // Verifying with the number code turns the lock off (mode 0); returning 1001 turns the
        // switch icon back to off.
        type(verify, "4321");
        assertTrue(verify.isFinishing());
        assertEquals(0, UserLock.getUserLock().mode);
        shadowOf(settings).receiveResult(req.intent, 1001, null);
        assertEquals(R.mipmap.set_switch_off, switchIcon(settings));
    }

    /** Back from the background after the delay the lock screen comes; a wrong code shows the error, the right one unlocks. */
    @Test
    public void unlockAfterBackground() throws Exception {
        // Sets a number lock with code 4321 and a third argument of 1; the short sleep below lets
        // time pass between going to the background and coming back.
        UserLock.updateUserlock(2, "4321", 1);
        ActivityController<MainHardwareActivity> c = Robolectric.buildActivity(MainHardwareActivity.class).setup();
        // Stopping the activity and sending TRIM_MEMORY_UI_HIDDEN to App together reproduce the
        // app going to the background.
        c.pause().stop();
        App.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Thread.sleep(20);
        c.restart().start().resume();
        // The lock screen is started from the application context, so it is read from the
        // application's queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no lock screen", intent);
        assertEquals(LockActivity.class.getName(), intent.getComponent().getClassName());
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();

        // A wrong code shows lock_confirm_pwd_error_hint somewhere in the window and keeps the
        // screen open.
        type(lock, "1111");
        String error = lock.getString(R.string.lock_confirm_pwd_error_hint);
        assertNotNull(Screens.withText(lock.getWindow().getDecorView(), error));
        assertFalse(lock.isFinishing());
        type(lock, "4321");
        assertTrue(lock.isFinishing());
    }
}
