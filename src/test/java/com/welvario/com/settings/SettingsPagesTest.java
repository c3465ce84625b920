/*
 * Robolectric tests for three settings areas: the cache-clearing page, the overlay-permission page
 * and the hardware services menu. clearCache writes a 10-byte file into the thumb folder on
 * external storage, then expects the page to report it and later remove it. floatWindowPermission
 * switches ShadowSettings around a pause and resume to see the page read the grant again.
 * hardwarePagesOpen pairs each row id with the class it should start, by array index.
 */
package com.welvario.com.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.ui.hardware.DLNAActivity;
import com.welvario.com.ui.hardware.FtpActivity;
import com.welvario.com.ui.hardware.HttpActivity;
import com.welvario.com.ui.hardware.MainHardwareActivity;
import com.welvario.com.ui.hardware.SambaActivity;
import com.welvario.com.ui.hardware.SshActivity;
import com.welvario.com.ui.hardware.WebDAVEActivity;
import com.welvario.com.ui.settings.ClearCacheActivity;
import com.welvario.com.ui.settings.FloatWindowGrantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Clear cache, float-window permission, hardware service pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /** The cached thumbnails' size is shown, confirming empties them and shows 0B. */
    @Test
    public void clearCache() throws Exception {
        File thumb = new File(Environment.getExternalStorageDirectory(), "thumb/a.jpg");
        // Ten bytes, so the page shows 10B; the measured cache includes the thumb folder on
        // external storage.
        TestEnv.write(thumb, "0123456789");
        ClearCacheActivity a = Robolectric.buildActivity(ClearCacheActivity.class).setup().get();
        TextView size = a.findViewById(R.id.tv_cache_size);
        TestEnv.waitFor(() -> "10B".contentEquals(size.getText()));
        // btnSure only asks for confirmation; the file is deleted after the dialog's bt_confirm.
        a.findViewById(R.id.btnSure).performClick();
        Screens.inDialog(R.id.bt_confirm).performClick();
        String ok = a.getString(R.string.clear_cache_success);
        TestEnv.waitFor(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(thumb.exists());
        // After clearing, the size is measured again and shows 0B.
        TestEnv.waitFor(() -> "0B".contentEquals(size.getText()));
    }

    /** Not granted is shown, the button opens the system page, on return the grant is shown. */
    @Test
    public void floatWindowPermission() {
        // Overlay permission starts out denied.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<FloatWindowGrantActivity> c = Robolectric.buildActivity(FloatWindowGrantActivity.class).setup();
        FloatWindowGrantActivity a = c.get();
        TextView state = a.findViewById(R.id.tvState);
        assertEquals(a.getString(R.string.float_window_not_granted), state.getText().toString());
        a.findViewById(R.id.btnSure).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, open.getAction());
        // The system permission page is opened for this app through a package: Uri.
        assertEquals("package:" + a.getPackageName(), open.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        // The page reads the grant again on resume, so a pause and resume after granting updates
        // the text.
        c.pause().resume();
        assertEquals(a.getString(R.string.float_window_granted), state.getText().toString());
    }

    /** Each of the six service rows opens its page. */
    @Test
    public void hardwarePagesOpen() {
        MainHardwareActivity a = Robolectric.buildActivity(MainHardwareActivity.class).setup().get();
        // rows and pages are parallel arrays: the row at index i must start pages[i].
        int[] rows = {R.id.hdSamba, R.id.hdFTP, R.id.hdHTTP, R.id.hdDLNA, R.id.hdSSH, R.id.hdWebDAVE};
        Class<?>[] pages = {SambaActivity.class, FtpActivity.class, HttpActivity.class, DLNAActivity.class,
                SshActivity.class, WebDAVEActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // Building each page from the received intent checks that it can be set up.
            assertTrue(Robolectric.buildActivity(pages[i].asSubclass(android.app.Activity.class), intent).setup().get().getWindow() != null);
        }
    }
}
