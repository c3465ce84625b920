package com.welvario.com.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.ui.settings.AboutGoonasActivity;
import com.welvario.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** An update UpdateApk offers on the About screen is downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** services/AboutTest covers the check itself; this follows an accepted offer to the installer. */
    @Test
    public void acceptedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        TestEnv.lockFixedPorts();
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.welvario.com").versionCode = 0;
        AboutGoonasActivity about = Robolectric.buildActivity(AboutGoonasActivity.class).setup().get();
        Thread.sleep(850); // the button drops taps within 800 ms
        about.findViewById(R.id.bt_confirm).performClick();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.update_found, "1.0"), ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());

        offer.findViewById(R.id.bt_confirm).performClick();
        TestEnv.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // a content Uri the installer may read (a file:// Uri throws FileUriExposedException on Android 7+)
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // (not closed: closing a provider's stream needs "--add-opens java.base/java.io" in Robolectric)
        assertTrue(about.getContentResolver().openInputStream(install.getData()).readAllBytes().length > 0);
    }
}
