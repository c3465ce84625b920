/*
 * Checks what App.onCreate sets up and the app-wide hooks it installs. The first test stores a
 * real root listing in GsSp under files and clears the in-memory data. It then runs onCreate
 * again, as at a cold start, and waits for the image loader and for the root entry to reappear in
 * GsDataManager.fileMaps. The second test sends connectivity broadcasts to App's network receiver,
 * then checks that starting an activity after a background period leads to the lock screen.
 */
package com.welvario.com.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.app.CustomCrashHandler;
import com.welvario.com.bean.UserLock;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.lock.LockActivity;
import com.welvario.com.ui.settings.AboutGoonasActivity;
import com.welvario.com.utils.GsSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** App.onCreate, the Application of the manifest, sets everything going. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void startUpReadiesLibrariesAndRestoresTheLastListing() throws Exception {
        TestEnv.newDevice();
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        // A listing saved by a former session, as the file screens leave it.
        GsSocketManager device = GsSocketManager.getInstance();
        // Logs in through the proxy, connects to the test device and fetches the real root
        // listing, which contains beach.jpg, so the restored data can be checked against known
        // content.
        device.gsGproxyInit(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD);
        device.gsConnectPeerEx(TestEnv.deviceId);
        device.gsGPFConnect(4);
        String listing = device.gsGetPathFileId(4, GsSocketManager.ROOT_ID, 0, 0, 100);
        // loginOut empties GsDataManager, so a root entry found afterwards can only come from the
        // saved string.
        GsDataManager.getInstance().loginOut();
        GsSp.getInstance().putString("files", listing);
        // Setting imageLoader to null lets the wait below detect that onCreate set it again.
        App.imageLoader = null;

        app.onCreate(); // as at a cold start, with the saved listing present

        // Part of the start-up work finishes later, so the test polls for both results.
        TestEnv.waitFor(() -> App.imageLoader != null && GsDataManager.getInstance().fileMaps.get(GsSocketManager.ROOT_ID) != null);
        GsFileModule root = GsDataManager.getInstance().fileMaps.get(GsSocketManager.ROOT_ID);
        assertTrue(root.fileList.stream().anyMatch(f -> "beach.jpg".equals(f.FileName)));
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(App.options);
        // onCreate also installs CustomCrashHandler as the default handler for uncaught
        // exceptions.
        assertSame(CustomCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void networkReceiverAndLockHookWork() throws Exception {
        TestEnv.newDevice();
        App app = (App) RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi comes first, then mobile; the switch from Wi-Fi to mobile is what shows the tip.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses its own layout, so its text is read from tv_message_toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message_toast);
        assertEquals(app.getString(R.string.wifi_to_mobile_tip), toast.getText().toString());

        // With a lock set, coming back from the background after the lock time shows the lock screen.
        UserLock.updateUserlock(2, "1234", 1);
        // The app goes to the background and a short time passes; starting any activity afterwards
        // is enough to make the lock screen appear.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Thread.sleep(5);
        Robolectric.buildActivity(AboutGoonasActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
    }
}
