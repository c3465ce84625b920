/*
 * Tests the launcher entry point. It checks which screen opens for a fresh device, for a logged-in
 * one and for one with a lock, and how files shared or viewed from other apps reach the main
 * screen. launch() looks up the launcher class from the package manager, builds it, and returns
 * the intent it started before finishing; next() does the same for WelcomeActivity with a given
 * incoming intent. For shared and viewed files, the forwarded intent goes to an already running
 * MainActivity through newIntent, and each screen that follows is built from the intent queued
 * before it.
 */
package com.welvario.com.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.bean.UserLock;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.WelcomeActivity;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.ui.localshare.LocalShareActivity;
import com.welvario.com.ui.search.OpenFileActivity;
import com.welvario.com.ui.lock.LockActivity;
import com.welvario.com.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The manifest's launcher: routing to login, main or lock screen, and files shared from other apps. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @SuppressWarnings("unchecked")
    private static Intent launch() throws Exception {
        // The launcher activity is read from the manifest, so the test follows whichever class is
        // declared there.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(cls, main).setup().get();
        // The launcher only routes: it must finish once it has started the next screen.
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void routesByAccountAndLock() throws Exception {
        TestEnv.newDevice();
        // A fresh device with no account goes to login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        TestEnv.loggedIn();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        // With a lock set, the launcher opens LockActivity with EX_WELCOME set to true.
        UserLock.updateUserlock(2, "1234");
        Intent lock = launch();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra(LockActivity.EX_WELCOME, false));

        LockActivity screen = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        ((EditText) screen.findViewById(R.id.mEdAuthCode)).setText("1234");
        // Runs the main looper 600 ms ahead so the delayed code check fires; coming from the
        // welcome path, unlocking goes on to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedPhotoGoesToUploadAndViewedFileOpens() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        // connectedMain from MainScreenTest gives a running MainActivity that receives the
        // forwarded intents.
        ActivityController<MainActivity> main = MainScreenTest.connectedMain();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.jpg");
        TestEnv.image(photo, "jpg", java.awt.Color.ORANGE);

        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        // The ACTION_SEND intent goes to the launcher first, which forwards it to MainActivity;
        // that forward is then delivered with newIntent.
        main.newIntent(next(send, MainActivity.class));
        Intent share = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LocalShareActivity.class.getName(), share.getComponent().getClassName());
        LocalShareActivity screen = Robolectric.buildActivity(LocalShareActivity.class, share).setup().get();
        assertEquals("shared.jpg", ((TextView) screen.findViewById(R.id.tv_file_name)).getText().toString());
        screen.findViewById(R.id.tv_save).performClick();
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getName(), upload.getComponent().getClassName());
        // The upload screen gets the file list as a serializable extra named upload, whose entries
        // carry the local path.
        List<?> files = (List<?>) upload.getSerializableExtra("upload");
        assertEquals(photo.getPath(), ((GsFileModule.FileEntity) files.get(0)).localPath);

        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        TestEnv.write(doc, "plan");
        // ACTION_VIEW on a text file makes MainActivity open OpenFileActivity, with the file's
        // entity in the extra TYPE_FILE.
        main.newIntent(next(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(doc), "text/plain"), MainActivity.class));
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(OpenFileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("plan.txt", ((GsFileModule.FileEntity) open.getSerializableExtra("TYPE_FILE")).FileName);
        // Takes the main screen through pause, stop and destroy at the end of the test.
        main.pause().stop().destroy();
    }

    /** What the launcher opens for this incoming intent. */
    private static Intent next(Intent incoming, Class<?> expected) {
        // Builds WelcomeActivity with the incoming intent, checks which class it starts, and
        // returns that intent.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, incoming).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
