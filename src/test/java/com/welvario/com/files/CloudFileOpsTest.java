/*
 * Robolectric tests that drive CloudFileListActivity through its buttons, More popup and dialogs,
 * then check the result in the directory disk and in the list rows. Helpers from FilesTestBase
 * build the screen and find rows, names, texts and the last toast. TestEnv.waitFor polls for
 * results that arrive asynchronously. Screens started for a result are built by hand from the
 * captured intent, driven, and their result passed back with receiveResult, because Robolectric
 * only records the start. The encryption test also needs App.mAcache to hold the password digest
 * under the connected device id.
 */
package com.welvario.com.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.app.App;
import com.welvario.com.ui.cloud.CloudFileListActivity;
import com.welvario.com.ui.folderencrypt.CancelFolderPwdActivity;
import com.welvario.com.ui.folderencrypt.ViewFolderActivity;
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.filemanager.FsActivity;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.GsFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Upload, new folder, rename, move, delete/download, share, details, folder encryption. */
public class CloudFileOpsTest extends FilesTestBase {

    /**
     * Resolves a string resource so each assertion compares against the exact text the app shows.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Taps a row's iv_flag to select the entry for the bottom actions; tapping the row itself
     * opens a folder instead.
     */
    private static void select(RecyclerView list, String name) {
        row(list, name).findViewById(R.id.iv_flag).performClick();
    }

    @Test
    public void uploadPickedFileIntoOpenFolder() throws Exception {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        row(list, "Docs").performClick();
        // Opening a folder loads its listing asynchronously; notes.txt is a file inside Docs.
        TestEnv.waitFor(() -> names(list).contains("notes.txt"));
        // The file to upload is created in external storage so the picker screen can list it.
        TestEnv.write(new File(Environment.getExternalStorageDirectory(), "holiday.txt"), "sun");

        a.findViewById(R.id.ibUpload).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FsActivity.class.getName(), pick.intent.getComponent().getClassName());
        FsActivity fs = Robolectric.buildActivity(FsActivity.class, pick.intent).setup().get();
        row(fs.findViewById(R.id.recyclerView), "holiday.txt").performClick();
        fs.findViewById(R.id.btn_confirm).performClick();
        // Passing the picker's result back starts the upload and opens the transfer screen.
        shadowOf(a).receiveResult(pick.intent, shadowOf(fs).getResultCode(), shadowOf(fs).getResultIntent());

        Intent trans = shadowOf(a).getNextStartedActivity();
        assertEquals(TransManageActivity.class.getName(), trans.getComponent().getClassName());
        assertEquals(1, trans.getIntExtra("CommonType", 0));
        // The upload lands in the folder that was open, Docs, and not at the root.
        TestEnv.waitFor(() -> new File(disk, "Docs/holiday.txt").isFile());
    }

    @Test
    public void newFolderAndItsRefusals() throws Exception {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        a.findViewById(R.id.ibNewFolder).performClick();
        dialog(R.id.et_input, "Trips", R.id.bt_confirm);
        TestEnv.waitFor(() -> str(R.string.new_folder_success).equals(toast()));
        assertTrue(new File(disk, "Trips").isDirectory());
        TestEnv.waitFor(() -> names(list).contains("Trips"));

        // Each pair holds a typed name and the resource name of the toast that refuses it: an
        // empty name, a name with a colon, and the existing folder Docs.
        String[][] refused = {{"", "folder_name_cannot_null"}, {"a:b", "canot_include_specail_char"}, {"Docs", "rename_repeat_fail"}};
        for (String[] r : refused) {
            a.findViewById(R.id.ibNewFolder).performClick();
            dialog(R.id.et_input, r[0], R.id.bt_confirm);
            // getIdentifier maps the resource name to its id at run time, so the table can hold
            // plain names.
            int id = a.getResources().getIdentifier(r[1], "string", a.getPackageName());
            assertEquals(str(id), toast());
        }
        // Only Docs and Trips are directories at the root afterwards, which shows that no refused
        // name created a folder.
        assertEquals(2, new File(disk, "").list((d, n) -> new File(d, n).isDirectory()).length);
    }

    @Test
    public void renameSelectedFile() {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        select(list, "beach.jpg");
        a.findViewById(R.id.tvMore).performClick();
        // The More button opens a popup window whose content view holds the rename and move items.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvReName).performClick();
        // Only the base name is typed; the .jpg suffix is kept, giving seaside.jpg.
        dialog(R.id.tvContent, "seaside", R.id.tvSure);
        TestEnv.waitFor(() -> str(R.string.rename_success).equals(toast()));
        assertTrue(new File(disk, "seaside.jpg").isFile());
        assertFalse(new File(disk, "beach.jpg").exists());
    }

    @Test
    public void moveSelectedFileIntoDrawerFolder() {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        select(list, "song.mp3");
        a.findViewById(R.id.tvMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvMove).performClick();
        RecyclerView left = a.findViewById(R.id.recyclerView_left);
        TestEnv.waitFor(() -> names(left).contains("Docs"));
        // Tapping Docs in the drawer steps into it, so Docs leaves the drawer list. Confirming
        // then moves the selection into Docs.
        row(left, "Docs").findViewById(R.id.rl_content).performClick();
        TestEnv.waitFor(() -> !names(left).contains("Docs"));
        a.findViewById(R.id.rl_confirm).performClick();
        TestEnv.waitFor(() -> str(R.string.move_file_success).equals(toast()));
        assertTrue(new File(disk, "Docs/song.mp3").isFile());
        TestEnv.waitFor(() -> !names(list).contains("song.mp3"));
    }

    @Test
    public void deleteAndDownloadSelection() {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        select(list, "song.mp3");
        a.findViewById(R.id.tvDelete).performClick();
        dialog(0, null, R.id.tvSure);
        TestEnv.waitFor(() -> !new File(disk, "song.mp3").exists());
        TestEnv.waitFor(() -> !names(list).contains("song.mp3"));

        select(list, "clip.mp4");
        a.findViewById(R.id.tvDown).performClick();
        Intent trans = shadowOf(a).getNextStartedActivity();
        assertEquals(TransManageActivity.class.getName(), trans.getComponent().getClassName());
        // The download counts as finished once the local copy is as long as the source file.
        // downloaded returns null until some bytes exist.
        TestEnv.waitFor(() -> downloaded("clip.mp4") != null && downloaded("clip.mp4").length() == new File(disk, "clip.mp4").length());
    }

    /** The local copy of a root file where the app keeps downloads. */
    static File downloaded(String name) {
        // Searches the root listing GsDataManager keeps under ROOT; GsFile.getAllDataPath gives
        // the local path where that entry is downloaded.
        for (GsFileModule.FileEntity e : GsDataManager.getInstance().fileMaps.get(ROOT).fileList) {
            if (name.equals(e.FileName)) {
                File f = new File(GsFile.getAllDataPath(e));
                // An empty local file counts as not yet downloaded.
                return f.length() > 0 ? f : null;
            }
        }
        return null;
    }

    @Test
    public void shareOneFileDownloadsThenOpensChooser() throws Exception {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        select(list, "beach.jpg");
        a.findViewById(R.id.tvShare).performClick();
        // The first confirmation starts the share. The second dialog, showing sure_share_des, must
        // appear before the chooser is started.
        dialog(0, null, R.id.tvSure);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) instanceof TextView
                && str(R.string.sure_share_des).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString()));
        dialog(0, null, R.id.tvSure);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent. Its stream must be a content Uri whose bytes equal
        // the source file's bytes.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertArrayEquals(Files.readAllBytes(new File(disk, "beach.jpg").toPath()), a.getContentResolver().openInputStream(uri).readAllBytes());

        // With garden.png added to the selection, sharing is refused with the only_share_one
        // toast.
        select(list, "garden.png");
        a.findViewById(R.id.tvShare).performClick();
        assertEquals(str(R.string.only_share_one), toast());
    }

    @Test
    public void detailsOfSelectedFile() {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        select(list, "beach.jpg");
        a.findViewById(R.id.tvDetail).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances the main looper by one second so posted work that fills the details dialog runs
        // before its texts are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(texts(root).contains("beach.jpg"));
    }

    /** Passes a started-for-result screen's answer back to the cloud list. */
    private static void answer(CloudFileListActivity a, Activity screen, ShadowActivity.IntentForResult req) {
        shadowOf(a).receiveResult(req.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void encryptFolderThenOpenItWithPasswordThenDecrypt() {
        String pwd = "4321";
        // Sets the password on the device side through GsSocketManager for the handle from
        // GPFManager. The digest is then cached under the key ViewFolderActivity reads.
        int gpf = GPFManager.getUpLoadGpf(4);
        GsSocketManager.getInstance().gsGPFUpdatePathPassword(gpf, pwd, pwd, 1);
        GsSocketManager.getInstance().gsGPFSetPathPassword(gpf, pwd, 1);
        App.getInstance().setUserIdentity(1);
        App.mAcache.put("" + App.getInstance().getconnectdeviceid(), FolderEncryptLogic.pwdDigest(pwd)); // as FolderEncryptActivity keeps it

        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A long press on a folder starts CancelFolderPwdActivity for a result; this first pass
        // locks Docs with the typed password.
        row(list, "Docs").performLongClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        CancelFolderPwdActivity enc = Robolectric.buildActivity(CancelFolderPwdActivity.class, req.intent).setup().get();
        ((TextView) enc.findViewById(R.id.et_input_pwd)).setText(pwd);
        enc.findViewById(R.id.btn_cancel).performClick();
        TestEnv.waitFor(() -> str(R.string.folder_encrypt_success).equals(toast()));
        answer(a, enc, req);
        // After the result is passed back, the Docs row shows the lock icon.
        assertEquals(View.VISIBLE, row(list, "Docs").findViewById(R.id.iv_folder_lock).getVisibility());

        // Tapping a locked folder starts the ViewFolderActivity gate instead of opening the
        // folder.
        row(list, "Docs").performClick();
        req = shadowOf(a).getNextStartedActivityForResult();
        ViewFolderActivity gate = Robolectric.buildActivity(ViewFolderActivity.class, req.intent).setup().get();
        ((TextView) gate.findViewById(R.id.et_input_pwd)).setText("wrong");
        gate.findViewById(R.id.btn_confirm).performClick();
        // A wrong password keeps the gate open with the error toast. Only a matching digest sets
        // RESULT_OK, and after that result the list opens Docs.
        assertEquals(str(R.string.pwd_is_error), toast());
        ((TextView) gate.findViewById(R.id.et_input_pwd)).setText(pwd);
        gate.findViewById(R.id.btn_confirm).performClick();
        answer(a, gate, req);
        TestEnv.waitFor(() -> names(list).contains("notes.txt"));

        // Back leaves Docs for the root, where beach.jpg is listed.
        a.onBackPressed();
        TestEnv.waitFor(() -> names(list).contains("beach.jpg"));
        // The same long press on a locked folder now removes the lock, and the lock icon goes back
        // to GONE.
        row(list, "Docs").performLongClick();
        req = shadowOf(a).getNextStartedActivityForResult();
        CancelFolderPwdActivity dec = Robolectric.buildActivity(CancelFolderPwdActivity.class, req.intent).setup().get();
        ((TextView) dec.findViewById(R.id.et_input_pwd)).setText(pwd);
        dec.findViewById(R.id.btn_cancel).performClick();
        TestEnv.waitFor(() -> str(R.string.cancel_folder_pwd_success).equals(toast()));
        answer(a, dec, req);
        assertEquals(View.GONE, row(list, "Docs").findViewById(R.id.iv_folder_lock).getVisibility());
    }
}
