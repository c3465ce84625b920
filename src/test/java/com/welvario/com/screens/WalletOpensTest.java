/*
 * Opens the user centre on a new logged-in device, with StubServer answering on fixed ports. It
 * then taps the balance row and the promotions entry in turn. Each screen must show its title, and
 * the wallet screen must show a balance of 0.00. Both must reach their empty state without raising
 * any toast.
 */
package com.welvario.com.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.ui.wallet.MyIncomeInfoActivity;
import com.welvario.com.ui.wallet.PromotionsActivity;
import com.welvario.com.ui.wallet.UserCenterActivity;
import com.welvario.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet history and the promotions open from the user centre with the servers' answers. */
@RunWith(RobolectricTestRunner.class)
public class WalletOpensTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void walletHistoryAndPromotionsOpen() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        TestEnv.lockFixedPorts();
        StubServer.start();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        centre.findViewById(R.id.llBalance).performClick();
        MyIncomeInfoActivity income = Open.next(centre, MyIncomeInfoActivity.class);
        Open.shows(income, R.string.label_my_wallet);
        // The balance is checked right away, before the history request has been answered.
        assertEquals("0.00", ((TextView) income.findViewById(R.id.tv_balance)).getText().toString());
        // no wallet yet: an empty history, not a failure
        TestEnv.waitFor(() -> income.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // A null latest toast means no error message was shown while the history loaded.
        assertNull(ShadowToast.getTextOfLatestToast());

        centre.findViewById(R.id.tvPromotions).performClick();
        PromotionsActivity promotions = Open.next(centre, PromotionsActivity.class);
        Open.shows(promotions, R.string.promotions_title);
        // Promotions also come from the server; an empty answer must show rl_no_data rather than
        // an error.
        TestEnv.waitFor(() -> promotions.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
