/*
 * Runs the app's start path as a single Robolectric test started by hand. If the device folder has
 * no users file, it seeds a demo account; it grants two permissions, then follows the launcher
 * intent through each screen that finishes into another. On LoginActivity, given a user and a
 * password, it types them, clicks login and waits up to a minute for the screen to finish or the
 * progress dialog to close. On MainActivity it waits for a connection and a photo count, or for a
 * newly started screen, then prints the final screen's visible texts and any activity it started
 * next.
 */
package com.welvario.com.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The start command (not a test; run with -Dtest=AppStart): launches the manifest's launcher
 * activity with the manifest's App over the device stand-in folder (-Dwelvario.device.root) and
 * prints the screen it ends on. With -Dwelvario.user and -Dwelvario.password it logs in through
 * the login screen and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Seeded only when users.properties is missing under the device folder, and printed so they
     * can be typed at login.
     */
    private static final String DEMO_USER = "demo@example.com";
    private static final String DEMO_PASSWORD = "demo1234";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Defaults to target/device under the working directory; made absolute so the printed path
        // is unambiguous.
        File root = new File(System.getProperty("welvario.device.root", "target/device")).getAbsoluteFile();
        System.out.println("Device folder: " + root);
        if (!new File(root, ".device/users.properties").isFile()) {
            // The returned id names the device's own folder, printed as root/id/files.
            long id = GsSocketManager.addAccount(DEMO_USER, DEMO_PASSWORD, "Home");
            System.out.println("No account yet; seeded " + DEMO_USER + " / " + DEMO_PASSWORD
                    + " with device " + id + " (its disk: " + new File(root, id + "/files") + ")");
        }
        // Granted before the launch, so the screens find these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = follow(launch);
        String user = System.getProperty("welvario.user");
        String password = System.getProperty("welvario.password");
        if (screen instanceof LoginActivity && user != null && password != null) {
            Activity login = screen;
            ((EditText) login.findViewById(R.id.et_username)).setText(user);
            ((EditText) login.findViewById(R.id.et_password)).setText(password);
            login.findViewById(R.id.bt_login).performClick();
            // Read right after the click; if no dialog is showing it is null, and only the screen
            // finishing can end the wait early.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> login.isFinishing() || progress != null && !progress.isShowing());
            // A finished login screen means success; a closed dialog with the screen still open
            // means failure.
            if (login.isFinishing()) {
                screen = follow(shadowOf(login).getNextStartedActivity());
            } else {
                System.out.println("Login failed for " + user);
            }
        }
        if (screen instanceof MainActivity) {
            Activity main = screen;
            TextView photos = main.findViewById(R.id.tv_photo_num);
            // Ends when the main screen is connected and shows a photo count, or when it has
            // started another screen, or after a minute.
            waitFor(() -> App.getInstance().getConnect() && photos.getText().length() > 0
                    || shadowOf(main).peekNextStartedActivity() != null);
        }
        print(screen);
        // peek leaves the intent recorded, unlike getNextStartedActivity in follow.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        if (next != null) {
            System.out.println("It opened next: " + next.getComponent().getClassName());
        }
    }

    /** Starts the activity of this intent and follows each screen that finishes into the one it started. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the intent must name one, as the
        // launcher intent does.
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A screen that starts B and finishes yields B, or whatever B leads to; a screen that
        // stays open is returned even if it started another.
        return a.isFinishing() && next != null ? follow(next) : a;
    }

    /** Runs the main looper, where the device's answers arrive, until cond holds or a minute passes (a loaded machine is slow). */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // The deadline is in wall-clock time, so the looper is idled between real 50 ms sleeps
        // while other threads deliver answers.
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs work posted after cond became true, or at the timeout, before the
        // caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity a) {
        System.out.println("Screen: " + a.getClass().getName());
        texts(a.getWindow().getDecorView());
    }

    private static void texts(View v) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Empty text falls back to the hint in brackets, so empty input fields still show what
            // they ask for.
            if (t.getText().length() > 0) {
                System.out.println("  " + t.getText());
            } else if (t.getHint() != null && t.getHint().length() > 0) {
                System.out.println("  [" + t.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
