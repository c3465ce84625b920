/*
 * Exercises video and music file handling on a connected test device. The video and music lists
 * both run one shared routine covering details, rename, share, delete and download. The
 * full-screen player downloads the playing video and then offers to upload it, and the floating
 * music window plays, trims its list and uploads. Helpers pick the newest showing dialog that
 * holds a given view, click and then drain the main looper, and look up a file's phone copy, whose
 * name is the file's name, two underscores and an id. Each test stores its activity in screen,
 * which click and fileOps act on.
 */
package com.welvario.com.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.music.FloatWindowMusicView;
import com.welvario.com.music.MusicListActivity;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.ui.video.MainVideoActivity;
import com.welvario.com.utils.CommonUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.video.FullScreenVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Video and music: playlist download/upload, file operations, the floating player. */
@RunWith(RobolectricTestRunner.class)
public class MediaFileOpsTest {

    /**
     * The activity under test; click and fileOps act on it, so a test sets it before calling them.
     */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        // A fresh device, login and connection for every test, set up the same way PhotoTest does.
        PhotoTest.connect();
    }

    /** The newest dialog still on screen that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        // Searched newest first, skipping dismissed dialogs, so an older or closed dialog with the
        // same view id is never returned; if none is found, the test fails.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with that view");
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Runs the work the click queued on the main thread, so dialogs and popups it opens exist
        // before the next lookup.
        ShadowLooper.idleMainLooper();
    }

    /** Whether the list shows this name once a frame has passed. */
    private boolean shows(View list, String name) {
        // A frame passes first, since rows get their texts during it.
        PhotoTest.frame();
        return PhotoTest.byText(list, name) != null;
    }

    private static File local(String prefix) {
        // Recursive search of the app's download folder for a name starting with prefix and two
        // underscores; returns null while no phone copy exists.
        return PhotoTest.find(GsFile.getDir(), n -> n.startsWith(prefix + "__"));
    }

    /**
     * Details, rename through "more", the chooser after share, delete and download, on one list;
     * select ticks the one file unless it is still ticked (a share keeps the selection).
     */
    private void fileOps(View list, Runnable select, String name, String ext) {
        // Read before the rename; the details dialog, the phone copy and the redownload are all
        // checked against this size.
        long size = new File(TestEnv.disk, name + ext).length();
        select.run();
        click(R.id.tvDetail);
        Dialog details = ShadowDialog.getLatestDialog();
        PhotoTest.frame();
        // With one file ticked, the dialog shows a count of one and that file's formatted size.
        assertNotNull(PhotoTest.byText(details.getWindow().getDecorView(), "1项"));
        assertNotNull(PhotoTest.byText(details.getWindow().getDecorView(), CommonUtils.simpleFormetFileSize(size)));
        details.dismiss();

        click(R.id.tvMore);
        // Popup windows are tracked on the application's shadow, so the latest one is fetched
        // there.
        PopupWindow more = shadowOf(App.getInstance()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tvReName).performClick();
        // The rename dialog is the showing one with a clear button; it comes filled with the name
        // minus its extension.
        Dialog rename = dialogWith(R.id.ivClear);
        assertEquals(name, text(rename, R.id.tvContent));
        ((EditText) rename.findViewById(R.id.tvContent)).setText("holiday");
        rename.findViewById(R.id.tvSure).performClick();
        // The rename counts as done only when the device file carries the new name and the list
        // shows it; the extension is kept.
        TestEnv.waitFor(() -> new File(TestEnv.disk, "holiday" + ext).isFile() && shows(list, "holiday" + ext));
        assertFalse(new File(TestEnv.disk, name + ext).exists());

        // not on the phone yet: share asks, downloads, asks again, then offers the chooser
        select.run();
        click(R.id.tvShare);
        // The first share dialog says the file has to come to the phone first.
        Dialog ask = dialogWith(R.id.tvCloud);
        assertEquals(screen.getString(R.string.share_need_download), text(ask, R.id.tvContent));
        ask.findViewById(R.id.tvSure).performClick();
        // Confirming starts the download; the wait ends when a newer dialog shows the share
        // confirmation text.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvCloud) != null
                && screen.getString(R.string.sure_share_des).equals(text(ShadowDialog.getLatestDialog(), R.id.tvContent)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType()); // songs too go as video/*
        // The phone copy, found by its new name's prefix, must have the full device size.
        File copy = local("holiday");
        assertEquals(size, copy.length());
        // The chooser streams the phone copy through the app's content uri rather than through a
        // file path.
        assertEquals(GsFileHelper.getContentUri(screen, copy), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // a phone copy exists: delete offers it; only the phone copy goes
        Dialog del = deleteDialog(select);
        // The ll choice row is shown now that a phone copy exists.
        assertEquals(View.VISIBLE, del.findViewById(R.id.ll).getVisibility());
        // With tvCloud clicked, confirming removes only the phone copy; the device file stays, as
        // checked below.
        del.findViewById(R.id.tvCloud).performClick();
        del.findViewById(R.id.tvSure).performClick();
        TestEnv.waitFor(() -> !copy.exists());
        assertTrue(new File(TestEnv.disk, "holiday" + ext).isFile());

        // download through the toolbar brings it back; then delete both copies
        select.run();
        click(R.id.tvDown);
        // finished once the transfer record says so (what the delete dialog asks)
        String id = copy.getName().substring(copy.getName().lastIndexOf("__") + 2, copy.getName().lastIndexOf('.'));
        // Waits for the transfer record's state, which the line above calls finished, rather than
        // for the file length alone.
        TestEnv.waitFor(() -> GsJniManager.getInstance().getLocalFileState(id, 1) == 3);
        assertEquals(size, copy.length());
        del = deleteDialog(select);
        assertEquals(View.VISIBLE, del.findViewById(R.id.ll).getVisibility());
        // No choice clicked this time: both copies go, and so does the list row.
        del.findViewById(R.id.tvSure).performClick();
        TestEnv.waitFor(() -> !copy.exists() && !new File(TestEnv.disk, "holiday" + ext).exists() && !shows(list, "holiday" + ext));
    }

    /**
     * Selects the file, taps delete and returns the delete dialog, recognised by its tvLocal view.
     */
    private Dialog deleteDialog(Runnable select) {
        select.run();
        click(R.id.tvDelete);
        return dialogWith(R.id.tvLocal);
    }

    @Test
    public void videoListRenameShareDeleteDownloadDetails() {
        screen = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        TestEnv.waitFor(() -> shows(rv, "clip.mp4"));
        fileOps(rv, () -> {
            // Ticks the row only while the toolbar is hidden, because a second tick would untick a
            // selection that a share kept.
            TestEnv.waitFor(() -> rv.getChildCount() == 1);
            if (screen.findViewById(R.id.bottomToolsView).getVisibility() != View.VISIBLE) {
                rv.getChildAt(0).findViewById(R.id.llCheck).performClick();
            }
            assertEquals(View.VISIBLE, screen.findViewById(R.id.bottomToolsView).getVisibility());
        }, "clip", ".mp4");
    }

    /** In list mode (the toolbar's switch) a row shows the video's day, as the grid does, not one in 1970. */
    @Test
    public void videoListModeShowsTheFileDate() {
        screen = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        TestEnv.waitFor(() -> shows(rv, "clip.mp4"));
        // ibMore switches to list mode; rows then carry btnDel, which tells the wait that the
        // switch has happened.
        click(R.id.ibMore);
        TestEnv.waitFor(() -> shows(rv, "clip.mp4") && rv.getChildAt(0).findViewById(R.id.btnDel) != null);
        // The row's date must be the device file's last-modified day, formatted as LongToDate
        // does.
        assertEquals(LongToDate.dateTymd(new File(TestEnv.disk, "clip.mp4").lastModified()),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void musicListRenameShareDeleteDownloadDetails() {
        screen = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ListView lv = screen.findViewById(R.id.listview);
        TestEnv.waitFor(() -> lv.getChildCount() == 1 && shows(lv, "song.mp3"));
        fileOps(lv, () -> {
            TestEnv.waitFor(() -> lv.getChildCount() == 1);
            if (screen.findViewById(R.id.bottomToolsView).getVisibility() != View.VISIBLE) {
                lv.getChildAt(0).findViewById(R.id.iv_flag).performClick();
                // Drains the looper so the toolbar's visibility reflects the tick before the
                // assert.
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, screen.findViewById(R.id.bottomToolsView).getVisibility());
        }, "song", ".mp3");
    }

    @Test
    public void playerPlaylistDownloadsThenUploadsTheCurrentVideo() {
        Activity videos = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        RecyclerView rv = videos.findViewById(R.id.recyclerview);
        TestEnv.waitFor(() -> rv.getChildCount() == 1 && shows(rv, "clip.mp4"));
        // Tapping the row starts the full-screen player; its intent comes from the application
        // shadow, and the player is built from it.
        rv.getChildAt(0).findViewById(R.id.llParent).performClick();
        Intent play = shadowOf(App.getInstance()).getNextStartedActivity();
        Activity full = Robolectric.buildActivity(FullScreenVideoActivity.class, play).setup().get();
        File clip = new File(TestEnv.disk, "clip.mp4");
        // Where the phone copy of the playing video is expected to appear.
        File copy = new File(GsFile.getVideoDir(), "clip.mp4");

        full.findViewById(R.id.iv_more).performClick();
        View pop = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        // The popup's button carries its mode in its tag: download while no phone copy exists,
        // upload afterwards.
        assertEquals("download", pop.findViewById(R.id.iv_download).getTag());
        pop.findViewById(R.id.iv_download).performClick();
        Dialog ask = dialogWith(R.id.tvCloud);
        assertEquals(full.getString(R.string.confirm_down_this_video), text(ask, R.id.tvContent));
        ask.findViewById(R.id.tvSure).performClick();
        // The download is done when the phone copy's length equals the device file's.
        TestEnv.waitFor(() -> copy.length() == clip.length());

        // the playlist now holds the phone copy, which can go up to a device folder
        TestEnv.waitFor(() -> {
            full.findViewById(R.id.iv_more).performClick();
            return "upload".equals(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_download).getTag());
        });
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_download).performClick();
        dialogWith(R.id.tvCloud).findViewById(R.id.tvSure).performClick();
        // Confirming the upload starts PhotoVideoActivity, with the files in the upload extra.
        Intent up = shadowOf(full).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getName(), up.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<com.welvario.com.model.GsFileModule.FileEntity> files =
                (ArrayList<com.welvario.com.model.GsFileModule.FileEntity>) up.getSerializableExtra("upload");
        // The entity points at the phone copy and carries the device file's size.
        assertEquals(copy.getPath(), files.get(0).localPath);
        assertEquals(clip.length(), files.get(0).FileSize);
    }

    /** Removing a song above the playing one in the window's list leaves that one current: kept, and next goes on from it. */
    @Test
    public void removingASongAboveThePlayingOneKeepsItPlaying() throws Exception {
        // Two more copies of song.mp3, so the list shows three songs.
        for (String n : new String[]{"a.mp3", "z.mp3"}) {
            Files.copy(new File(TestEnv.disk, "song.mp3").toPath(), new File(TestEnv.disk, n).toPath());
        }
        // The floating window needs its service created and the float permission granted; mobile
        // data use is enabled as well.
        Robolectric.buildService(FloatWindowService.class).create();
        App.getInstance().setFloatPermissionGranted(true);
        App.getInstance().setEnableUseMobileData(true);
        screen = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ListView lv = screen.findViewById(R.id.listview);
        TestEnv.waitFor(() -> lv.getChildCount() == 3);
        // Titles read before playback, so the asserts can refer to the second and third rows.
        String second = ((TextView) lv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString();
        String third = ((TextView) lv.getChildAt(2).findViewById(R.id.tv_title)).getText().toString();
        // Plays the second song, which should then be current in the floating window.
        lv.getChildAt(1).findViewById(R.id.rl_new).performClick();
        // The floating window is added through the service's window manager, so it is found among
        // that shadow's views.
        ShadowWindowManagerImpl wm = Shadow.extract(FloatWindowService.getInstance().getSystemService(android.content.Context.WINDOW_SERVICE));
        FloatWindowMusicView window = (FloatWindowMusicView) wm.getViews().stream()
                .filter(v -> v instanceof FloatWindowMusicView).findFirst().orElseThrow(AssertionError::new);
        TextView playing = window.findViewById(R.id.tv_singer_song);
        TestEnv.waitFor(() -> {
            // Each poll advances the main looper by 300 ms so the window's title can update.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return playing.getText().toString().contains("《" + second + "》");
        });

        window.findViewById(R.id.iv_play_list).performClick();
        ShadowLooper.idleMainLooper(); // a ButterKnife click waits a frame before the next
        ListView songs = window.findViewById(R.id.lv_music_list);
        // Measure and layout give the window's list child rows that can be clicked.
        songs.measure(0, 0);
        songs.layout(0, 0, 1080, 1920);
        // Removes the top song, which sits above the playing one; the count drops from 3 to 2.
        songs.getChildAt(0).findViewById(R.id.iv_flag).performClick();
        songs.measure(0, 0);
        songs.layout(0, 0, 1080, 1920);
        assertEquals(2, songs.getCount());
        // The top row is now the playing song; its flag click leaves the count at 2.
        songs.getChildAt(0).findViewById(R.id.iv_flag).performClick(); // the playing one stays
        assertEquals(2, songs.getCount());
        // Next has to move on from the kept song to the one after it, which was the third row.
        window.findViewById(R.id.iv_music_next).performClick();
        assertTrue(playing.getText().toString().contains("《" + third + "》"));
    }

    @Test
    public void tappedSongPlaysInTheFloatingWindowAndGoesUp() {
        Robolectric.buildService(FloatWindowService.class).create(); // MainActivity starts it
        App.getInstance().setFloatPermissionGranted(true);
        screen = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ListView lv = screen.findViewById(R.id.listview);
        TestEnv.waitFor(() -> lv.getChildCount() == 1 && shows(lv, "song.mp3"));
        // a song already on the phone
        lv.getChildAt(0).findViewById(R.id.iv_flag).performClick();
        click(R.id.tvDown);
        // Waits until the phone copy exists at the device file's full size.
        TestEnv.waitFor(() -> local("song") != null && local("song").length() == new File(TestEnv.disk, "song.mp3").length());
        lv.getChildAt(0).findViewById(R.id.rl_new).performClick();

        ShadowWindowManagerImpl wm = Shadow.extract(FloatWindowService.getInstance().getSystemService(android.content.Context.WINDOW_SERVICE));
        FloatWindowMusicView window = (FloatWindowMusicView) wm.getViews().stream()
                .filter(v -> v instanceof FloatWindowMusicView).findFirst().orElseThrow(AssertionError::new);
        TestEnv.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return ((TextView) window.findViewById(R.id.tv_singer_song)).getText().toString().contains("《song.mp3》");
        });
        // The count line is the music_list_count string formatted with 1.
        assertEquals(screen.getString(R.string.music_list_count, 1), ((TextView) window.findViewById(R.id.tv_music_count)).getText().toString());

        // Upload from the window starts PhotoVideoActivity; building it from that intent checks
        // that the screen starts with it.
        window.findViewById(R.id.iv_upload).performClick();
        Intent up = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getName(), up.getComponent().getClassName());
        Robolectric.buildActivity(PhotoVideoActivity.class, up).setup();
        @SuppressWarnings("unchecked")
        List<com.welvario.com.model.GsFileModule.FileEntity> files = (List<com.welvario.com.model.GsFileModule.FileEntity>) up.getSerializableExtra("upload");
        // The uploaded entity points at the phone copy of the song.
        assertEquals(local("song").getPath(), files.get(0).localPath);
    }
}
