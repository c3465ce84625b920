/*
 * Each test starts a new device, initialises the proxy with the main address and test credentials,
 * connects to the device, and starts StubServer on fixed ports. The first test expects the
 * firmware, SDK and app versions and the "latest" toast. The second forces version code 0 so a
 * newer build is flagged and offered, then stops StubServer to get the check-failed toast.
 * tapCheck waits out the button's 800-ms guard before each check, and toastText reads ToastUtil's
 * own view.
 */
package com.welvario.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.ui.settings.AboutGoonasActivity;
import com.welvario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About: app, firmware and SDK versions; the update check against the update server. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Built inside each test rather than in setUp, so a test can change the package info before
     * the screen reads it.
     */
    private AboutGoonasActivity about;

    @Before
    public void setUp() throws Exception {
        TestEnv.newDevice();
        GsSocketManager.getInstance().gsGproxyInit(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD);
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        TestEnv.lockFixedPorts();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private void tapCheck() throws InterruptedException {
        Thread.sleep(850); // taps within 800 ms of the last one are dropped
        about.findViewById(R.id.bt_confirm).performClick();
    }

    private void checkForUpdate(String toast) throws InterruptedException {
        // Clearing old toasts keeps a toast from an earlier check from matching the expected text.
        ShadowToast.reset();
        tapCheck();
        // The check answers asynchronously, so the toast text is polled until it equals the
        // expected string.
        TestEnv.waitFor(() -> toast.equals(toastText()));
    }

    /** ToastUtil shows its text in its own view. */
    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        // When no toast exists yet this returns null, which keeps waitFor polling.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message_toast)).getText().toString();
    }

    @Test
    public void showsVersionsAndSaysCurrentVersionIsLatest() throws Exception {
        about = Robolectric.buildActivity(AboutGoonasActivity.class).setup().get();
        TextView firmware = about.findViewById(R.id.tv_firmware_version);
        // The firmware version arrives from the device after start, so the field is polled until
        // it is not empty.
        TestEnv.waitFor(() -> firmware.length() > 0);
        assertEquals("V1.0.0", firmware.getText().toString());
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_sdk_version)).getText().toString());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());

        checkForUpdate(about.getString(R.string.update_is_latest));
        assertEquals(View.GONE, about.findViewById(R.id.tv_new_version_flag).getVisibility());
    }

    @Test
    public void offersNewerVersionAndReportsUnreachableServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.welvario.com").versionCode = 0;
        about = Robolectric.buildActivity(AboutGoonasActivity.class).setup().get();
        View flag = about.findViewById(R.id.tv_new_version_flag);
        // Building the screen already runs a check, so the new-version flag must appear without
        // any tap.
        TestEnv.waitFor(() -> flag.getVisibility() == View.VISIBLE);

        tapCheck();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.update_found, "1.0"),
                ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // Dismissed so that the next check's outcome is seen on its own.
        offer.dismiss();

        // With StubServer stopped the update server is unreachable, which must produce the
        // check-failed toast instead of a new offer.
        StubServer.stop();
        checkForUpdate(about.getString(R.string.update_check_fail));
        // The dismissed offer must stay closed after the failed check.
        assertTrue(!offer.isShowing());
    }
}
