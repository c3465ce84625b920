package com.welvario.com.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

/** N1 personal info: the mobile number comes from the wallet server (queryWallet). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private static final String MOBILE = "+8613800000000";

    @Before
    public void setUp() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The wallet as createWallet leaves it (the identify screen's request). */
    private static void createWallet() {
        HttpGetUtils.sendPost("http://wallet.example:8079/wallet/", "{\"method\":\"createWallet\",\"userId\":\""
                + TestEnv.USER + "\",\"password\":\"" + Md5Tool.hashKey(TestEnv.PASSWORD).toUpperCase()
                + "\",\"mobilephone\":\"" + MOBILE + "\"}");
    }

    /** As MainActivity opens it from the avatar once an e-mail is bound. */
    private static UserInfoActivity open() {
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
        TestEnv.waitFor(() -> MOBILE.contentEquals(mobile.getText()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_mobile_ebay).getVisibility());
        assertEquals(TestEnv.USER, ((TextView) info.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("Home", ((TextView) info.findViewById(R.id.tv_current_device)).getText().toString());
    }

    @Test
    public void retriesOnceWhenServerUnreachableAndHidesMobileWithoutWallet() throws Exception {
        // no wallet (-71): the row stays hidden
        UserInfoActivity none = open();
        Dialog progress = ShadowDialog.getLatestDialog();
        TestEnv.waitFor(() -> !progress.isShowing());
        assertEquals(View.GONE, none.findViewById(R.id.layout_mobile_ebay).getVisibility());

        // server down at the first request (-111), up again for the one retry
        StubServer.stop();
        UserInfoActivity info = open();
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10); // until the failure is posted, without running it
        }
        StubServer.start();
        createWallet();
        TextView mobile = info.findViewById(R.id.tv_mobile);
        TestEnv.waitFor(() -> MOBILE.contentEquals(mobile.getText()));
    }
}
