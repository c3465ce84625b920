/*
 * Follows two flows that cross screens. In the first, a file opened from the cloud list shows up
 * in RecentFileListActivity. In the second, a download fails, is reported, is listed in
 * TransManageActivity, and is resumed once the file is back on the device. Task progress is read
 * from GsDownUploadManager.getTaskState by the file's Id from the root listing. The second test
 * ends by opening the transfer help screen from the transfer list.
 */
package com.welvario.com.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.customview.CustomTaskFailActivityDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.ui.cloud.CloudFileListActivity;
import com.welvario.com.ui.cloud.RecentFileListActivity;
import com.welvario.com.ui.help.transport.MainTransportActivity;
import com.welvario.com.ui.search.OpenFileActivity;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.GsFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.io.File;
import java.util.concurrent.TimeUnit;

/** Recent files; transfer list, resume, failure notice and help. */
public class RecentAndTransferTest extends FilesTestBase {

    @Test
    public void openedFileIsListedInRecents() {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        row(list, "Docs").performClick();
        TestEnv.waitFor(() -> names(list).contains("notes.txt"));
        // Tapping a file row opens it in OpenFileActivity. That is enough to put it in the history
        // a new RecentFileListActivity reads.
        row(list, "notes.txt").performClick();
        assertEquals(OpenFileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        RecentFileListActivity r = Robolectric.buildActivity(RecentFileListActivity.class).setup().get();
        RecyclerView recents = r.findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> names(recents).contains("notes.txt"));
    }

    @Test
    public void failedDownloadIsNoticedListedAndResumed() throws Exception {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        String id = idOf("garden.png");
        // The row's thumbnail must be in before the delete: a failed thumbnail falls back to a
        // download of the whole photo under the same id, which replaces the failed task.
        TestEnv.waitFor(() -> new File(GsFile.getThumbPath(id, "garden.png", 0)).isFile());
        row(list, "garden.png").findViewById(R.id.iv_flag).performClick();
        File remote = new File(disk, "garden.png");
        // The device copy is deleted so the download cannot succeed, and the test then waits for
        // the task to reach state 5.
        remote.delete();
        a.findViewById(R.id.tvDown).performClick();
        Intent trans = shadowOf(a).getNextStartedActivity();
        assertEquals(TransManageActivity.class.getName(), trans.getComponent().getClassName());
        TestEnv.waitFor(() -> GsDownUploadManager.getInstance().getTaskState(id) == 5);
        // Idling the main looper for up to two seconds lets the failure notice start
        // CustomTaskFailActivityDialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(CustomTaskFailActivityDialog.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The transfer screen is built from the intent the list started, and its ListView must
        // hold exactly the one failed task.
        TransManageActivity t = Robolectric.buildActivity(TransManageActivity.class, trans).setup().get();
        ListView downloads = t.findViewById(R.id.listview);
        TestEnv.waitFor(() -> downloads.getAdapter().getCount() == 1);
        View item = downloads.getAdapter().getView(0, null, downloads);
        assertTrue(texts(item).contains("garden.png"));
        assertTrue(texts(item).contains("Restart task")); // the start icon restarts a failed task

        // A new PNG is written to the device path, and ib_pause, acting as restart on the failed
        // task, resumes it until state 3. The local copy then matches the new file's length.
        TestEnv.image(remote, "png", Color.GREEN);
        item.findViewById(R.id.ib_pause).performClick();
        TestEnv.waitFor(() -> GsDownUploadManager.getInstance().getTaskState(id) == 3);
        assertEquals(remote.length(), CloudFileOpsTest.downloaded("garden.png").length());

        t.findViewById(R.id.btn_right).performClick();
        Intent help = shadowOf(t).getNextStartedActivity();
        assertEquals(MainTransportActivity.class.getName(), help.getComponent().getClassName());
        // Building the help screen checks only that it sets up without an error.
        Robolectric.buildActivity(MainTransportActivity.class, help).setup();
    }

    /**
     * Returns the Id of a root file by name, or null when no such file is listed.
     */
    private static String idOf(String name) {
        for (com.welvario.com.model.GsFileModule.FileEntity e
                : com.welvario.com.store.GsDataManager.getInstance().fileMaps.get(ROOT).fileList) {
            if (name.equals(e.FileName)) {
                return e.Id;
            }
        }
        return null;
    }
}
