/*
 * Robolectric test that walks the folder-password screens in one run: create, modify, forgot
 * (using the account password), then close. After each step it checks three stores: the password
 * key in the device's .meta/lock.properties, the App.mAcache entry under the device id, and App's
 * user identity. Screens are chained by taking the intent a screen started, asserting its target
 * class and building that class, so a wrong target fails at once.
 */
package com.welvario.com.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.ui.folderencrypt.CreateFolderPwdResultActivity;
import com.welvario.com.ui.folderencrypt.FolderEncryptActivity;
import com.welvario.com.ui.folderencrypt.ForgetPwdActivity;
import com.welvario.com.ui.folderencrypt.ForgetPwdConfirmResultActivity;
import com.welvario.com.ui.folderencrypt.MofidyFolderPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/** The folder-encryption password: create, modify, forgot (account password), close. */
@RunWith(RobolectricTestRunner.class)
public class FolderEncryptTest {

    /**
     * Returns null when the file is missing or has no password key. gsGPFDeletePathPassword saves
     * an empty properties file, so after closing the key is gone even though the file remains.
     */
    private static String devicePassword() throws Exception {
        Properties p = new Properties();
        File f = new File(System.getProperty("welvario.device.root"), TestEnv.deviceId + "/.meta/lock.properties");
        if (f.isFile()) {
            try (FileInputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        return p.getProperty("password");
    }

    /**
     * The cache key is the device id written as decimal text.
     */
    private static String cached() {
        return App.mAcache.getAsString(String.valueOf(TestEnv.deviceId));
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Butterknife's @OnClick drops a tap until the looper has run after the previous one. */
    private static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /**
     * Consumes the started intent, so a second call waits for a newer one.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        TestEnv.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitToast(Activity a, int res) {
        String text = a.getString(res);
        TestEnv.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void createModifyForgetAndClose() throws Exception {
        Screens.connected();
        // The identity starts at -1. Creating a password must move it to 1, and closing must move
        // it back to -1.
        App.getInstance().setUserIdentity(-1);

        FolderEncryptActivity create = Robolectric.buildActivity(FolderEncryptActivity.class).setup().get();
        set(create, R.id.et_pwd, "1234");
        set(create, R.id.et_confirm_pwd, "1235");
        click(create, R.id.btn_create);
        waitToast(create, R.string.pwd_not_matched);
        set(create, R.id.et_confirm_pwd, "1234");
        click(create, R.id.btn_create);
        CreateFolderPwdResultActivity result = next(create, CreateFolderPwdResultActivity.class);
        assertEquals("1234", devicePassword());
        assertTrue(cached().length() > 0 && !cached().contains("1234")); // kept, but not as written
        assertEquals(1, App.getInstance().getUserIdentity());

        click(result, R.id.btn_modify_pwd);
        MofidyFolderPwdActivity modify = next(result, MofidyFolderPwdActivity.class);
        set(modify, R.id.et_old_pwd, "9999");
        set(modify, R.id.et_new_pwd, "5678");
        set(modify, R.id.et_renew_pwd, "5678");
        click(modify, R.id.btn_confirm);
        waitToast(modify, R.string.pwd_is_error);
        set(modify, R.id.et_old_pwd, "1234");
        click(modify, R.id.btn_confirm);
        waitToast(modify, R.string.modify_password_success);
        assertEquals("5678", devicePassword());
        assertTrue(cached().length() > 0 && !cached().contains("5678"));

        // forgot: the account password opens the page that can close or re-create it
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        set(forget, R.id.et_pwd, "wrong");
        // This screen is built directly rather than reached from the result screen, and a wrong
        // account password must give pwd_error.
        click(forget, R.id.btn_create);
        waitToast(forget, R.string.pwd_error);
        set(forget, R.id.et_pwd, TestEnv.PASSWORD);
        click(forget, R.id.btn_create);
        assertNotNull(next(forget, ForgetPwdConfirmResultActivity.class));

        // close, asked in SureCloseEncryptDialog
        click(result, R.id.tv_forget_pwd);
        // Closing starts from tv_forget_pwd on the result screen and is confirmed with tvSure in
        // the dialog.
        Screens.inDialog(R.id.tvSure).performClick();
        TestEnv.waitFor(result::isFinishing);
        assertNull(devicePassword());
        // The cache entry is left as an empty string rather than removed.
        assertEquals("", cached());
        assertEquals(-1, App.getInstance().getUserIdentity());
    }
}
