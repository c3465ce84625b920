package com.welvario.com.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.cloud.CloudFileListActivity;
import com.welvario.com.ui.cloud.RecentFileListActivity;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.GsFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Recent files: rename on the device (from the row and from More), remove from the list only, download. */
public class RecentFilesTest extends FilesTestBase {

    /** Opens memo.txt and todo.txt from the cloud list, then the recent files, once both are listed. */
    private RecentFileListActivity openTwoThenRecents() throws Exception {
        TestEnv.write(new File(disk, "memo.txt"), "call home");
        TestEnv.write(new File(disk, "todo.txt"), "paint");
        CloudFileListActivity c = openCloud();
        RecyclerView cloud = c.findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> names(cloud).contains("todo.txt"));
        row(cloud, "memo.txt").performClick();
        Thread.sleep(900); // taps closer than 800 ms are dropped
        row(cloud, "todo.txt").performClick();
        // The recents screen is built after both taps, so it reads a history that already holds
        // both entries.
        RecentFileListActivity a = Robolectric.buildActivity(RecentFileListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> names(list).contains("memo.txt") && names(list).contains("todo.txt"));
        return a;
    }

    @Test
    public void renameRemoveAndDownloadRecents() throws Exception {
        RecentFileListActivity a = openTwoThenRecents();
        RecyclerView list = a.findViewById(R.id.recyclerView);

        // memo.txt's uuid is read before the rename, while the history still holds the old name;
        // the download check at the end needs it.
        String memoId = null;
        for (RecentFile r : SearchLogic.getInstance().getReadHistory()) {
            // Keeps the last matching uuid and leaves memoId unchanged for other entries.
            memoId = r.FileName.equals("memo.txt") ? r.uuid : memoId;
        }
        // The row's bt_rename works without ticking the row. note becomes note.txt on the device
        // and in the list.
        row(list, "memo.txt").findViewById(R.id.bt_rename).performClick();
        dialog(R.id.tvContent, "note", R.id.tvSure);
        TestEnv.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.rename_success).equals(toast()));
        assertTrue(new File(disk, "note.txt").isFile());
        assertFalse(new File(disk, "memo.txt").exists());
        assertTrue(names(list).contains("note.txt"));

        row(list, "todo.txt").findViewById(R.id.iv_flag).performClick();
        a.findViewById(R.id.tvDelete).performClick();
        dialog(0, null, R.id.tvSure);
        // Removal is checked without waiting: the row and the history entry are gone right away,
        // and the device file stays.
        assertFalse(names(list).contains("todo.txt"));
        for (RecentFile r : SearchLogic.getInstance().getReadHistory()) {
            assertFalse(r.FileName.equals("todo.txt"));
        }
        assertTrue(new File(disk, "todo.txt").isFile());

        row(list, "note.txt").findViewById(R.id.iv_flag).performClick();
        a.findViewById(R.id.tvDown).performClick();
        assertEquals(TransManageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A bare entity with the new name and the uuid read before the rename rebuilds the local
        // path the download is written to.
        GsFileModule.FileEntity e = new GsFileModule.FileEntity();
        e.FileName = "note.txt";
        e.Id = memoId;
        File local = new File(GsFile.getAllDataPath(e));
        // call home is 9 bytes, so the wait ends once the whole renamed file has been copied.
        TestEnv.waitFor(() -> local.length() == "call home".length());
    }

    /** Ticks the row, opens More and confirms Rename with this name. */
    private static void renameFromMore(RecentFileListActivity a, RecyclerView list, String from, String to) {
        row(list, from).findViewById(R.id.iv_flag).performClick();
        a.findViewById(R.id.tvMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvReName).performClick();
        dialog(R.id.tvContent, to, R.id.tvSure);
    }

    @Test
    public void renameFromMore() throws Exception {
        RecentFileListActivity a = openTwoThenRecents();
        RecyclerView list = a.findViewById(R.id.recyclerView);

        // An empty name is refused at once with rename_fail, and memo.txt stays on the device.
        renameFromMore(a, list, "memo.txt", "");
        assertEquals(a.getString(R.string.rename_fail), toast());
        assertTrue(new File(disk, "memo.txt").isFile());
        renameFromMore(a, list, "memo.txt", "note");
        TestEnv.waitFor(() -> names(list).contains("note.txt"));
        // This rename starts only after note.txt is listed. Afterwards both device files carry the
        // new names and neither old name remains.
        renameFromMore(a, list, "todo.txt", "chores");
        TestEnv.waitFor(() -> names(list).contains("chores.txt"));
        assertTrue(new File(disk, "note.txt").isFile() && new File(disk, "chores.txt").isFile());
        assertFalse(new File(disk, "memo.txt").exists() || new File(disk, "todo.txt").exists());
    }
}
