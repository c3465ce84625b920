/*
 * Robolectric tests that drive the video screens by clicks and check what each one opens. The
 * first test taps rows in the device video list through the shared play helper. It reads the
 * full-screen player's title and its private mUrl field, then removes a playlist row while a
 * download runs, moves to the next video and goes back. The second puts a fake MediaStore provider
 * behind the old home tab's LocalFragment, so the phone list shows one video, then drains the main
 * looper after an offline upload. The third checks that the overlay-permission activity sends the
 * user to settings and finishes once the permission is granted.
 */
package com.welvario.com.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.utils.GsFile;
import com.welvario.com.video.model.SwitchVideoModel;
import com.welvario.com.ui.main.LocalFragment;
import com.welvario.com.ui.video.MainVideoActivity;
import com.welvario.com.ui.video.PermissionActivity;
import com.welvario.com.video.FullScreenVideoActivity;
import com.welvario.com.video.SampleVideo;
import com.welvario.com.video.VideoPicInPicMgr;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.welvario.com.video.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The full-screen player plays the video tapped in the device's video list; the phone's video list from the old home tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoOpensTest {

    /** Taps the row of this video and opens the full-screen player it starts; checks that it plays that video. */
    private static FullScreenVideoActivity play(MainVideoActivity videos, RecyclerView list, String name) throws Exception {
        // Only rows already laid out as children are searched, so the caller must measure and lay
        // out the list first; if no row shows the name, nothing is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Open.text(list.getChildAt(i), name) != null) {
                list.getChildAt(i).findViewById(R.id.llParent).performClick();
            }
        }
        FullScreenVideoActivity full = Open.next(videos, FullScreenVideoActivity.class);
        SampleVideo player = full.findViewById(R.id.video_player);
        assertEquals(name, player.getTitleTextView().getText().toString());
        // getDeclaredField looks only at fields declared by the class it is called on, so the
        // field is read from GSYVideoPlayer rather than SampleVideo; setAccessible lets the read
        // ignore the field's access modifier.
        Field url = GSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        // The expected address is the remotePath of the first cached video whose FileName equals
        // the name; get() throws if no cached entry matches, which fails the test.
        assertEquals(VideoPicInPicMgr.getInstance().getCacheVideos().stream()
                .filter(v -> name.equals(v.FileName)).findFirst().get().remotePath, url.get(player));
        return full;
    }

    @Test
    public void tappedVideoPlaysFullScreenUntilBack() throws Exception {
        Open.connected();
        // These two copies of clip.mp4 give the list three videos, which is the row count waited
        // for below.
        Files.copy(new File(TestEnv.disk, "clip.mp4").toPath(), new File(TestEnv.disk, "dive.mp4").toPath());
        Files.copy(new File(TestEnv.disk, "clip.mp4").toPath(), new File(TestEnv.disk, "hike.mp4").toPath());
        MainVideoActivity videos = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        RecyclerView list = videos.findViewById(R.id.recyclerview);
        // A RecyclerView creates row views only while it is laid out, so each poll measures it and
        // lays it out at 1080x1920 until all three rows exist.
        TestEnv.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 3;
        });
        // Names come from the list's own row order, so the test does not depend on how the list
        // sorts.
        String second = ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString();
        String third = ((TextView) list.getChildAt(2).findViewById(R.id.tvName)).getText().toString();

        FullScreenVideoActivity full = play(videos, list, second);
        assertFalse(full.isFinishing());
        // removing the row above the playing one, while it downloads, leaves it current: kept,
        // given the phone copy, and next goes on from it
        full.findViewById(R.id.iv_more).performClick();
        // The more button opens a popup window; its content is taken from the newest popup
        // recorded by the application's shadow.
        View pop = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        GsDownUploadManager.getInstance().notifyWork(); // as the main screen does
        pop.findViewById(R.id.iv_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // Like the RecyclerView, this ListView has no row views until it is measured and laid out.
        ListView rows = pop.findViewById(R.id.lv_video);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        File copy = new File(GsFile.getVideoDir(), second);
        // The wait ends once the copy in the video dir is as long as the device file and row 0,
        // which is now the playing video, points at that local path.
        TestEnv.waitFor(() -> copy.length() == new File(TestEnv.disk, second).length()
                && copy.getPath().equals(((SwitchVideoModel) rows.getItemAtPosition(0)).getUrl()));
        // Lays the rows out again so the views reflect the adapter after the row was removed and
        // the path changed.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_remove).getVisibility());
        full.findViewById(R.id.iv_next).performClick();
        assertEquals(third, ((SampleVideo) full.findViewById(R.id.video_player)).getTitleTextView().getText().toString());
        // back hands playback to the floating window, whose manager sends key_finish
        full.onBackPressed();
        // Runs the work posted to the main looper, which includes the finish, before isFinishing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(full.isFinishing());
        // Playing the third row from the same list shows that the list still opens the player
        // after back.
        play(videos, list, third);
    }

    @Test
    public void oldHomeTabOpensThePhonesVideos() throws Exception {
        // A four-byte temp file, matching the size of 4 given in the cursor row.
        File clip = File.createTempFile("holiday", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN});
        c.addRow(new Object[]{clip.getPath(), "holiday.mp4", 4L, 1700000000000L});
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Puts this provider in place of the MediaStore authority; query answers only the external
        // video URI with the one-row cursor and returns null for any other URI.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri) ? c : null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // commitNow attaches the fragment at once, so its rl_video view can be found on the next
        // line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LocalFragment()).commitNow();

        home.findViewById(R.id.rl_video).performClick();
        VideoListActivity phone = Open.next(home, VideoListActivity.class);
        Open.shows(phone, R.string.video_list_title);
        ListView lv = phone.findViewById(R.id.lv_video);
        TestEnv.waitFor(() -> {
            lv.measure(0, 0);
            lv.layout(0, 0, 1080, 1920);
            // One cursor row should give exactly one list row.
            return lv.getChildCount() == 1;
        });
        assertEquals("holiday.mp4", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, phone.findViewById(R.id.rl_no_data).getVisibility());

        // offline the upload fails at once: it is tried a few times more, then left
        lv.getChildAt(0).findViewById(R.id.iv_flag).performClick();
        phone.findViewById(R.id.btn_upload).performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs at most 100 main-looper tasks, so endless retries cannot hang the test; the
        // assertion then requires the queue to have emptied within that bound.
        for (int i = 0; i < 100 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        assertTrue(main.isIdle());
    }

    /** Nothing in the tree starts the overlay-permission screen; it opens on its own and closes once granted. */
    @Test
    public void permissionScreenAsksForOverlay() {
        // The permission is denied before setup, so the screen stays open and shows its button.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<PermissionActivity> c = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity ask = c.get();
        ask.findViewById(R.id.btnSure).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(ask).getNextStartedActivity().getAction());
        assertFalse(ask.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the activity check the permission again; it is granted now,
        // so the activity finishes.
        c.pause().resume();
        assertTrue(ask.isFinishing());
    }
}
