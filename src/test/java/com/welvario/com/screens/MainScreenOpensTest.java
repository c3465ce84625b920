/*
 * Starts from a new device with a logged-in user and two backup files on its disk, one ending in
 * .aadr and one in .madr. It opens the main screen and waits for the connection to come up in LAN
 * mode, then taps the address-book tile. The contacts screen must open with its left tab selected
 * and show the .aadr file on the first pager page, labelled as an automatic backup. After the
 * right tab is tapped, the second page must show the .madr file labelled as a manual backup, and
 * the first page must keep its row.
 */
package com.welvario.com.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.ui.contacts.ContactsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The contacts backup screen opens from the main screen's tile and lists the backups by tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenOpensTest {

    /** The tab page's single row: its file name and the label it shows, or null while it has none. */
    private static String onlyRow(ViewGroup pager, int page) {
        // Nothing lays the pager out under Robolectric, so it is measured with unspecified specs
        // and laid out at 1080x1920 before its children are read.
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        // A page the pager has not created yet gives null, which keeps waitFor polling instead of
        // throwing.
        if (pager.getChildCount() <= page) {
            return null;
        }
        ListView list = pager.getChildAt(page).findViewById(R.id.listview);
        // Both counts must be exactly 1: the adapter holds one entity and the list has laid out
        // one row. Anything else, including rows still loading, returns null.
        if (list.getAdapter().getCount() != 1 || list.getChildCount() != 1) {
            return null;
        }
        // Joins the entity's FileName and the row's visible label as "name | label", the same
        // shape as the expected strings built in the test.
        return ((FileEntity) list.getAdapter().getItem(0)).FileName + " | "
                + ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_name)).getText();
    }

    @Test
    public void contactsBackupsOpenInTwoTabs() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        TestEnv.write(new File(TestEnv.disk, "Backup/1700000000000_Pixel_address_book.aadr"), "auto");
        TestEnv.write(new File(TestEnv.disk, "Backup/mine.madr"), "manual");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String lan = main.getString(R.string.tv_connect_mode_lan);
        // The tile is tapped only once App reports a connection and the mode label shows the LAN
        // text.
        TestEnv.waitFor(() -> App.getInstance().getConnect()
                && lan.contentEquals(((TextView) main.findViewById(R.id.tv_connect_mode)).getText()));

        main.findViewById(R.id.rl_address_book).performClick();
        ContactsListActivity contacts = Open.next(main, ContactsListActivity.class);
        Open.shows(contacts, R.string.contacts_backup_title);
        assertTrue(contacts.findViewById(R.id.tv_left).isSelected());
        ViewGroup pager = contacts.findViewById(R.id.vp_pager);
        String auto = "1700000000000_Pixel_address_book.aadr | " + contacts.getString(R.string.backup_auto);
        // Backups load asynchronously, so the first page is polled until it holds exactly the
        // automatic backup.
        TestEnv.waitFor(() -> auto.equals(onlyRow(pager, 0)));

        contacts.findViewById(R.id.tv_right).performClick();
        assertTrue(contacts.findViewById(R.id.tv_right).isSelected());
        String manual = "mine.madr | " + contacts.getString(R.string.backup_handle);
        TestEnv.waitFor(() -> manual.equals(onlyRow(pager, 1)));
        // Switching tabs must leave the first page alone: it still holds only the automatic
        // backup.
        assertEquals(auto, onlyRow(pager, 0));
    }
}
