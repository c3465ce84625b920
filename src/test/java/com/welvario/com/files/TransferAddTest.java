/*
 * Runs two transfer flows end to end in Robolectric. The download flow starts from the download
 * tab's plus button, browses the device listing in CloudDownLoadListActivity, ticks a file and
 * confirms. It then finds the file's id in GsDataManager's shared fileMaps, locates the phone copy
 * through GsFile and waits until the copy has the full length; a second confirm on a file already
 * on the phone must clear the tick. The upload flow registers a document in the MediaStore, picks
 * it in PhotoVideoActivity's document tab, enters a device folder and waits for the file to appear
 * under that folder on disk.
 */
package com.welvario.com.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.cloud.CloudDownLoadListActivity;
import com.welvario.com.ui.local.DocumentFragment;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.ui.transmanage.DownLoadFragment;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.ui.transmanage.UpLoadFragment;
import com.welvario.com.utils.GsFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Adding downloads from the device, uploading a phone document into a chosen folder. */
public class TransferAddTest extends FilesTestBase {

    /** A view of the given tab fragment (tabs share view ids). */
    private static <T extends View> T tabView(FragmentActivity t, Class<? extends Fragment> tab, int id) {
        // The first attached fragment of the requested class wins; f.getView() expects that
        // fragment to have created its view already.
        for (Fragment f : t.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        // A missing tab fails here with a clear message, instead of as a NullPointerException at
        // the later click.
        throw new AssertionError(tab + " not shown");
    }

    @Test
    public void addDownloadFromDeviceFolder() throws Exception {
        // "rent paid" is nine bytes, the length the phone copy is compared against further down.
        TestEnv.write(new File(disk, "Work/ledger.txt"), "rent paid");
        TransManageActivity t = Robolectric.buildActivity(TransManageActivity.class).setup().get();
        tabView(t, DownLoadFragment.class, R.id.iv_plus).performClick();
        // Runs the work posted on the main looper, so the started picker activity is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(t).getNextStartedActivity();
        assertEquals(CloudDownLoadListActivity.class.getName(), pick.getComponent().getClassName());

        // The recorded intent is replayed into a new activity, because Robolectric only records
        // the start.
        CloudDownLoadListActivity c = Robolectric.buildActivity(CloudDownLoadListActivity.class, pick).setup().get();
        RecyclerView list = c.findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> names(list).contains("Work"));
        row(list, "Work").performClick();
        TestEnv.waitFor(() -> names(list).contains("ledger.txt"));
        // The tick goes on iv_flag, not on the row, so the file is selected instead of opened the
        // way the folder was.
        row(list, "ledger.txt").findViewById(R.id.iv_flag).performClick();
        c.findViewById(R.id.btn_right).performClick();
        // Intents are polled until one targets TransManageActivity; getNextStartedActivity
        // consumes each intent it returns, so any unrelated start is skipped.
        TestEnv.waitFor(() -> {
            Intent next = shadowOf(c).getNextStartedActivity();
            return next != null && TransManageActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // GsFile.getAllDataPath takes an entity, so one is filled with the name and with the id
        // found in the cached listings.
        GsFileModule.FileEntity e = new GsFileModule.FileEntity();
        e.FileName = "ledger.txt";
        for (GsFileModule m : GsDataManager.getInstance().fileMaps.values()) {
            for (GsFileModule.FileEntity f : m.fileList) {
                // Every cached listing is scanned. If several entries share the name, the last one
                // found wins, and if none matches, Id keeps its default.
                e.Id = "ledger.txt".equals(f.FileName) ? f.Id : e.Id;
            }
        }
        File local = new File(GsFile.getAllDataPath(e));
        // The copy is done once all nine bytes are there; a partial write would be shorter.
        TestEnv.waitFor(() -> local.length() == "rent paid".length());

        // ticked again once on the phone: download only says so and unticks the row
        TestEnv.waitFor(() -> GsFile.isFileDownload(e.Id));
        row(list, "ledger.txt").findViewById(R.id.iv_flag).performClick();
        // The tick is read from the shared model in GsDataManager rather than from the row view,
        // so it is the state the confirm button acts on.
        assertTrue(ledgerTicked());
        c.findViewById(R.id.btn_right).performClick();
        TestEnv.waitFor(() -> !ledgerTicked());
    }

    /**
     * True if any cached listing holds a selected entry named ledger.txt.
     */
    private static boolean ledgerTicked() {
        for (GsFileModule m : GsDataManager.getInstance().fileMaps.values()) {
            for (GsFileModule.FileEntity f : m.fileList) {
                if ("ledger.txt".equals(f.FileName) && f.isSelect) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void uploadPhoneDocumentIntoChosenFolder() throws Exception {
        ContentValues v = new ContentValues();
        // The row is registered under the Documents folder of the MediaStore so that the document
        // picker lists it.
        v.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/");
        v.put(MediaStore.Files.FileColumns.DISPLAY_NAME, "trip.pdf");
        v.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
        // 13 is the byte length of "%PDF-1.4 trip", the content written below.
        v.put(MediaStore.Files.FileColumns.SIZE, 13);
        android.content.ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        android.net.Uri row = cr.insert(MediaStore.Files.getContentUri("external"), v);
        File doc;
        // The provider chooses the file path, so it is read back from the DATA column of the
        // inserted row instead of being built here.
        try (android.database.Cursor c = cr.query(row, new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            doc = new File(c.getString(0));
        }
        // The file is written only after its MediaStore row exists, at the path that row reports.
        TestEnv.write(doc, "%PDF-1.4 trip");

        Intent open = new Intent().putExtra("CommonType", 1);
        TransManageActivity t = Robolectric.buildActivity(TransManageActivity.class, open).setup().get();
        tabView(t, UpLoadFragment.class, R.id.iv_plus).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(t).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getName(), pick.getComponent().getClassName());

        PhotoVideoActivity p = Robolectric.buildActivity(PhotoVideoActivity.class, pick).setup().get();
        // Switches the picker to its document category, whose list lives in DocumentFragment.
        p.findViewById(R.id.rlDoc).performClick();
        RecyclerView docs = tabView(p, DocumentFragment.class, R.id.recyclerview);
        TestEnv.waitFor(() -> names(docs).contains("trip.pdf"));
        row(docs, "trip.pdf").findViewById(R.id.iv_flag).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the selection moves on to choosing a target folder in the left-hand list.
        p.findViewById(R.id.btn_right).performClick();
        RecyclerView left = p.findViewById(R.id.recyclerView_left);
        TestEnv.waitFor(() -> names(left).contains("Docs"));
        row(left, "Docs").findViewById(R.id.rl_content).performClick();
        // Opening Docs replaces the list with its contents, so waiting for Docs to vanish shows
        // the folder was entered before the target is confirmed.
        TestEnv.waitFor(() -> !names(left).contains("Docs"));
        p.findViewById(R.id.rl_confirm).performClick();
        // Equal length with the source marks the upload as finished, not just started.
        TestEnv.waitFor(() -> new File(disk, "Docs/trip.pdf").length() == doc.length());
        assertTrue(new File(disk, "Docs/trip.pdf").isFile());
    }
}
