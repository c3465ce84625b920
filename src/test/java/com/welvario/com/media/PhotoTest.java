/*
 * Tests photo browsing, the detail screen's notes, download, delete, share, details, manual backup
 * and the image viewer against the test device, and holds static helpers that the other media
 * tests call. connect resets the app's database, the transfer managers and FileProvider's cache,
 * then starts a new device, logs in, connects and wakes the transfer workers. frame, byText, all,
 * find and onDisk let tests let a frame pass and search view trees and folders. setUp opens the
 * photo screen and waits for a date header and two photos; selectBoth enters batch mode and ticks
 * both, and photoEntities asks the device for the same files, sorted by name.
 */
package com.welvario.com.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.downupload1.UpLoadThumbManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.photo.MainPhotoActivity;
import com.welvario.com.ui.photo.PhotoDetailActivity;
import com.welvario.com.ui.photo.SharePhotoActivity;
import com.welvario.com.ui.photo.backup.NewPhotoBackupActivity1;
import com.welvario.com.ui.photo.backup.PhotoBackUpService;
import com.welvario.com.utils.ACache;
import com.welvario.com.utils.CommonUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.viewimages.ViewImagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** D: photos on the device. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /** A new device, logged in and connected as after the main screen's connect. */
    static void connect() throws Exception {
        // each test is a new phone: the app's database opens again in the new data folder
        com.welvario.com.greendao.DaoManager.getInstance().releaseDaoManager();
        // Released together with the database, so the next test's connect gets managers bound to
        // the new device.
        GsDownUploadManager.getInstance().releaseDownUpload();
        UpLoadThumbManager.getInstance().releaseUploadThumb();
        // and a new external storage folder, which FileProvider would otherwise keep from the first test
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        TestEnv.newDevice();
        TestEnv.loggedIn();
        // Login answers through a callback that fills r; the wait blocks until it has answered.
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        TestEnv.waitFor(() -> r.get() != null);
        // Connects to this test's device once logged in.
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        GPFManager.initAllGPF();
        App.mAcache = ACache.get(App.getInstance()); // as MainActivity.onCreate
        // Marks the app connected, then wakes both workers so queued transfers and thumbnail
        // uploads can run.
        App.getInstance().setConnect(true);
        GsDownUploadManager.getInstance().notifyWork();
        UpLoadThumbManager.getInstance().notifyWork();
    }

    /** Lets a drawing frame pass (data-bound views get their texts and listeners then). */
    static void frame() {
        // Advances the main looper's clock by 100 ms, running whatever was posted in that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    static int count(RecyclerView rv) {
        // Zero while the list has no adapter yet, so waits can poll before the screen has loaded.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The first view under root showing exactly this text. */
    static View byText(View root, String text) {
        // Depth first, parent before children; contentEquals compares characters, so styled text
        // matches too. Returns null if no view matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
        // Only visible views are collected, but the search still descends into hidden groups.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    static File onDisk(File dir, String name) {
        // Exact name match anywhere under dir.
        return find(dir, name::equals);
    }

    static File find(File dir, java.util.function.Predicate<String> name) {
        // listFiles gives null for a missing or unreadable folder, which counts as no match.
        File[] fs = dir.listFiles();
        if (fs != null) {
            for (File f : fs) {
                // A matching name is returned before any folder is entered; a folder that does not
                // match is searched before its next sibling.
                if (name.test(f.getName())) {
                    return f;
                }
                File in = f.isDirectory() ? find(f, name) : null;
                if (in != null) {
                    return in;
                }
            }
        }
        return null;
    }

    private ActivityController<MainPhotoActivity> controller;
    private MainPhotoActivity photos;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Each test starts on a fresh, connected device.
        connect();
        controller = Robolectric.buildActivity(MainPhotoActivity.class).setup();
        photos = controller.get();
        list = photos.findViewById(R.id.recyclerview);
        // one date header and the two photos
        TestEnv.waitFor(() -> count(list) == 3 && list.getChildCount() == 3);
    }

    /** Long-presses the first photo (batch mode) and ticks every photo's box. */
    private List<GsFileModule.FileEntity> selectBoth() {
        // The long press enters batch mode, which shows a box for each photo.
        firstPhoto().performLongClick();
        // after a delete, cancel or download the list reloads and shows the boxes unticked
        TestEnv.waitFor(() -> {
            frame();
            List<CheckBox> boxes = all(list, CheckBox.class, new ArrayList<>());
            // Waits for exactly two unticked boxes, so a reload after an earlier action cannot
            // wipe the ticks made next.
            return boxes.size() == 2 && boxes.stream().noneMatch(CheckBox::isChecked);
        });
        for (CheckBox c : all(list, CheckBox.class, new ArrayList<>())) {
            c.performClick();
        }
        // The entities come from the device, not from the list, and are sorted by file name.
        return photoEntities();
    }

    /** The first photo cell of the list (the image view handles long presses itself, the cell does too). */
    private View firstPhoto() {
        // The header row has no ivImgBg, so the first child that holds one is the first photo.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ivImgBg) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no photo shown");
    }

    private List<GsFileModule.FileEntity> photoEntities() {
        AtomicReference<GsFileModule> m = new AtomicReference<>();
        // Queries the device's image list; the callback hands the module over through m.
        GsJniManager.getInstance().getImageListLogic(4, 0, 0, 0, 50, (ok, module) -> m.set(module));
        TestEnv.waitFor(() -> m.get() != null);
        List<GsFileModule.FileEntity> l = new ArrayList<>(m.get().fileList);
        // Sorted by name so callers can index into a stable order.
        l.sort((a, b) -> a.FileName.compareTo(b.FileName));
        return l;
    }

    @Test
    public void browsePhotosByDateAndGrid() {
        for (GsFileModule.FileEntity f : photoEntities()) {
            // Waits until each photo's thumbnail file has content before switching views.
            TestEnv.waitFor(() -> new File(GsFile.getThumbPath(f.Id, f.FileName, 1)).length() > 0);
        }
        // The switch replaces the RecyclerView under the same id; the wait expects a different
        // instance that still has three items.
        photos.findViewById(R.id.ibSwitch1).performClick();
        TestEnv.waitFor(() -> {
            RecyclerView grid = photos.findViewById(R.id.recyclerview);
            return grid != list && count(grid) == 3;
        });
    }

    /** Coming back to the list loads it again from the first photo. */
    @Test
    public void comingBackReloadsTheList() {
        // One photo is removed before leaving, so the reloaded list holds the header and one
        // photo.
        new File(TestEnv.disk, "garden.png").delete();
        // A full leave-and-return cycle; only the reload on return can bring the count down.
        controller.pause().stop().restart().start().resume();
        TestEnv.waitFor(() -> count(list) == 2);
    }

    @Test
    public void openPhotoShowsAndKeepsNotes() throws Exception {
        // findViewById returns the first ivImgBg in the list, which is the first photo.
        list.findViewById(R.id.ivImgBg).performClick();
        Intent open = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), open.getComponent().getClassName());
        // a voice note already on the device for the tapped photo
        GsFileModule.FileEntity tapped = (GsFileModule.FileEntity) open.getSerializableExtra("PhotoChild");
        File voice = File.createTempFile("voice", ".mp3");
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // Stores the temp file on the device as the tapped photo's voice note; the call must
        // return 0.
        assertEquals(0, GsSocketManager.getInstance().gsUpdatePIVpath(GPFManager.getUpLoadGpf(9), tapped.Id, 3, 1, 2, voice.getPath()));
        Activity detail = Robolectric.buildActivity(PhotoDetailActivity.class, open).setup().get();
        // The play icon turning visible shows that the detail screen found the note.
        TestEnv.waitFor(() -> detail.findViewById(R.id.ivVoicePlay).getVisibility() == View.VISIBLE);

        EditText input = detail.findViewById(R.id.edtInput);
        input.setText("sunny day");
        // The done action submits the note; the field clearing shows it was taken.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestEnv.waitFor(() -> input.getText().length() == 0);

        // A second detail screen from the same intent must show the text, read back from the
        // device.
        Activity again = Robolectric.buildActivity(PhotoDetailActivity.class, open).setup().get();
        TestEnv.waitFor(() -> byText(again.findViewById(R.id.recycler_view), "sunny day") != null);
    }

    @Test
    public void selectAndDownload() {
        List<GsFileModule.FileEntity> sel = selectBoth();
        // The download button is found by its label anywhere in the window.
        byText(photos.getWindow().getDecorView(), photos.getString(R.string.download)).performClick();
        for (GsFileModule.FileEntity f : sel) {
            // Each phone copy is complete when its length equals the device file's.
            TestEnv.waitFor(() -> new File(GsFile.getAllDataPath(f)).length() == new File(TestEnv.disk, f.FileName).length());
        }
    }

    @Test
    public void deleteAsksLocalOrCloud() throws Exception {
        selectBoth();
        // no local copies: only the cloud copy can go
        byText(photos.getWindow().getDecorView(), "Delete").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // GONE: with no phone copies there is no choice of copy to offer.
        assertEquals(View.GONE, ask.findViewById(R.id.ll).getVisibility());
        ask.findViewById(R.id.tvCancel).performClick();
        // Cancelling leaves the device files in place.
        assertTrue(new File(TestEnv.disk, "beach.jpg").exists());

        // once downloaded through the app, the user can keep the phone's copies
        selectBoth();
        byText(photos.getWindow().getDecorView(), photos.getString(R.string.download)).performClick();
        for (GsFileModule.FileEntity f : photoEntities()) {
            TestEnv.waitFor(() -> new File(GsFile.getAllDataPath(f)).length() == new File(TestEnv.disk, f.FileName).length());
        }
        // Kept so the test can check that the phone copy survives the delete below.
        File local = new File(GsFile.getAllDataPath(photoEntities().get(0)));
        selectBoth();
        byText(photos.getWindow().getDecorView(), "Delete").performClick();
        Dialog ask2 = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, ask2.findViewById(R.id.ll).getVisibility());
        // tvLocal and then sure delete the device files while the phone copies stay.
        ask2.findViewById(R.id.tvLocal).performClick();
        ask2.findViewById(R.id.tvSure).performClick();
        TestEnv.waitFor(() -> !new File(TestEnv.disk, "beach.jpg").exists() && !new File(TestEnv.disk, "garden.png").exists());
        assertTrue(local.exists());
        // the app's toasts carry their own view; the emptied list toasts after it
        TestEnv.waitFor(() -> shadowOf(App.getInstance()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && byText(t.getView(), photos.getString(R.string.delete_success)) != null));
    }

    /** Shares both photos, to other apps or to a photo box, and returns the files the chooser's SEND_MULTIPLE carries. */
    private ArrayList<Uri> shareBoth(boolean photoBox) {
        // Share opens a dialog that chooses the target.
        selectBoth();
        byText(photos.getWindow().getDecorView(), "Share").performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        frame();
        if (photoBox) {
            // rb_gs picks the photo box target; otherwise the dialog's default target is used.
            choose.findViewById(R.id.rb_gs).performClick();
        }
        byText(choose.getWindow().getDecorView(), photos.getString(R.string.confirm)).performClick();
        Intent share = shadowOf(photos).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        // not made visible: laying out its file-uri images needs "--add-opens java.base/java.io" in Robolectric
        Activity sharing = Robolectric.buildActivity(SharePhotoActivity.class, share).create().start().resume().get();
        // Waits until the share screen has started its next activity, the chooser.
        TestEnv.waitFor(() -> shadowOf(sharing).peekNextStartedActivity() != null);
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        return uris;
    }

    @Test
    public void shareSendsTheDownloadedPhotos() throws Exception {
        for (Uri u : shareBoth(false)) {
            assertEquals("content", u.getScheme());
            // Each uri must open through the content resolver and yield data, so the shared files
            // exist on the phone.
            assertTrue(photos.getContentResolver().openInputStream(u).readAllBytes().length > 0);
        }
    }

    /** Shared to a photo box, each photo goes as a post card that holds it. */
    @Test
    public void shareAsPhotoBoxSendsCards() throws Exception {
        ArrayList<Uri> cards = shareBoth(true);
        List<String> shown = new ArrayList<>();
        for (Uri u : cards) {
            assertEquals("content", u.getScheme());
            // Cards are PNG images whatever the source photo's type.
            assertTrue(u.getPath().endsWith(".png"));
            Bitmap card = BitmapFactory.decodeStream(photos.getContentResolver().openInputStream(u));
            int p = card.getPixel(card.getWidth() / 2, card.getHeight() / 4); // inside the photo, under the border
            // A strongly blue pixel is read as the beach photo and a strongly green one as the
            // garden photo.
            shown.add(Color.blue(p) > 200 ? "beach" : Color.green(p) > 200 ? "garden" : "neither");
        }
        // Sorted so the comparison does not depend on the order of the uris.
        shown.sort(null);
        assertEquals(Arrays.asList("beach", "garden"), shown);
    }

    @Test
    public void detailsDialogNamesTheSelection() {
        List<GsFileModule.FileEntity> sel = selectBoth();
        byText(photos.getWindow().getDecorView(), "Details").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        frame();
        assertTrue(d.isShowing());
        assertNotNull(byText(d.getWindow().getDecorView(), "2项"));
        // The size line is the two photos' sizes summed and formatted by CommonUtils.
        String size = CommonUtils.simpleFormetFileSize(sel.get(0).FileSize + sel.get(1).FileSize);
        assertNotNull(byText(d.getWindow().getDecorView(), size));
    }

    @Test
    public void manualBackupPutsChosenPhotosUnderTheBackupRoot() throws Exception {
        // A camera folder in a temp directory, listed to the app through PhoneStore below.
        File camera = new File(Files.createTempDirectory("phone").toFile(), "DCIM/Camera");
        File shot = new File(camera, "IMG_0001.jpg");
        TestEnv.image(shot, "jpg", java.awt.Color.RED);
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                "date_added", MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID});
        c.addRow(new Object[]{shot.getPath(), shot.getName(), 1700000000L, "image/jpeg", shot.length(), 1});
        PhoneStore.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath(), c);
        // Installed under the media authority, so the picker's image query returns the row above.
        PhoneStore.install(MediaStore.AUTHORITY);

        // Called directly with a null view, as its click handler would be.
        photos.onUploadCloudClick(null);
        Intent open = shadowOf(photos).getNextStartedActivity();
        assertEquals(NewPhotoBackupActivity1.class.getName(), open.getComponent().getClassName());
        Activity pick = Robolectric.buildActivity(NewPhotoBackupActivity1.class, open).setup().get();
        RecyclerView shots = pick.findViewById(R.id.recyclerview);
        TestEnv.waitFor(() -> count(shots) == 2);
        pick.findViewById(R.id.tvSelectAll).performClick();
        pick.findViewById(R.id.tvUpload).performClick();

        Intent service = shadowOf(App.getInstance()).getNextStartedService();
        // Other services may have been started earlier; skips ahead to PhotoBackUpService.
        while (service != null && !service.getComponent().getClassName().equals(PhotoBackUpService.class.getName())) {
            service = shadowOf(App.getInstance()).getNextStartedService();
        }
        assertEquals(PhotoBackUpService.class.getName(), service.getComponent().getClassName());
        // Runs the service by hand with the intent it was started with.
        Robolectric.buildService(PhotoBackUpService.class, service).create().startCommand(0, 1);
        // The backup root sits beside the device disk folder.
        File backup = new File(TestEnv.disk.getParentFile(), "backup");
        // Found anywhere under the root and complete at the shot's size.
        TestEnv.waitFor(() -> onDisk(backup, "IMG_0001.jpg") != null && onDisk(backup, "IMG_0001.jpg").length() == shot.length());
        TestEnv.waitFor(() -> PhotoBackUpService.mPhotoBackUpFinish);

        // a second run over the same photo, now backed up, skips it and still finishes
        PhotoBackUpService.mPhotoBackUpFinish = false;
        Robolectric.buildService(PhotoBackUpService.class, service).create().startCommand(0, 2);
        TestEnv.waitFor(() -> PhotoBackUpService.mPhotoBackUpFinish);
    }

    @Test
    public void viewerPagesThroughImages() {
        ArrayList<GsFileModule.FileEntity> l = new ArrayList<>(photoEntities());
        Intent i = new Intent(photos, ViewImagesActivity.class);
        // The viewer gets the whole list plus the id of the photo to open on.
        i.putExtra(ViewImagesActivity.SHOW_IMAGES, l);
        i.putExtra(ViewImagesActivity.FILE_ID, l.get(1).Id);
        Activity v = Robolectric.buildActivity(ViewImagesActivity.class, i).setup().get();
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) all(v.getWindow().getDecorView(),
                androidx.viewpager.widget.ViewPager.class, new ArrayList<>()).get(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Opens on the page whose entity has FILE_ID, index 1.
        assertEquals(1, pager.getCurrentItem());
        GsFileModule.FileEntity shown = l.get(1);
        // Waits until the shown page's full image or its thumbnail file has content.
        TestEnv.waitFor(() -> new File(GsFile.getAllDataPath(shown)).length() > 0
                || new File(GsFile.getThumbPath(shown.Id, shown.FileName, 2)).length() > 0);
        // the buttons act on the page FILE_ID opened, before any swipe
        v.findViewById(R.id.btn_upload).performClick();
        Intent upload = shadowOf(App.getInstance()).getNextStartedActivity();
        // Skips started activities until one carries the upload extra.
        while (!upload.hasExtra("upload")) {
            upload = shadowOf(App.getInstance()).getNextStartedActivity();
        }
        // The upload carries the photo the viewer opened on, not the first in the list.
        assertEquals(shown.Id, ((List<GsFileModule.FileEntity>) upload.getSerializableExtra("upload")).get(0).Id);
    }
}
