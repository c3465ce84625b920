/*
 * Drives the lock settings screen on a phone set up to report fingerprint hardware, one enrolled
 * fingerprint and a secure keyguard. It taps the Fingerprint row and follows the setup screen that
 * row starts until a successful scan closes it. Robolectric does not pass activity results between
 * activities by itself, so the result is handed back to the settings screen by hand. After that,
 * the row's second child must show the lock-mode label.
 */
package com.welvario.com.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.bean.UserLock;
import com.welvario.com.ui.settings.FingerprintSettingActivity;
import com.welvario.com.ui.settings.LockSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/** The fingerprint lock screen opens from the lock settings on a phone with a fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLockOpensTest {

    @Test
    public void fingerprintRowOpensSetupAndTurnsTheLockOn() {
        Context app = RuntimeEnvironment.getApplication();
        // Shadow.extract reaches the Robolectric shadow behind the real system service, so the
        // app's own FingerprintManager lookups see these settings.
        ShadowFingerprintManager fingers = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        View label = Open.text(settings.getWindow().getDecorView(), "Fingerprint");
        assertNotNull("no fingerprint row", label);
        ViewGroup row = (ViewGroup) label.getParent();
        row.performClick();
        // Peeking leaves the started intent queued for Open.next; req keeps the request so the
        // result can be routed back to the settings screen below.
        ShadowActivity.IntentForResult req = shadowOf(settings).peekNextStartedActivityForResult();
        FingerprintSettingActivity setup = Open.next(settings, FingerprintSettingActivity.class);
        Open.shows(setup, R.string.lock_fingerprint_title);
        Open.shows(setup, R.string.lock_fingerprint_hint);

        // Reports success to the callback the setup screen registered, so it can only come after
        // that screen is created and listening.
        fingers.authenticationSucceeds();
        assertTrue(setup.isFinishing());
        assertEquals(3, UserLock.getUserLock().mode);
        shadowOf(settings).receiveResult(req.intent, shadowOf(setup).getResultCode(), null);
        // Gives the settings screen's main-looper work 100 ms of simulated time to redraw the row
        // before its label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(settings.getString(R.string.lock_screen_lock_mode),
                ((TextView) row.getChildAt(1)).getText().toString());
    }
}
