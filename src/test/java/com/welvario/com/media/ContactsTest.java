/*
 * Drives the contacts backup screens end to end on a freshly connected test device. setUp writes
 * one backup database with two contacts, one of them without a phone number, and saves it as both
 * an automatic and a manual backup file. It then registers PhoneStore as the contacts provider and
 * opens the backup list. Each test taps through the list, an opened backup or the confirm dialogs,
 * and waits on what PhoneStore records or on the toast shown. PhoneStore's failInsert, deleteGate
 * and rows are static and outlive a test, so every test that sets them resets them in a finally
 * block.
 */
package com.welvario.com.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.greendao.AddressDao;
import com.welvario.com.ui.contacts.AddressListActivity;
import com.welvario.com.ui.contacts.ContactsHandleFragment;
import com.welvario.com.ui.contacts.ContactsListActivity;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** Listing, viewing, restoring and deleting contact backups. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * The automatic backup's database file; deleteABackup waits for it to disappear from disk.
     */
    private File backupFile;
    private Activity backups;
    private ListView list;
    /**
     * Controller of the opened backup's screen, kept so a test can pause and stop that screen
     * while a restore is still running.
     */
    private ActivityController<AddressListActivity> opened;

    @Before
    public void setUp() throws Exception {
        // Must run first: connect starts a new device, so the files written below land in this
        // test's own TestEnv.disk.
        PhotoTest.connect();
        // a contacts backup as AutoBackUpService writes it: the ADDRESS table of AddressDao
        backupFile = new File(TestEnv.disk, "1700000000000_Pixel_address_book.aadr");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backupFile, null);
        // The table comes from AddressDao itself, so the column names used in the rows below match
        // what the app reads back.
        AddressDao.createTable(new StandardDatabase(db), false);
        ContentValues v = new ContentValues();
        v.put("CONTACT_ID", "7");
        v.put("NAME", "Ann Lee");
        v.put("TEL", "555-0101");
        db.insert("ADDRESS", null, v);
        // Cleared so the second row gets no TEL value at all, which stores it as null.
        v.clear();
        v.put("CONTACT_ID", "8");
        v.put("NAME", "Bob Ray"); // a contact without a phone number: TEL is null
        db.insert("ADDRESS", null, v);
        db.close();
        // the same contacts as a manual backup, for the second tab
        Files.copy(backupFile.toPath(), new File(TestEnv.disk, "1700000000000_Pixel_address_book.madr").toPath());
        // From here on, restores on the contacts authority reach PhoneStore, which records each
        // insert and delete instead of writing them.
        PhoneStore.install(ContactsContract.AUTHORITY);

        backups = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        list = backups.findViewById(R.id.listview);
        // One item: only the automatic backup appears on the first tab.
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /**
     * Taps the only backup row, checks that it starts AddressListActivity, builds that screen from
     * the same intent and keeps its controller in opened; it returns once a bound row shows the
     * first contact.
     */
    private Activity openBackup() {
        TestEnv.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.rl_content).performClick();
        Intent open = shadowOf(backups).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), open.getComponent().getClassName());
        opened = Robolectric.buildActivity(AddressListActivity.class, open).setup();
        Activity a = opened.get();
        RecyclerView contacts = a.findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> contacts.getAdapter().getItemCount() > 0
                && PhotoTest.byText(contacts, "Ann Lee") != null);
        return a;
    }

    @Test
    public void viewAndRestoreABackup() {
        Activity a = openBackup();
        a.findViewById(R.id.ib_restore).performClick();
        // The restore button only asks; confirming in the dialog starts the writes.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Inserts are recorded as path plus values, so a substring match on the number finds the
        // first contact's row.
        TestEnv.waitFor(() -> PhoneStore.inserts.stream().anyMatch(s -> s.contains("555-0101")));
        // and the contact without a number
        TestEnv.waitFor(() -> PhoneStore.inserts.stream().anyMatch(s -> s.contains("Bob Ray")));
    }

    @Test
    public void aContactThePhoneRefusesIsReportedNotShownAsRestored() {
        // Any insert whose values contain this name gets null back from PhoneStore, as a refusing
        // provider would answer.
        PhoneStore.failInsert = "Ann Lee";
        try {
            Activity a = openBackup();
            // Cleared after the screen has opened, so no earlier toast can end the wait below.
            ShadowToast.reset();
            a.findViewById(R.id.ib_restore).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(a.getString(R.string.data_exception), ShadowToast.getTextOfLatestToast());
        } finally {
            PhoneStore.failInsert = null;
        }
    }

    @Test
    public void restoreFromTheAutomaticBackupsListReportsARefusedContact() {
        PhoneStore.failInsert = "Ann Lee";
        try {
            TestEnv.waitFor(() -> list.getChildCount() == 1);
            ShadowToast.reset();
            // The row's own download button restores straight from the list, without opening the
            // backup.
            list.getChildAt(0).findViewById(R.id.bt_download).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(backups.getString(R.string.data_exception), ShadowToast.getTextOfLatestToast());
            // The other contact's insert is still recorded: one refused contact does not stop the
            // rest of the restore.
            assertTrue(PhoneStore.inserts.stream().anyMatch(s -> s.contains("Bob Ray")));
        } finally {
            PhoneStore.failInsert = null;
        }
    }

    @Test
    public void restoreFromTheManualBackupsListWritesAContactWithoutANumber() {
        // Switches to the manual backups tab; its list lives in the ContactsHandleFragment, which
        // is looked up through the fragment manager.
        backups.findViewById(R.id.tv_right).performClick();
        ListView manual = ((FragmentActivity) backups).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContactsHandleFragment).findFirst().get().getView().findViewById(R.id.listview);
        TestEnv.waitFor(() -> manual.getChildCount() == 1);
        manual.getChildAt(0).findViewById(R.id.bt_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        TestEnv.waitFor(() -> PhoneStore.inserts.stream().anyMatch(s -> s.contains("Bob Ray")));
    }

    @Test
    public void leavingDuringARestoreWritesBackTheContactItRemoved() {
        // Ann Lee is on the phone too, so the restore removes her and writes her again from the backup
        MatrixCursor data = new MatrixCursor(new String[]{ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1, ContactsContract.Data.DATA15});
        // A phone-side row, raw contact 3, carrying the same number as the backup's first contact,
        // so the restore finds it already on the phone.
        data.addRow(new Object[]{"3", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555-0101", null});
        PhoneStore.rows.put(ContactsContract.Data.CONTENT_URI.getPath(), data);
        CountDownLatch gate = new CountDownLatch(1);
        // PhoneStore.delete records the call and then blocks on this latch, holding the restore in
        // the middle of its delete.
        PhoneStore.deleteGate = gate;
        try {
            Activity a = openBackup();
            // Sizes taken before the restore, so the waits below count only new deletes and
            // inserts.
            int deletes = PhoneStore.deletes.size();
            int inserts = PhoneStore.inserts.size();
            a.findViewById(R.id.ib_restore).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            TestEnv.waitFor(() -> PhoneStore.deletes.size() > deletes);
            // the user leaves the screen while Ann Lee is being removed
            opened.pause().stop();
            // Releases the blocked delete.
            gate.countDown();
            TestEnv.waitFor(() -> PhoneStore.inserts.subList(inserts, PhoneStore.inserts.size()).stream()
                    .anyMatch(s -> s.contains("555-0101")));
        } finally {
            PhoneStore.deleteGate = null;
            // Counted down again in case the test failed before that point, so no provider call
            // stays blocked for up to a minute.
            gate.countDown();
            // Removes the phone-side row so later tests query an empty contacts store.
            PhoneStore.rows.remove(ContactsContract.Data.CONTENT_URI.getPath());
        }
    }

    @Test
    public void deleteABackup() {
        Activity a = openBackup();
        a.findViewById(R.id.ib_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bt_confirm).performClick();
        // Polls, because the file may still exist right after the click returns.
        TestEnv.waitFor(() -> !backupFile.exists());
    }
}
