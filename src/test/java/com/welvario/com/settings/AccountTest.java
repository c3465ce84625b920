/*
 * Robolectric tests that drive the account-settings screens (binding an e-mail, changing the
 * password, setting an avatar, managing bound devices, and an account without devices) against
 * GsSocketManager, which keeps accounts and devices in properties files under the
 * welvario.device.root folder. Each test seeds what it needs through GsSocketManager.addAccount or
 * GsSp, builds an activity, fills fields and clicks, then polls with TestEnv.waitFor for a toast,
 * a dialog title or a list size. Results are checked on screen and also behind it, by logging in
 * again, listing devices or reading GsSp.
 */
package com.welvario.com.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.modifyinfo.ChangePasswordAcitivity;
import com.welvario.com.ui.settings.AccountManagerActivity;
import com.welvario.com.ui.settings.AddDeviceActivity;
import com.welvario.com.ui.settings.BindMailActivity;
import com.welvario.com.ui.settings.UnbindResultActivity;
import com.welvario.com.utils.GsSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** E-mail, password, avatar and devices of the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Only passed along: gsGQueryUser and gsGetDevice2 ignore ip and port and read the local users
     * and devices files.
     */
    private static final String IP = Constants.ProxyInitCfg.MAIN_IP;

    /**
     * Returns the checkUser code: 0 when the pair matches, -65 for a wrong password and -71 for an
     * unknown account, so assertEquals(0, login(...)) proves the stored password and not just that
     * the account exists.
     */
    private static int login(String user, String pwd) {
        return GsSocketManager.getInstance().gsGQueryUser(IP, 8190, user, pwd);
    }

    /**
     * Only the latest toast counts, so a later toast with other text hides an earlier match.
     */
    private static void waitToast(int res) {
        String text = RuntimeEnvironment.getApplication().getString(res);
        TestEnv.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void slowClick(View v) throws InterruptedException {
        Thread.sleep(850); // Util.isFastDoubleClick drops taps closer than 800 ms
        v.performClick();
    }

    /** A taken e-mail is refused with its own message; a free one is bound and the success dialog shows. */
    @Test
    public void bindEmail() throws Exception {
        Screens.connected();
        // With a null device name, seed only writes users.properties and returns 0. The address
        // now exists, so gsBindEmail answers -70 for it before it changes any account.
        GsSocketManager.addAccount("taken@example.com", "x", null);
        BindMailActivity a = Robolectric.buildActivity(BindMailActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_bind);
        et.setText("taken@example.com");
        slowClick(a.findViewById(R.id.bt_confirm));
        waitToast(R.string.device_has_bind);

        // A free address makes gsBindEmail drop the old account key, store the e-mail with the
        // submitted password and move the account's devices to it. If the old account is the
        // session user, the session switches to the e-mail as well.
        et.setText("new@example.com");
        slowClick(a.findViewById(R.id.bt_confirm));
        String tip = a.getString(R.string.bind_email_success_tip);
        // Screens.inDialog reports a missing view with an AssertionError. Catching it turns "no
        // dialog yet" into false, so the wait keeps polling instead of failing.
        TestEnv.waitFor(() -> {
            try {
                return tip.contentEquals(((TextView) Screens.inDialog(R.id.tv_title)).getText());
            } catch (AssertionError e) {
                return false;
            }
        });
        // The e-mail must now log in with TestEnv.PASSWORD, which holds only if the bind stored
        // that password under the new name.
        assertEquals(0, login("new@example.com", TestEnv.PASSWORD));
        Screens.inDialog(R.id.bt_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    /** A wrong old password fails; the right one changes it on the server and in GsSp. */
    @Test
    public void changePassword() throws Exception {
        Screens.connected();
        ChangePasswordAcitivity a = Robolectric.buildActivity(ChangePasswordAcitivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText("wrong1");
        ((EditText) a.findViewById(R.id.et_new_pwd)).setText("newpass1");
        ((EditText) a.findViewById(R.id.et_renew_pwd)).setText("newpass1");
        // The old password is wrong, so gsChangePasswordId stops at checkUser with -65 and
        // users.properties stays as it was.
        a.findViewById(R.id.bt_confirm).performClick();
        waitToast(R.string.modify_password_fail);

        ((EditText) a.findViewById(R.id.et_old_pwd)).setText(TestEnv.PASSWORD);
        a.findViewById(R.id.bt_confirm).performClick();
        waitToast(R.string.modify_password_success);
        // The saved login password under key passWord must follow the change, as well as the
        // account file checked next.
        assertEquals("newpass1", GsSp.getInstance().getString("passWord"));
        assertEquals(0, login(TestEnv.USER, "newpass1"));
        assertTrue(a.isFinishing());
    }

    /** Avatar from the gallery: picked photo is compressed and stored on the device as the account's picture. */
    @Test
    public void changeAvatarFromGallery() throws Exception {
        Screens.connected();
        File photo = new File(TestEnv.disk, "beach.jpg");
        ChangePasswordAcitivity a = Robolectric.buildActivity(ChangePasswordAcitivity.class).setup().get();
        a.findViewById(R.id.avatar).performClick();
        // The gallery option is found by its literal label, so changing that string breaks the
        // lookup.
        Screens.textInDialog("从相册选择").performClick();

        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(picker);
        // The intent is turned into a real activity so that its own start-up runs and issues the
        // ACTION_PICK request checked below. A plain Activity is used when the intent names no
        // component.
        Activity gallery = Robolectric.buildActivity(picker.getComponent() == null ? Activity.class
                : Class.forName(picker.getComponent().getClassName()).asSubclass(Activity.class), picker).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // No gallery runs here, so the pick result is delivered by hand as RESULT_OK with a file
        // Uri of the test photo.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        android.app.AlertDialog preview = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no preview of the picked photo", preview);
        preview.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        waitToast(R.string.upload_headicon_success);
        // gsPutSelfPic copies to <root>/<deviceId>/.meta/avatar/<session user, with / turned into
        // _>. This path therefore matches only while the session user is TestEnv.USER on device
        // TestEnv.deviceId.
        File stored = new File(System.getProperty("welvario.device.root"), TestEnv.deviceId + "/.meta/avatar/" + TestEnv.USER);
        assertTrue(stored.length() > 0);
    }

    /**
     * A RecyclerView creates child views only during layout. Each poll therefore measures it at
     * exactly 1080 by 1920, lays it out and idles the main looper before counting its children.
     */
    private static View row(RecyclerView rv, int index) {
        TestEnv.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            return rv.getChildCount() > index;
        });
        return rv.getChildAt(index);
    }

    private static String name(RecyclerView rv, int index) {
        return ((TextView) row(rv, index).findViewById(R.id.tvDeviceName)).getText().toString();
    }

    /**
     * Returns false while no dialog is up, because Screens.inDialog then throws AssertionError.
     */
    private static boolean titled(String title) {
        try {
            return title.equals(((TextView) Screens.inDialog(R.id.tv_title)).getText().toString());
        } catch (AssertionError none) {
            return false;
        }
    }

    /** List, add (wrong then right device password), switch, set default, rename, unbind. */
    @Test
    public void manageDevices() throws Exception {
        Screens.connected();
        GsSp.getInstance().putString("defalutid", "");
        // Account 300002 with password 000000 owns Office. seed picks one above the highest
        // existing device id, with 100001 as the floor; for example, it gives 100002 when only
        // 100001 exists.
        long office = GsSocketManager.addAccount("300002", "000000", "Office");
        AccountManagerActivity a = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // At first only the logged-in account's own device, Home, is listed, because Office still
        // belongs to 300002.
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(name(rv, 0), name(rv, 0).contains("Home"));

        // The activity's root layout is the first child of android.R.id.content, and the add
        // control is taken by its position in that layout.
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(page.getChildCount() - 1).performClick(); // "add device" below the list
        ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        AddDeviceActivity adder = Robolectric.buildActivity(AddDeviceActivity.class, add.intent).setup().get();
        // The account field carries the id et_renew_pwd. The password field is found by position,
        // as the sibling right after tv_tips_sub_title.
        EditText account = adder.findViewById(R.id.et_renew_pwd);
        EditText pwd = (EditText) ((android.view.ViewGroup) account.getParent()).getChildAt(
                ((android.view.ViewGroup) account.getParent()).indexOfChild(adder.findViewById(R.id.tv_tips_sub_title)) + 1);
        account.setText("300002");
        // 999999 is wrong for 300002, so the second checkUser in gsTransferUserID returns -65 and
        // nothing moves.
        pwd.setText("999999");
        adder.findViewById(R.id.bt_confirm).performClick();
        TestEnv.waitFor(() -> titled(adder.getString(R.string.add_device_err_password_invalid))); // the request runs off the UI thread
        Screens.inDialog(R.id.bt_confirm).performClick();
        // With the right password, gsTransferUserID checks that 300002 owns a device and has no @
        // in its name. It then gives Office to the logged-in account.
        pwd.setText("000000");
        adder.findViewById(R.id.bt_confirm).performClick();
        TestEnv.waitFor(() -> titled(adder.getString(R.string.dialog_success_add_device)));
        Screens.inDialog(R.id.bt_confirm).performClick();
        assertTrue(adder.isFinishing());
        // Robolectric does not route AddDeviceActivity's result back to its caller, so the result
        // code is handed to AccountManagerActivity by hand. The reload it triggers adds the second
        // row.
        shadowOf(a).receiveResult(add.intent, shadowOf(adder).getResultCode(), null);
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(name(rv, 1).contains("Office"));

        // switch to the new device
        ((android.view.ViewGroup) row(rv, 1).findViewById(R.id.layoutSwipe)).getChildAt(0).performClick();
        Screens.inDialog(R.id.tvSure).performClick();
        TestEnv.waitFor(() -> App.getInstance().getconnectdeviceid() == office);

        // set it as default
        row(rv, 1).findViewById(R.id.imageStatus).performClick();
        assertEquals(String.valueOf(office), GsSp.getInstance().getString("defalutid"));

        // rename it
        row(rv, 1).findViewById(R.id.tvDeviceName).performClick();
        ((EditText) Screens.inDialog(R.id.et_input)).setText("Study");
        Screens.inDialog(R.id.bt_confirm).performClick();
        TestEnv.waitFor(() -> name(rv, 1).contains("Study"));

        // unbind it: the result page shows the device's own new account
        row(rv, 1).findViewById(R.id.ivDelete).performClick();
        // Confirming calls gsGUnbindDevicieId. It gives the device to an account named by six
        // digits of its id, with password 000000, and disconnects it if it is the connected
        // device.
        Screens.inDialog(R.id.tvSure).performClick();
        TestEnv.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UnbindResultActivity.class.getName(), result.getComponent().getClassName());
        UnbindResultActivity done = Robolectric.buildActivity(UnbindResultActivity.class, result).setup().get();
        // The expected name is id % 1000000 padded to six digits: id 100002 gives 100002, and id
        // 1000005 would give 000005.
        assertEquals(String.format("%06d", office % 1000000),
                ((TextView) done.findViewById(R.id.tvAccount)).getText().toString().trim());
        assertEquals("", GsSp.getInstance().getString("defalutid"));
        assertTrue(GsSocketManager.getInstance().gsGetDevice2(IP, 8190, TestEnv.USER, TestEnv.PASSWORD).contains("Home"));
    }

    /** An account without devices: the loading dialog ends and the list is empty. */
    @Test
    public void noDevicesEndsLoading() throws Exception {
        Screens.connected();
        // With a null device name, the account owns nothing, so gsGetDevice2 returns an empty
        // common array.
        GsSocketManager.addAccount("nodevice@example.com", "123456", null);
        GsSp.getInstance().putString("email", "nodevice@example.com");
        GsSp.getInstance().putString("passWord", "123456");
        AccountManagerActivity a = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        // First wait for the dialog to exist, then for it to stop showing. Waiting only for "not
        // showing" could pass before loading starts.
        TestEnv.waitFor(() -> MyProgressDialog.dialog != null && MyProgressDialog.dialog.get() != null);
        TestEnv.waitFor(() -> !MyProgressDialog.dialog.get().isShowing());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
