/*
 * Queues an upload of a temporary file to a folder the device lacks, then advances the main looper
 * until the application context starts an activity. That activity must be
 * CustomTaskFailActivityDialog with FLAG_ACTIVITY_NEW_TASK set, which Android requires when
 * starting from a non-activity context. Built from the same intent, the dialog must list only the
 * failed file and finish when cancelled.
 */
package com.welvario.com.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.customview.CustomTaskFailActivityDialog;
import com.welvario.com.downupload.GsDownUploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** A failed upload makes App open the failed-transfer notice listing it. */
@RunWith(RobolectricTestRunner.class)
public class TransferFailOpensTest {

    @Test
    public void failedUploadOpensTheNotice() throws Exception {
        Open.connected();
        GsDownUploadManager.getInstance().notifyWork();
        File local = File.createTempFile("report", ".txt");
        TestEnv.write(local, "lost");
        // the target folder is not on the device
        GsDownUploadManager.getInstance().uploadFile(0, "no-such-folder", local.getPath(), "report.txt");
        TestEnv.waitFor(() -> {
            // Each poll moves simulated main-looper time forward 1.5 s so delayed posts can run;
            // peeking leaves the intent for getNextStartedActivity below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            return shadowOf(App.getInstance()).peekNextStartedActivity() != null;
        });
        Intent notice = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(CustomTaskFailActivityDialog.class.getName(), notice.getComponent().getClassName());
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        CustomTaskFailActivityDialog dialog = Robolectric.buildActivity(CustomTaskFailActivityDialog.class, notice).setup().get();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // RecyclerView creates no child views until it is laid out, so it is measured and laid out
        // at 800x800 before its rows are counted.
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        assertEquals(1, list.getChildCount());
        // The row shows the local temp file's own name, not the remote name report.txt passed to
        // uploadFile.
        assertEquals(local.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertTrue(dialog.isFinishing());
    }
}
