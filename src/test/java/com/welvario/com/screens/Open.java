package com.welvario.com.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.ACache;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** Test support: a logged-in, connected account, and opening the screen another screen started. */
final class Open {
    private Open() {
    }

    /** New device, login through GsJniManager, connected as MainActivity leaves it. */
    static void connected() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        // The cache is set and any earlier session logged out before the login, so it starts from
        // a fresh state.
        App.mAcache = ACache.get(App.getInstance());
        GsDataManager.getInstance().loginOut();
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        // login answers through a callback; the wait below ends once any response has been set,
        // whatever its result.
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        TestEnv.waitFor(() -> r.get() != null);
        // Peer connection, connected device id and GPF setup all come before the connected flag,
        // which is set last.
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        App.getInstance().setconnectdeviceid(TestEnv.deviceId);
        GPFManager.initAllGPF();
        App.getInstance().setConnect(true);
    }

    /** The activity `from` started last, checked to be of class cls and set up from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second call for the same start returns
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the started intent so its extras reach the new activity's onCreate.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first TextView under root whose text is exactly this, or null. */
    static TextView text(View root, String text) {
        // Only shown views match, so a hidden text with the same words is skipped; the search is
        // depth-first, so the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Fails unless the activity shows this string resource as a text. */
    static void shows(Activity a, int stringId) {
        String s = a.getString(stringId);
        assertNotNull(a.getClass().getSimpleName() + " does not show \"" + s + "\"", text(a.getWindow().getDecorView(), s));
    }
}
