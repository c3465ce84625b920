/*
 * Covers what happens around a connected MainActivity: losing the device and reconnecting from
 * ReconnectTipActiviity, the double back press that exits, and logging out. The device's online
 * state is switched by rewriting the simulated device's devices.properties. Robolectric does not
 * start activities, so the tip screens are built by hand from the intents the app records. Each
 * test starts from a new device and a stored login, and tearDown closes the main screen
 * afterwards.
 */
package com.welvario.com.start;

import static com.welvario.com.start.MainScreenTest.connectedMain;
import static com.welvario.com.start.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.ui.ReconnectTipActiviity;
import com.welvario.com.ui.settings.AccountManagerActivity;
import com.welvario.com.model.EventBusEvent.AddDeviceConEvent;
import com.welvario.com.ui.login.LoginActivity;
import com.welvario.com.utils.GsSp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

/** Reconnecting after a lost connection (again after a failed try), quitting with back twice, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Rewrites one key, the device id plus .online, to 1 or 0 while keeping every other entry; the
     * file must already exist.
     */
    private static void setOnline(boolean online) throws Exception {
        File f = new File(System.getProperty("welvario.device.root"), ".device/devices.properties");
        Properties p = new Properties();
        // The whole file is loaded first because store rewrites all of it, and the other entries
        // would be lost otherwise.
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        p.setProperty(TestEnv.deviceId + ".online", online ? "1" : "0");
        try (FileOutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
    }

    /** Taps the tip's button (its handler itself: ButterKnife's click debounce is static and another test may have left it off). */
    private static ReconnectTipActiviity tap(Intent tip, int button) {
        ReconnectTipActiviity screen = Robolectric.buildActivity(ReconnectTipActiviity.class, tip).setup().get();
        screen.onViewClicked(screen.findViewById(button));
        // Every button tested here closes the tip screen.
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void lostDeviceOffersReconnectWhichConnects() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        controller = connectedMain();
        MainActivity main = controller.get();
        setOnline(false);
        EventBus.getDefault().post(new AddDeviceConEvent()); // the main screen connects again
        // The tip is started from the App context rather than from main, so its intent is read
        // from the application's shadow until one names ReconnectTipActiviity.
        Intent tip = TestEnv.started(shadowOf(App.getInstance())::getNextStartedActivity, ReconnectTipActiviity.class);
        // Calls the timer's handler directly rather than waiting a second, passing the mode App
        // now holds.
        main.onModeChanged(App.getInstance().getmConnectPeerMode()); // the 1-s mode timer
        // Runs what the handler posted so the mode text is updated before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.tv_connect_mode_offline), text(main, R.id.tv_connect_mode));
        assertFalse(App.getInstance().getConnect());

        // a reconnect while the device is still off ends in the tip again, and a later one still runs
        tap(tip, R.id.bt_confirm);
        tip = TestEnv.started(shadowOf(App.getInstance())::getNextStartedActivity, ReconnectTipActiviity.class);
        assertEquals(AccountManagerActivity.class.getName(),
                shadowOf(tap(tip, R.id.bt_change_device)).getNextStartedActivity().getComponent().getClassName());
        // Back online only now, so this reconnect succeeds, and the wait uses the same three signs
        // as connectedMain.
        setOnline(true);
        tap(tip, R.id.bt_confirm);
        String lan = main.getString(R.string.tv_connect_mode_lan);
        TestEnv.waitFor(() -> App.getInstance().getConnect() && lan.equals(text(main, R.id.tv_connect_mode))
                && text(main, R.id.tv_photo_num).equals("(2)"));
    }

    @Test
    public void backTwiceQuits() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        controller = connectedMain();
        MainActivity main = controller.get();
        // The first back press only warns with tv_again_click_to_exit.
        main.onBackPressed();
        assertEquals(main.getString(R.string.tv_again_click_to_exit), ShadowToast.getTextOfLatestToast());

        // The second back hands the exit (which ends the process) to the pool: keep every pool
        // thread busy so it stays queued, then drop it with the pool.
        CountDownLatch never = new CountDownLatch(1);
        // Ten tasks that wait on a latch never counted down; the plan above holds only while
        // GsThreadPool runs at most ten tasks at once.
        for (int i = 0; i < 10; i++) {
            GsThreadPool.getInstance().execute(() -> {
                try {
                    never.await();
                } catch (InterruptedException e) {
                    // Catching the exception clears the interrupt flag, so it is set again before
                    // the task ends.
                    Thread.currentThread().interrupt();
                }
            });
        }
        main.onBackPressed();
        // The second press shows the exiting_app loading dialog while the exit itself is still
        // waiting in the pool.
        Dialog exiting = ShadowDialog.getLatestDialog();
        assertTrue(exiting.isShowing());
        assertEquals(main.getString(R.string.exiting_app),
                ((TextView) exiting.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        // Ends the pool with the exit still queued, so this test does not end the process.
        GsThreadPool.getInstance().shutdownNow();
    }

    @Test
    public void logOutReturnsToLoginAndClearsLocalData() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        // A file in external storage's thumb folder that logout must delete.
        File thumb = new File(Environment.getExternalStorageDirectory(), "thumb/a.jpg");
        TestEnv.write(thumb, "thumb");
        // A stored default device id that logout must reset to an empty string.
        GsSp.getInstance().putString("defalutid", String.valueOf(TestEnv.deviceId));
        controller = connectedMain();
        MainActivity main = controller.get();

        main.findViewById(R.id.bt_exit).performClick();
        // Logout asks for confirmation in a dialog, and its bt_confirm starts the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // LoginActivity is started once logout has run, so its start is the point at which to
        // check the rest.
        TestEnv.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(thumb.exists());
        // Logout also drops the connection and resets the connected device id to 0.
        assertFalse(App.getInstance().getConnect());
        assertEquals(0, App.getInstance().getconnectdeviceid());
        assertEquals("", GsSp.getInstance().getString("defalutid"));
    }
}
