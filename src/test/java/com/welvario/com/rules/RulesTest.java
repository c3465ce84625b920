/*
 * Checks the rules the app's lists and transfers rest on by calling the app's own logic classes
 * and reading back what they stored. done wraps a callback-based call: it waits for the code the
 * call reports and requires it to be 0. The search and read histories are filled, read and cleared
 * through SearchLogic. Transfers run through GsDownUploadManager, and their rows are read back
 * with greenDAO queries. The date formatters are run under a fixed UTC default zone.
 */
package com.welvario.com.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvario.com.TestEnv;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.TransManageDao;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.greendaobean.SearchHistoryBean;
import com.welvario.com.greendaobean.TransManage;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.settings.Screens;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.LongToDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The storage, file-name, database and date rules the jobs rest on, through the app's own callers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final String ROOT = "00000000-0000-0000-0000-000000000000";

    private static void done(java.util.function.Consumer<AtomicInteger> start) {
        // Integer.MIN_VALUE marks that no callback has run yet; the wait ends on any other code,
        // and only 0 passes.
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        start.accept(code);
        TestEnv.waitFor(() -> code.get() != Integer.MIN_VALUE);
        assertEquals(0, code.get());
    }

    private static List<String> history(String type) {
        AtomicReference<List<SearchHistoryBean>> ref = new AtomicReference<>();
        // The history arrives through a callback, and only its content strings are compared.
        SearchLogic.getInstance().getSearchHistory(type, ref::set);
        TestEnv.waitFor(() -> ref.get() != null);
        return ref.get().stream().map(SearchHistoryBean::getContent).collect(Collectors.toList());
    }

    /** SearchActivity's history: newest first, a repeat moves to the top once, 20 kept per type, types apart. */
    @Test
    public void searchHistoryNewestFirstDedupedAndCapped() {
        SearchLogic logic = SearchLogic.getInstance();
        // Saving beach, notes and beach leaves beach on top and notes second, with the first beach
        // gone.
        for (String s : new String[]{"beach", "notes", "beach"}) {
            done(c -> logic.saveSearchHistory("0", s, c::set));
        }
        done(c -> logic.saveSearchHistory("1", "song", c::set));
        List<String> expected = new ArrayList<>();
        expected.add("beach");
        expected.add("notes");
        assertEquals(expected, history("0"));
        // The 25 saves bring type "0" to 27 entries, and with 20 kept the list runs from q24 down
        // to q5, dropping beach, notes and q0 to q4.
        for (int i = 0; i < 25; i++) {
            int n = i;
            done(c -> logic.saveSearchHistory("0", "q" + n, c::set));
        }
        List<String> capped = history("0");
        assertEquals(20, capped.size());
        assertEquals("q24", capped.get(0));
        assertEquals("q5", capped.get(19));
        // Clearing type "0" must leave type "1" and its song entry in place.
        done(c -> logic.deleteSearchHistory("0", c::set));
        assertTrue(history("0").isEmpty());
        assertEquals(1, history("1").size());
    }

    /** RecentFileListActivity's list: one record per file, the latest opened first. */
    @Test
    public void readHistoryKeepsOneRecordPerFileNewestFirst() {
        // Opening a, b and a again gives two records, with a first because it was opened last.
        for (String id : new String[]{"a", "b", "a"}) {
            GsFileModule.FileEntity e = new GsFileModule.FileEntity();
            e.Id = id;
            e.FileName = id + ".txt";
            done(c -> SearchLogic.getInstance().saveReadHistory(e, c::set));
        }
        List<RecentFile> list = SearchLogic.getInstance().getReadHistory();
        assertEquals(2, list.size());
        assertEquals("a.txt", list.get(0).FileName);
        // Records are looked up by the entity's Id, returned here as the uuid.
        assertEquals("b", list.get(1).getUuid());
        // Deletes by uuid, leaving only b.
        SearchLogic.getInstance().deleteRecentFile("a");
        assertEquals(1, SearchLogic.getInstance().getReadHistory().size());
    }

    /** The transfer manager's rows: a finished upload and download leave the lists and count as done. */
    @Test
    public void transfersWriteTheirRowsAndFinishedOnesLeaveTheLists() throws Exception {
        Screens.connected();
        GsDownUploadManager manager = GsDownUploadManager.getInstance();
        manager.notifyWork();
        File local = File.createTempFile("upload", ".txt");
        Files.write(local.toPath(), "to the device".getBytes());
        AtomicReference<GsSimpleResponse> up = new AtomicReference<>();
        // The upload answers through the callback with a result code and the new file's id, which
        // the download below uses.
        manager.uploadFile("up.txt", 0, ROOT, local.getPath(), "up.txt", (GsCallBack<GsSimpleResponse>) up::set);
        TestEnv.waitFor(() -> up.get() != null);
        assertEquals(0, up.get().result);
        // A finished upload also marks the local path as backed up for the 0 passed here.
        assertTrue(FileUtils.isFileAutoBackUped(local.getPath(), 0));

        // The nanoTime suffix keeps the target name unused within the shared temp folder.
        File back = new File(local.getParentFile(), "down-" + System.nanoTime() + ".txt");
        AtomicReference<GsSimpleResponse> down = new AtomicReference<>();
        manager.downloadFile("up.txt", 0, back.getPath(), up.get().fileId, new GsDownLoadCallbak<GsSimpleResponse>() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onResult(GsSimpleResponse r) {
                down.set(r);
            }
        });
        TestEnv.waitFor(() -> down.get() != null && back.length() > 0);
        // The uploaded name becomes known as a remote file for kind 1, while a name never uploaded
        // does not.
        TestEnv.waitFor(() -> FileUtils.isRemoteFileExits("/up.txt", 1));
        assertFalse(FileUtils.isRemoteFileExits("/other.txt", 1));

        TransManageDao dao = EntityManager.getInstance().getTransManageDao();
        List<TransManage> rows = dao.queryBuilder().list();
        // One row for the upload and one for the download.
        assertEquals(2, rows.size());
        // the queries of UpLoadFragment and DownLoadFragment show only unfinished user tasks
        for (int dir = 0; dir <= 1; dir++) {
            // For each direction, every row must either have state 3 or be an auto-backup, so no
            // row is left on the pending lists.
            assertTrue(dao.queryBuilder().where(TransManageDao.Properties.Isdownload.eq(dir))
                    .where(TransManageDao.Properties.State.notEq(3))
                    .where(TransManageDao.Properties.Isautobackup.notEq(1)).list().isEmpty());
        }
        // unique() requires exactly one upload row, whose uuid is the file id the upload returned.
        TransManage upRow = dao.queryBuilder().where(TransManageDao.Properties.Isdownload.eq(0)).unique();
        assertEquals(up.get().fileId, upRow.getUuid());
    }

    /** AccountManagerActivity's switch: cancelling all uploads takes a queued one off the list and its row away. */
    @Test
    public void cancelAllUploadsDropsQueuedOnes() throws Exception {
        Screens.connected(); // a new transfer manager whose scheduler has not started: the upload stays queued
        GsDownUploadManager manager = GsDownUploadManager.getInstance();
        File local = File.createTempFile("queued", ".txt");
        // No callback is given, since the upload is only queued.
        manager.uploadFile("queued.txt", 0, ROOT, local.getPath(), "queued.txt", null);
        // Queued uploads are keyed by their local path.
        assertTrue(manager.getAllUploadMaps().containsKey(local.getPath()));
        manager.cancelAllUploadingTasks();
        assertFalse(manager.getAllUploadMaps().containsKey(local.getPath()));
        // Cancelling also removes the task's row from the table.
        assertTrue(EntityManager.getInstance().getTransManageDao().queryBuilder()
                .where(TransManageDao.Properties.Lpath.eq(local.getPath())).list().isEmpty());
    }

    /** Dates as the lists show them: device seconds vs. milliseconds, and day keys that sort by date. */
    @Test
    public void datesTheListsShow() {
        TimeZone before = TimeZone.getDefault();
        // The default zone is process-wide, so it is restored in the finally block for the tests
        // that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            long seconds = 1500028800L; // 2017-07-14 10:40 UTC
            // longToDate and getLongPointDateThousand take seconds, while the formatters below
            // take milliseconds.
            assertEquals("2017-07-14 10:40", LongToDate.longToDate(seconds));
            assertEquals("2017.07.14 10:40", LongToDate.getLongPointDateThousand(seconds));
            assertEquals("2017-07-14 10:40:00", LongToDate.longToDateStandord(seconds * 1000));
            assertEquals("2017/07/14", LongToDate.dateTymd(seconds * 1000));
            assertEquals("2017-07-14", LongToDate.longToDateYMD(seconds * 1000));
            // A day 200 days later gives a key that compares greater, so these keys sort by date
            // as strings.
            assertTrue(LongToDate.getLongPointDate(seconds * 1000).compareTo(LongToDate.getLongPointDate((seconds + 86400L * 200) * 1000)) < 0);
            GsFileModule.FileEntity e = new GsFileModule.FileEntity();
            e.LastModifyTime = seconds;
            // getDate reads LastModifyTime as seconds.
            assertEquals("2017-07-14", e.getDate());
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
