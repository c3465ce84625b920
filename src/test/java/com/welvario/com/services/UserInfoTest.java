/*
 * Each test sets up a new logged-in device with StubServer on fixed ports. It opens
 * UserInfoActivity with a GsDevice nicknamed Home, the same way the main screen would. With a
 * wallet created first, the mobile row must show the stored number along with the account and
 * device name. Without a wallet, and again with the server stopped, the row stays hidden, and the
 * count of logged queries shows whether the screen retried.
 */
package com.welvario.com.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.advet.HttpGetUtils;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.superfileview.Md5Tool;
import com.welvario.com.ui.wallet.UserInfoActivity;
import com.welvario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Personal info: the mobile number comes from the wallet server (queryWallet). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private static final String MOBILE = "+8613800000000";

    @Before
    public void setUp() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        TestEnv.lockFixedPorts();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The wallet as createWallet leaves it (the identify screen's request). */
    private static void createWallet() {
        // Posts createWallet for the test user with the upper-cased Md5Tool.hashKey of the
        // password and the MOBILE number, so the query made on opening finds a wallet.
        HttpGetUtils.sendPost("http://wallet.example:8079/wallet/", "{\"method\":\"createWallet\",\"userId\":\""
                + TestEnv.USER + "\",\"password\":\"" + Md5Tool.hashKey(TestEnv.PASSWORD).toUpperCase()
                + "\",\"mobilephone\":\"" + MOBILE + "\"}");
    }

    /** As MainActivity opens it from the avatar once an e-mail is bound. */
    private static UserInfoActivity open() {
        // A GsDevice with only a nickname is enough for the current-device row, which must read
        // Home.
        GsDevice device = new GsDevice();
        device.nickname = "Home";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("EXTRA_GS_BEAN", device);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsAccountDeviceAndMobileFromWallet() {
        createWallet();
        UserInfoActivity info = open();
        TextView mobile = info.findViewById(R.id.tv_mobile);
        // The number arrives asynchronously from the server, so the field is polled.
        TestEnv.waitFor(() -> MOBILE.contentEquals(mobile.getText()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_mobile_ebay).getVisibility());
        assertEquals(TestEnv.USER, ((TextView) info.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("Home", ((TextView) info.findViewById(R.id.tv_current_device)).getText().toString());
    }

    private static long requests() {
        // Counts the UserCenterLogic log lines starting with "url:", taken here as one per request
        // sent.
        return ShadowLog.getLogsForTag("UserCenterLogic").stream().filter(l -> l.msg.startsWith("url:")).count();
    }

    /** Opens the screen and waits until its last request is answered; returns the requests it made. */
    private static long requestsOnOpen(UserInfoActivity[] out) {
        // ShadowLog keeps logs from earlier opens, so this open's requests are the difference from
        // the count taken before it.
        long before = requests();
        out[0] = open();
        // The loading dialog hides once the last answer arrives, so after this wait the count is
        // final.
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return requests() - before;
    }

    @Test
    public void asksOnceWithoutWalletAndRetriesOnceWhenServerUnreachable() {
        // A one-element array lets the helper return the activity it opened alongside the count.
        UserInfoActivity[] info = new UserInfoActivity[1];
        assertEquals(1, requestsOnOpen(info)); // -71: no wallet, no retry
        assertEquals(View.GONE, info[0].findViewById(R.id.layout_mobile_ebay).getVisibility());

        // Stopping StubServer makes the wallet server unreachable for the second open.
        StubServer.stop();
        assertEquals(2, requestsOnOpen(info)); // -111: one retry, then it gives up
        assertEquals(View.GONE, info[0].findViewById(R.id.layout_mobile_ebay).getVisibility());
    }
}
