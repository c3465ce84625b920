/*
 * Checks the auto-backup settings screen and AutoBackUpService against a fake phone. Setup
 * connects through PhotoTest, writes one red camera JPEG, and serves that image and one contact
 * from PhoneStore cursors installed for the media and contacts authorities. The switch test reads
 * flags straight from App.mAcache, where a ticked box is kept as "true" and an unticked one leaves
 * no value. The service tests set those flags first, start the service and poll a backup folder
 * beside TestEnv.disk for the copied photo and for an address-book file.
 */
package com.welvario.com.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.service.AutoBackUpService;
import com.welvario.com.ui.settings.AutoBackUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The auto-backup switches, the background run (photos) and the contacts backup. */
@RunWith(RobolectricTestRunner.class)
public class AutoBackupTest {
    /**
     * The camera photo lives in a fresh temp directory, so every test starts with a file that no
     * earlier run has backed up.
     */
    private File shot;

    @Before
    public void setUp() throws Exception {
        PhotoTest.connect();
        shot = new File(Files.createTempDirectory("phone").toFile(), "DCIM/Camera/IMG_0002.jpg");
        TestEnv.image(shot, "jpg", java.awt.Color.RED);
        // These are the columns the image query reads; date_added is given as a raw column name,
        // and the photo's _ID is 1.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                "date_added", MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID});
        images.addRow(new Object[]{shot.getPath(), shot.getName(), 1700000000L, "image/jpeg", shot.length(), 1});
        // Rows are keyed by the content URI's path, so a later put for the same path replaces this
        // cursor.
        PhoneStore.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath(), images);
        PhoneStore.install(MediaStore.AUTHORITY);
        MatrixCursor data = new MatrixCursor(new String[]{ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1, ContactsContract.Data.DATA15});
        // Both rows carry raw contact id 7, so together they form one contact with a name and a
        // phone number.
        data.addRow(new Object[]{"7", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Ann Lee", null});
        data.addRow(new Object[]{"7", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555-0101", null});
        PhoneStore.rows.put(ContactsContract.Data.CONTENT_URI.getPath(), data);
        PhoneStore.install(ContactsContract.AUTHORITY);
    }

    @Test
    public void switchesAreKept() {
        Activity a = Robolectric.buildActivity(AutoBackUpActivity.class).setup().get();
        a.findViewById(R.id.cb_photo).performClick();
        // A ticked switch is kept as the string "true".
        assertEquals("true", App.mAcache.getAsString("isEnableAutoBackUpPhoto"));
        a.findViewById(R.id.cb_enable_cellular_networks).performClick();
        assertEquals("true", App.mAcache.getAsString("AutoBackUpMbNetWork"));
        a.findViewById(R.id.cb_photo).performClick();
        // Unticking removes the key, so the getter returns null rather than "false".
        assertNull(App.mAcache.getAsString("isEnableAutoBackUpPhoto"));
        // reopened, the screen shows what is kept
        Activity b = Robolectric.buildActivity(AutoBackUpActivity.class).setup().get();
        // Only the cellular switch is still on, and a newly built screen must show it ticked from
        // the kept value alone.
        assertTrue(((android.widget.CheckBox) b.findViewById(R.id.cb_enable_cellular_networks)).isChecked());
    }

    @Test
    public void backgroundRunBacksUpCameraPhotosAndContacts() {
        App.mAcache.put("isEnableAutoBackUpPhoto", "true");
        App.mAcache.put("isEnableAutoBackUpAddressBook", "true");
        // Robolectric's phone is on mobile data: the run goes only with "use mobile data" on
        App.mAcache.put("AutoBackUpMbNetWork", "true");
        // The contacts part of the backup reads the phone's contacts, so READ_CONTACTS is granted
        // on the application's shadow first.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // startCommand(0, 1) passes no flags and start id 1, with no intent given at build.
        Robolectric.buildService(AutoBackUpService.class).create().startCommand(0, 1);
        // Backups are looked for in a backup folder next to the disk directory.
        File backup = new File(TestEnv.disk.getParentFile(), "backup");
        TestEnv.waitFor(() -> {
            File f = PhotoTest.onDisk(backup, shot.getName());
            // Equal length shows the photo copy is complete, not merely created.
            return f != null && f.length() == shot.length();
        });
        TestEnv.waitFor(() -> {
            // Only the _address_book.aadr suffix of the contacts file is known to the test, so the
            // file is found by that suffix.
            File f = PhotoTest.find(backup, n -> n.endsWith("_address_book.aadr"));
            return f != null && f.length() > 0;
        });
    }

    @Test
    public void nextBackgroundRunBacksUpANewPhoto() throws Exception {
        App.mAcache.put("isEnableAutoBackUpPhoto", "true");
        App.mAcache.put("AutoBackUpMbNetWork", "true");
        Robolectric.buildService(AutoBackUpService.class).create().startCommand(0, 1);
        File backup = new File(TestEnv.disk.getParentFile(), "backup");
        // The first run must have copied the first photo before the second run starts.
        TestEnv.waitFor(() -> PhotoTest.onDisk(backup, shot.getName()) != null);
        // a new camera photo, then the next run (as the hourly check starts it)
        File next = new File(shot.getParentFile(), "IMG_0003.jpg");
        TestEnv.image(next, "jpg", java.awt.Color.BLUE);
        // The new cursor must list both photos because the put replaces the one from setup; the
        // new photo has a later date_added and _ID 2.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                "date_added", MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID});
        images.addRow(new Object[]{shot.getPath(), shot.getName(), 1700000000L, "image/jpeg", shot.length(), 1});
        images.addRow(new Object[]{next.getPath(), next.getName(), 1700000100L, "image/jpeg", next.length(), 2});
        PhoneStore.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath(), images);
        // A second service start plays the part of the next run.
        Robolectric.buildService(AutoBackUpService.class).create().startCommand(0, 1);
        TestEnv.waitFor(() -> {
            File f = PhotoTest.onDisk(backup, next.getName());
            return f != null && f.length() == next.length();
        });
    }
}
