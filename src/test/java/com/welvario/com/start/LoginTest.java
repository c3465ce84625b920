/*
 * Drives the login screen through Robolectric, starting each test from a fresh simulated device
 * and a freshly set-up LoginActivity. Each test fills the user and password fields through logIn,
 * clicks, and then checks toasts, the next started activity and the values kept in GsSp. Wrong
 * input must leave the screen open with no stored password, while the right input must finish it,
 * open MainActivity and store the account. The forgotten-password link must lead to
 * RetrievePasswordAcitivity, whose confirm button ends with a non-empty mail file under the device
 * root folder.
 */
package com.welvario.com.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.ui.login.LoginActivity;
import com.welvario.com.ui.modifyinfo.RetrievePasswordAcitivity;
import com.welvario.com.utils.GsSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Log in and forgotten password, on the login screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Created anew before every test by setUp, so no test sees another test's field text or click
     * timing.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Prepared before the activity is built, so the screen starts against the state
        // TestEnv.newDevice sets up rather than whatever an earlier test left.
        TestEnv.newDevice();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric reports a permission as denied until it is granted, so these two are granted
        // before the screen is created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // setup() runs create, start, post-create, resume and visible, so the views are laid out
        // and clickable once get() returns.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields, then clicks login; passing an empty string exercises the matching
     * empty-field check.
     */
    private void logIn(String user, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        Thread.sleep(850); // the login button ignores a second click within 800 ms
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void refusesEmptyAccountEmptyPasswordAndWrongPassword() throws Exception {
        // With the account empty the toast is hint_account, and with it filled but the password
        // empty the toast is hint_pwd, so each check is seen on its own.
        logIn("", TestEnv.PASSWORD);
        assertEquals(login.getString(R.string.hint_account), ShadowToast.getTextOfLatestToast());
        logIn(TestEnv.USER, "");
        assertEquals(login.getString(R.string.hint_pwd), ShadowToast.getTextOfLatestToast());

        // A non-empty wrong password passes the local checks and shows a progress dialog while the
        // login runs; the test waits for that dialog to close rather than for a fixed time.
        logIn(TestEnv.USER, "wrong");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestEnv.waitFor(() -> !progress.isShowing());
        // After the failure no activity is started, the screen stays open and the stored password
        // stays empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", GsSp.getInstance().getString("passWord"));
    }

    @Test
    public void rightPasswordOpensMainScreenAndStoresAccount() throws Exception {
        logIn(TestEnv.USER, TestEnv.PASSWORD);
        // Success finishes the login screen, so isFinishing is the signal to wait on before
        // reading the started intent and the stored values.
        TestEnv.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // Both the account and its password are kept, under the keys email and passWord.
        assertEquals(TestEnv.USER, GsSp.getInstance().getString("email"));
        assertEquals(TestEnv.PASSWORD, GsSp.getInstance().getString("passWord"));
    }

    @Test
    public void forgottenPasswordSendsResetMail() throws Exception {
        ((EditText) login.findViewById(R.id.et_username)).setText(TestEnv.USER);
        // The click only records the start of RetrievePasswordAcitivity; Robolectric does not
        // launch started activities, so the test builds that screen itself from the captured
        // intent.
        login.findViewById(R.id.tv_forget).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RetrievePasswordAcitivity retrieve = Robolectric.buildActivity(RetrievePasswordAcitivity.class, next).setup().get();
        // The confirm button is reached through the activity's btnSure field rather than by view
        // id.
        retrieve.btnSure.performClick();
        TextView des = retrieve.findViewById(R.id.tv_des);
        String sent = retrieve.getString(R.string.tv_reset_password_des_yes);
        // The description switching to tv_reset_password_des_yes marks that the reset request has
        // come back.
        TestEnv.waitFor(() -> sent.contentEquals(des.getText()));
        // The simulated device keeps sent mail as a per-user text file under .device/mail in the
        // folder named by the welvario.device.root system property; only a non-empty file is
        // required.
        File mail = new File(System.getProperty("welvario.device.root"), ".device/mail/" + TestEnv.USER + ".txt");
        assertTrue(new String(Files.readAllBytes(mail.toPath()), StandardCharsets.UTF_8).length() > 0);
    }
}
