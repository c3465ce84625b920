package com.welvario.com.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.welvario.com.R;
import com.welvario.com.app.CustomCrashHandler;
import com.welvario.com.ui.SendErrorReportActivity;
import com.welvario.com.utils.SdLogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** T error report: a crash in a thread of the app is written to the app log and opens the report screen, which shares that log. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {

    @Test
    public void crashOpensReportThatSharesTheLog() throws Exception {
        // App.onCreate installed the handler; here it is put first in line, so nothing after it ends the test JVM
        Thread.setDefaultUncaughtExceptionHandler(null);
        CustomCrashHandler.getInstance().setCustomCrashHanler(RuntimeEnvironment.getApplication());
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("disk gone");
        }, "worker");
        worker.start();
        worker.join();
        File log = new File(SdLogUtils.getLogPath());
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("crash in thread worker"));
        assertTrue(text.contains("IllegalStateException: disk gone"));

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendErrorReportActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SendErrorReportActivity report = Robolectric.buildActivity(SendErrorReportActivity.class, open).setup().get();
        report.findViewById(R.id.bt_confirm).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        Intent chooser = shadowOf(report).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertArrayEquals(Files.readAllBytes(log.toPath()), report.getContentResolver().openInputStream(stream).readAllBytes());
    }
}
