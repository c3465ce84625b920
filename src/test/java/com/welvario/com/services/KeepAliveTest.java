/*
 * Checks two services in turn. ProguardService, created and given a start command, must post a
 * foreground notification on the goonas channel and have registered that channel. Then, with a new
 * logged-in device marked disconnected, a new FloatWindowService must not be reconnecting after 14
 * seconds of looper time, but one second later must reconnect to the test device, whose peer SDK
 * version query then answers.
 */
package com.welvario.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.service.ProguardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;


/** V keep-alive: the foreground service, and the watchdog that reconnects a dropped device. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void staysInForegroundAndReconnectsDroppedDevice() throws Exception {
        // The notification is read after startCommand, with flags 0 and start id 1, not after
        // create alone.
        ProguardService guard = Robolectric.buildService(ProguardService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(guard).getLastForegroundNotification());
        assertEquals("goonas", shadowOf(guard).getLastForegroundNotification().getChannelId());
        NotificationManager nm = (NotificationManager) guard.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("goonas"));

        TestEnv.newDevice();
        TestEnv.loggedIn();
        // Marks the app disconnected, so the watchdog has a dropped device to reconnect.
        App.getInstance().setConnect(false);
        ServiceController<FloatWindowService> watchdog = Robolectric.buildService(FloatWindowService.class).create();
        // Advances simulated looper time by 14 s; the assertion below requires that nothing has
        // begun reconnecting by then.
        ShadowLooper.idleMainLooper(14, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(App.getInstance().isReconning());
        // One more second, 15 s in all, must start the reconnect; the connection then finishes
        // while the test polls.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestEnv.waitFor(() -> App.getInstance().getConnect());
        assertEquals(TestEnv.deviceId, App.getInstance().getconnectdeviceid());
        assertNotNull(GsSocketManager.getInstance().gsGetPeerSDKVerV2(4));
        // Runs the watchdog's onDestroy before the test ends.
        watchdog.destroy();
    }
}
