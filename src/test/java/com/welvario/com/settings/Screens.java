package com.welvario.com.settings;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.config.Constants;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.ACache;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.SharedPreferencesHelper;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Test support: a logged-in, connected account as LoginActivity and MainActivity leave it, and view look-ups. */
public final class Screens {
    /**
     * Static helpers only.
     */
    private Screens() {
    }

    /** New device, login through GsJniManager, connection through GsUtil.changeDevice, MainActivity's cache. */
    public static void connected() throws Exception {
        // Order matters: a fresh device, logged-in state and a stored username come before the
        // login call that uses them.
        TestEnv.newDevice();
        TestEnv.loggedIn();
        SharedPreferencesHelper.getInstance(App.getInstance()).setString("username", TestEnv.USER);
        AtomicReference<GsSimpleResponse> ref = new AtomicReference<>();
        // The login answer arrives later through the callback; the wait below runs the looper
        // until it lands.
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, ref::set);
        TestEnv.waitFor(() -> ref.get() != null);
        // Without a successful device change, later steps would run unconnected.
        assertTrue(GsUtil.changeDevice(TestEnv.deviceId));
        // Done here as MainActivity does it, for screens that read App.mAcache.
        App.mAcache = ACache.get(App.getInstance());
    }

    /** The view with this id in the newest showing dialog that has one. */
    public static View inDialog(int id) {
        // The shown list keeps dismissed dialogs, so it is walked from the newest and closed ones
        // are skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        // Fails with the id, not null, so the test names what was missing.
        throw new AssertionError("no showing dialog with view " + id);
    }

    /** The newest showing dialog's TextView whose text is exactly this. */
    public static View textInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View v = d.isShowing() ? withText(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no showing dialog with text " + text);
    }

    /** The first TextView under root whose text is exactly this, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares exactly, including styled text, without toString. The search is
        // depth-first, and the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
