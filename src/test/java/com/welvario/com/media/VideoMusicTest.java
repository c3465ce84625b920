/*
 * Checks the music list on a device prepared by PhotoTest.connect. One test opens
 * MusicListActivity, waits for its single song.mp3 row, and taps it with floating-window
 * permission off. It then confirms the dialog and expects FloatWindowGrantActivity to be started.
 * The other test edits the search text in place.
 */
package com.welvario.com.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.TestEnv;
import com.welvario.com.music.MusicListActivity;
import com.welvario.com.ui.settings.FloatWindowGrantActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F music on the device (E videos: screens.VideoOpensTest). */
@RunWith(RobolectricTestRunner.class)
public class VideoMusicTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts on a fresh, logged-in and connected device.
        PhotoTest.connect();
    }

    @Test
    public void listMusicAndAskForFloatPermission() {
        Activity a = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.listview);
        // The list must hold exactly one row, and that row must show the text song.mp3.
        TestEnv.waitFor(() -> lv.getChildCount() == 1 && PhotoTest.byText(lv, "song.mp3") != null);
        // Permission is turned off before the tap, so the tap has to ask for it.
        App.getInstance().setFloatPermissionGranted(false);
        lv.getChildAt(0).findViewById(R.id.rl_new).performClick();
        // Several dialogs may be shown, and the one asking is the first holding btnSure.
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btnSure) != null).findFirst().get();
        ask.findViewById(R.id.btnSure).performClick();
        Intent grant = shadowOf(a).getNextStartedActivity();
        assertEquals(FloatWindowGrantActivity.class.getName(), grant.getComponent().getClassName());
    }

    /** Typing in the middle of the search text leaves the cursor after the typed letter. */
    @Test
    public void searchBoxEditsInPlace() {
        Activity a = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        EditText search = a.findViewById(R.id.edtSearch);
        search.setText("sng");
        search.setSelection(1);
        // Inserting at index 1 with the cursor there turns "sng" into "song"; the cursor must move
        // past the new letter to 2.
        search.getText().insert(1, "o");
        assertEquals("song", search.getText().toString());
        assertEquals(2, search.getSelectionStart());
    }
}
