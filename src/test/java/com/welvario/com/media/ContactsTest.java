package com.welvario.com.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.greendao.AddressDao;
import com.welvario.com.ui.contacts.AddressListActivity;
import com.welvario.com.ui.contacts.ContactsListActivity;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** H1 list, H3 view, H4 restore, H5 delete contact backups. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private File backupFile;
    private Activity backups;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        PhotoTest.connect();
        // a contacts backup as AutoBackUpService writes it: the ADDRESS table of AddressDao
        backupFile = new File(TestEnv.disk, "1700000000000_Pixel_address_book.aadr");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backupFile, null);
        // false means no IF NOT EXISTS, so the table is created on a new file.
        AddressDao.createTable(new StandardDatabase(db), false);
        ContentValues v = new ContentValues();
        v.put("CONTACT_ID", "7");
        v.put("NAME", "Ann Lee");
        v.put("TEL", "555-0101");
        db.insert("ADDRESS", null, v);
        // Closed before any screen opens the file, so the row is on disk.
        db.close();
        // Installed so restore has a contacts provider to insert into.
        PhoneStore.install(ContactsContract.AUTHORITY);

        backups = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        list = backups.findViewById(R.id.listview);
        // A count of one: this file is the only backup on the disk.
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    private Activity openBackup() {
        // Waits for a laid-out row as well, since the click needs a row view and not only an
        // adapter count.
        TestEnv.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.rl_content).performClick();
        Intent open = shadowOf(backups).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), open.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(AddressListActivity.class, open).setup().get();
        RecyclerView contacts = a.findViewById(R.id.recyclerView);
        // The name is waited for as well as the count, so the contact has been bound before the
        // screen is used.
        TestEnv.waitFor(() -> contacts.getAdapter().getItemCount() > 0
                && PhotoTest.byText(contacts, "Ann Lee") != null);
        return a;
    }

    @Test
    public void viewAndRestoreABackup() {
        Activity a = openBackup();
        a.findViewById(R.id.ib_restore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Restore is seen through PhoneStore.inserts: some insert must carry the backed-up number.
        TestEnv.waitFor(() -> PhoneStore.inserts.stream().anyMatch(s -> s.contains("555-0101")));
    }

    @Test
    public void deleteABackup() {
        Activity a = openBackup();
        a.findViewById(R.id.ib_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bt_confirm).performClick();
        // Deleting from the view screen removes the backup file itself.
        TestEnv.waitFor(() -> !backupFile.exists());
    }
}
