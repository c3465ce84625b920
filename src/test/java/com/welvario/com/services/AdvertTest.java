/*
 * Runs two checks under the zh locale, with the stub server started before and stopped after each
 * test. The first starts MainActivity on a new logged-in device, waits for the LAN connection and
 * FloatWindowService, then expects no advert image, no showing dialog and no stored last-show
 * time. The second drives AdvertLogic directly: isCanShow is true, then at once false, then true
 * again once the stored last-show time is over a minute old. goWeb's intent then opens
 * MWebViewActivity, whose WebView loads the advert url.
 */
package com.welvario.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.advet.AdvertBean;
import com.welvario.com.advet.AdvertLogic;
import com.welvario.com.advet.MWebViewActivity;
import com.welvario.com.app.App;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.utils.ACache;
import com.welvario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** R adverts: fetched after connecting on a Chinese phone; a tapped advert opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class AdvertTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.lockFixedPorts();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void connectedMainScreenShowsNoAdvertWhenServerHasNone() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String lan = main.getString(R.string.tv_connect_mode_lan);
        TextView mode = main.findViewById(R.id.tv_connect_mode);
        TestEnv.waitFor(() -> lan.contentEquals(mode.getText()) && App.getInstance().getConnect());
        // the connecting thread starts the watchdog once it has had the advert answer
        TestEnv.started(shadowOf(App.getInstance())::getNextStartedService, FloatWindowService.class);
        assertEquals(View.GONE, main.findViewById(R.id.ivAdvertTop).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // No advert was shown, so no last-show time reached the cache.
        assertNull(App.mAcache.getAsString(AdvertLogic.LastShowTime));
    }

    @Test
    public void showsAtMostOncePerIntervalAndOpensAdvertPage() {
        // isCanShow keeps its last-show time in App.mAcache (the put below changes its answer), so
        // the cache must exist before the first call.
        App.mAcache = ACache.get(App.getInstance());
        AdvertBean bean = new Gson().fromJson(
                "{\"status\":true,\"map\":1,\"url\":\"www.banner-host.example/promo\",\"time\":60}", AdvertBean.class);
        AdvertLogic logic = new AdvertLogic();
        assertTrue(logic.isCanShow(bean));
        // The first true stored the show time, so asking again at once is refused.
        assertFalse(logic.isCanShow(bean));
        App.mAcache.put(AdvertLogic.LastShowTime, String.valueOf(System.currentTimeMillis() - 61000));
        assertTrue(logic.isCanShow(bean));

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records started activities without launching them, so the test builds
        // MWebViewActivity from the recorded intent itself.
        AdvertLogic.goWeb(main, bean); // as a tap on the advert does
        Intent page = shadowOf(main).getNextStartedActivity();
        MWebViewActivity web = Robolectric.buildActivity(MWebViewActivity.class, page).setup().get();
        assertEquals("http://www.banner-host.example/promo",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
