/*
 * Opens MainHelpActivity as a logged-in user and clicks seven topic rows in order, checking each
 * started activity against the entry of pages at the same index. The last intent, for
 * ConnectIpeerActivity, then builds that screen, and the test waits until the file at GsFile's
 * local video path matches the raw introdu_video.mp4 in size and bytes. Finally a click on
 * tvUnicorn must raise a toast that names the user and says the service is not available.
 */
package com.welvario.com.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.ui.help.ConnectIpeerActivity;
import com.welvario.com.ui.help.DealExceptionActivity;
import com.welvario.com.ui.help.EasyInDoorActivity;
import com.welvario.com.ui.help.HandyActivity;
import com.welvario.com.ui.help.MainHelpActivity;
import com.welvario.com.ui.help.MasterStateActivity;
import com.welvario.com.ui.help.RgSoftwareActivity;
import com.welvario.com.ui.help.transport.MainTransportActivity;
import com.welvario.com.utils.GsFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** O1 help: topic pages, the connection video copied out of the app and played, the service chat. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void opensTopicsPlaysIntroVideoAndOpensChat() throws Exception {
        TestEnv.loggedIn();
        MainHelpActivity help = Robolectric.buildActivity(MainHelpActivity.class).setup().get();
        // rows and pages pair up by index, so both arrays must keep the same order and length.
        int[] rows = {R.id.tvDxys, R.id.tvGsjd, R.id.tvJsrm, R.id.tvCsrj, R.id.tvCsgl, R.id.tvYccl, R.id.tvLjyj};
        Class<?>[] pages = {HandyActivity.class, MasterStateActivity.class, EasyInDoorActivity.class,
                RgSoftwareActivity.class, MainTransportActivity.class, DealExceptionActivity.class, ConnectIpeerActivity.class};
        // Declared outside the loop because its last value, the ConnectIpeerActivity intent, is
        // used to build that screen below.
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            help.findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper has run
            next = shadowOf(help).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
        }

        File video = new File(GsFile.getLocalVideoPath());
        // Deleted first, so the file awaited below must be written by this run and not left from
        // an earlier one.
        video.delete();
        Robolectric.buildActivity(ConnectIpeerActivity.class, next).setup();
        // A relative path, resolved against the working directory of the test run.
        byte[] raw = Files.readAllBytes(new File("src/main/res/raw/introdu_video.mp4").toPath());
        // Only the length is polled while the copy is written; the bytes are compared once the
        // size matches.
        TestEnv.waitFor(() -> video.length() == raw.length);
        assertArrayEquals(raw, Files.readAllBytes(video.toPath()));

        // Drains work posted while the video screen was set up, so the next click is taken.
        ShadowLooper.idleMainLooper();
        help.findViewById(R.id.tvUnicorn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Northwind客服 (" + TestEnv.USER + "): customer service is not available", ShadowToast.getTextOfLatestToast());
    }
}
