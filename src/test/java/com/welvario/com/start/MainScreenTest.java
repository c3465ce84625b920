/*
 * Exercises MainActivity against the simulated device from TestEnv. connectedMain builds the
 * screen and waits until it shows LAN mode, App reports a connection and the photo tile shows (2);
 * every test except the no-device one starts from there. The tests check the counts, space and
 * address texts, the avatar, the auto-backup label, and the encrypted-folder switch against the
 * device's own path-password status. They also check which screen each tile, title button and
 * drawer row starts, and that the drawer opens. The shared controller is torn down after each
 * test, and text and connectedMain are reused by SessionTest.
 */
package com.welvario.com.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.music.MusicListActivity;
import com.welvario.com.ui.cloud.CloudFileListActivity;
import com.welvario.com.ui.cloud.RecentFileListActivity;
import com.welvario.com.ui.contacts.ContactsListActivity;
import com.welvario.com.ui.doc.DocumentActivity;
import com.welvario.com.ui.help.MainHelpActivity;
import com.welvario.com.ui.multiaccount.MultiAccountActivity;
import com.welvario.com.ui.photo.MainPhotoActivity;
import com.welvario.com.ui.search.SearchHisActivity;
import com.welvario.com.ui.settings.AboutGoonasActivity;
import com.welvario.com.ui.settings.AccountManagerActivity;
import com.welvario.com.ui.settings.AutoBackUpActivity;
import com.welvario.com.ui.settings.BindMailActivity;
import com.welvario.com.ui.settings.ClearCacheActivity;
import com.welvario.com.ui.settings.FloatWindowGrantActivity;
import com.welvario.com.ui.settings.SecurityCenterActivity;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.ui.video.MainVideoActivity;
import com.welvario.com.ui.wallet.UserInfoActivity;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsSp;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Connecting to the default device, the device's state, encrypted folders and the ways out of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set by each test that builds the main screen; while it is null, tearDown has nothing to
     * close.
     */
    private ActivityController<MainActivity> controller;

    /**
     * A wrong id or a view that is not a TextView fails with an exception rather than giving a
     * false match.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the main screen as the launcher does for a logged-in user and waits for the connection. */
    static ActivityController<MainActivity> connectedMain() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        String lan = main.getString(R.string.tv_connect_mode_lan);
        // Waiting on all three together means the returned screen has both its connection and its
        // first tile counts, so callers can click tiles or read counts at once.
        TestEnv.waitFor(() -> lan.equals(text(main, R.id.tv_connect_mode)) && App.getInstance().getConnect()
                && text(main, R.id.tv_photo_num).equals("(2)"));
        return c;
    }

    @After
    public void tearDown() {
        // Closed in lifecycle order, pause then stop then destroy, so what the screen set up while
        // running is released before the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void connectsAndShowsDeviceState() throws Exception {
        // A fresh device plus a stored login, so the screen connects as it would for a returning
        // user.
        TestEnv.newDevice();
        TestEnv.loggedIn();
        // Puts a red PNG avatar in a .meta/avatar folder beside the device's disk folder, named by
        // the user with no extension.
        TestEnv.image(new File(TestEnv.disk.getParentFile(), ".meta/avatar/" + TestEnv.USER), "png", java.awt.Color.RED);
        // One recent-file row in the local database accounts for the expected recent count of (1).
        EntityManager.getInstance().getRecentFileDao().insert(new RecentFile(null, "id1", "beach.jpg", 10, 1, 0, 0, 0, 0, false, "/beach.jpg", null, 0, 0));
        controller = connectedMain();
        MainActivity main = controller.get();
        // These three texts fill in after the connection, so the test waits for them rather than
        // reading them once.
        TestEnv.waitFor(() -> text(main, R.id.tv_recent_num).equals("(1)") && text(main, R.id.tv_total).endsWith("G")
                && text(main, R.id.tv_lan_ip).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));

        assertEquals("(1)", text(main, R.id.tv_video_num));
        assertEquals("(1)", text(main, R.id.tv_music_num));
        assertEquals("(2)", text(main, R.id.tv_doc_num));
        assertEquals("(0)", text(main, R.id.tv_address_num));
        // Free space is shown in gigabytes with two decimals, for example 12.34G.
        assertTrue(text(main, R.id.tv_available).matches("\\d+\\.\\d\\dG"));
        assertTrue(text(main, R.id.tv_remain).endsWith("%"));
        assertTrue(text(main, R.id.tv_wan_ip).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
        assertEquals(TestEnv.deviceId, App.getInstance().getconnectdeviceid());
        // With no auto-backup setting stored, the label reads as disabled.
        assertEquals(main.getString(R.string.tv_auto_backup_unable), text(main, R.id.tv_auto_backup));
        // The avatar is fetched with each refresh; the one at connect time may meet the 1 s mode
        // timer's earlier "offline" update, so ask for the refresh account management sends.
        main.sendBroadcast(new Intent(MainActivity.ACTION_REFRESH_ACCOUNT_DATA));
        // The fetched avatar is saved in the photo folder as the user name plus .png.
        File avatar = new File(GsFile.getPhotoDir() + TestEnv.USER + ".png");
        ImageView shown = main.findViewById(R.id.avatar);
        // A value of -1 means the drawable was not made from a resource, so the view now shows the
        // downloaded picture instead of a resource image.
        TestEnv.waitFor(() -> avatar.isFile() && icon(shown) == -1);

        // Stored as the string "true" in App.mAcache; the label is read again on resume, so
        // pausing and resuming is enough to see it change.
        App.mAcache.put("isEnableAutoBackUpPhoto", "true");
        controller.pause().resume();
        assertEquals(main.getString(R.string.tv_auto_backup_enable), text(main, R.id.tv_auto_backup));
    }

    @Test
    public void noBoundDeviceOpensAddDeviceAndTilesNeedConnection() throws Exception {
        TestEnv.newDevice();
        // A new account with no device, stored as the logged-in user, so the screen has no device
        // to connect to.
        GsSocketManager.addAccount("solo@example.com", "pw", null);
        GsSp.getInstance().putString("email", "solo@example.com");
        GsSp.getInstance().putString("passWord", "pw");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With no bound device the screen starts AddDeviceActivity on its own; the class is
        // matched by name.
        TestEnv.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("com.welvario.com.ui.settings.AddDeviceActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Without a connection the photo tile starts nothing and shows connect_peer_fail instead.
        main.findViewById(R.id.rl_photo).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.connect_peer_fail), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Gives the resource id the view's drawable was created from, or -1 when it was not created
     * from a resource.
     */
    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the password dialog from the lock switch, types pwd and confirms; it takes the newest
     * dialog, so no other dialog may open in between.
     */
    private void enterFolderPassword(MainActivity main, String pwd) {
        main.findViewById(R.id.iv_encrypt_switch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_pwd)).setText(pwd);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void showsAndHidesEncryptedFolders() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        GsSocketManager device = GsSocketManager.getInstance();
        // Sets the folder password "folderpw" through GsSocketManager's own calls before the
        // screen starts, in the order init, connect to the device, gsGPFConnect, then update; the
        // update returns 0 on success.
        device.gsGproxyInit(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD);
        device.gsConnectPeerEx(TestEnv.deviceId);
        device.gsGPFConnect(4);
        assertEquals(0, device.gsGPFUpdatePathPassword(4, "", "folderpw", 1));
        controller = connectedMain();
        MainActivity main = controller.get();
        ImageView sw = main.findViewById(R.id.iv_encrypt_switch);
        // Identity 0 is the locked state the switch starts in, and the switch is waited for until
        // it is shown.
        TestEnv.waitFor(() -> App.getInstance().getUserIdentity() == 0 && sw.isShown());
        assertEquals(R.mipmap.folder_close, icon(sw));

        enterFolderPassword(main, "wrong");
        // A wrong password gives set_user_identity_fail and leaves the identity at 0.
        TestEnv.waitFor(() -> main.getString(R.string.set_user_identity_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, App.getInstance().getUserIdentity());

        enterFolderPassword(main, "folderpw");
        // The right password sets identity 1 and the open-folder icon, and the device then reports
        // status 1 for that path.
        TestEnv.waitFor(() -> App.getInstance().getUserIdentity() == 1 && icon(sw) == R.mipmap.folder_open);
        int[] status = new int[1];
        device.gsGPFGetPathPasswordStatus(4, status);
        assertEquals(1, status[0]);

        // A click while the folders are open locks them again without a dialog, and the device's
        // status goes back to 0.
        sw.performClick();
        TestEnv.waitFor(() -> App.getInstance().getUserIdentity() == 0 && icon(sw) == R.mipmap.folder_close);
        device.gsGPFGetPathPasswordStatus(4, status);
        assertEquals(0, status[0]);
    }

    @Test
    public void tilesTitleButtonsAndDrawerRowsOpenTheirScreens() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        controller = connectedMain();
        MainActivity main = controller.get();
        // Each pair is a clickable view id and the activity it must start; drawer rows are clicked
        // directly, without opening the drawer first.
        Object[][] ways = {
                {R.id.rl_photo, MainPhotoActivity.class}, {R.id.rl_video, MainVideoActivity.class},
                {R.id.rl_music, MusicListActivity.class}, {R.id.rl_doc, DocumentActivity.class},
                {R.id.rl_recent, RecentFileListActivity.class}, {R.id.rl_address_book, ContactsListActivity.class},
                {R.id.rl_disk, CloudFileListActivity.class}, {R.id.rl_security_center, SecurityCenterActivity.class},
                {R.id.ib_transmisson, TransManageActivity.class}, {R.id.et_search_condi, SearchHisActivity.class},
                {R.id.avatar, UserInfoActivity.class}, {R.id.rl_device, AccountManagerActivity.class},
                {R.id.rl_email, BindMailActivity.class}, {R.id.rl_clear_cache, ClearCacheActivity.class},
                {R.id.rl_about_us, AboutGoonasActivity.class}, {R.id.rl_help_des, MainHelpActivity.class},
                {R.id.rl_auto_backup, AutoBackUpActivity.class}, {R.id.rl_float_window_set, FloatWindowGrantActivity.class},
                {R.id.rl_multi_account_manager, MultiAccountActivity.class}};
        for (Object[] way : ways) {
            main.findViewById((Integer) way[0]).performClick();
            // getNextStartedActivity also removes the intent, so each pass sees only the start
            // made by its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            // The expected class's simple name is the failure message, so a view that started
            // nothing is named.
            assertNotNull(((Class<?>) way[1]).getSimpleName(), next);
            assertEquals(((Class<?>) way[1]).getName(), next.getComponent().getClassName());
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ib_set).performClick();
        // Up to 40 steps of 50 ms, 2 s of simulated time, for the drawer to slide open from the
        // end side.
        for (int i = 0; i < 40 && !drawer.isDrawerOpen(Gravity.END); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll(); // the slide moves on as frames are drawn
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
    }
}
