/*
 * Drives the search-history screen and the search results screen through Robolectric. An empty
 * query must be refused with a toast. A typed query must open the results screen with the term
 * under "SearchTag" and be kept as a history chip across new screen instances until cleared. A
 * search on the device must list only the matching file name.
 */
package com.welvario.com.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.ui.search.SearchAllListActivity;
import com.welvario.com.ui.search.SearchHisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Search history and search on the device, as the cloud list's search bar opens them. */
public class SearchTest extends FilesTestBase {

    /**
     * Each call builds a new activity through its whole lifecycle, so a chip seen in it must have
     * been kept outside any earlier instance.
     */
    private static SearchHisActivity openHistory() {
        Intent intent = new Intent().putExtra("TYPE", "4");
        return Robolectric.buildActivity(SearchHisActivity.class, intent).setup().get();
    }

    @Test
    public void historyIsSavedShownAndCleared() {
        SearchHisActivity a = openHistory();
        // The search box is still empty here, so the click is expected only to raise the
        // please_input_search_content toast.
        a.findViewById(R.id.ivSearch).performClick();
        assertEquals(a.getString(R.string.please_input_search_content), toast());

        ((EditText) a.findViewById(R.id.edtSearch)).setText("garden");
        a.findViewById(R.id.ivSearch).performClick();
        // Robolectric records the started intent instead of launching it, so the target class and
        // the SearchTag extra are read from the recorded intent.
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchAllListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("garden", search.getStringExtra("SearchTag"));

        SearchHisActivity again = openHistory();
        RecyclerView chips = again.findViewById(R.id.hisRecyclerView);
        // The chips are filled asynchronously, so the test polls instead of asserting at once.
        TestEnv.waitFor(() -> texts(chips).contains("garden"));
        again.findViewById(R.id.tvClear).performClick();
        TestEnv.waitFor(() -> !texts(chips).contains("garden"));
        // A third screen is built to show that the clear reached the kept history, not just the
        // chips shown in this one.
        assertFalse(texts(openHistory().findViewById(R.id.hisRecyclerView)).contains("garden"));
    }

    @Test
    public void searchFindsFilesOnTheDevice() {
        Intent intent = new Intent().putExtra("TYPE", "4").putExtra("SearchTag", "notes");
        SearchAllListActivity a = Robolectric.buildActivity(SearchAllListActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        TestEnv.waitFor(() -> names(list).contains("notes.txt"));
        // Exactly one row means that non-matching files such as report.pdf are filtered out, not
        // just placed after the match.
        assertEquals(1, names(list).size());
        assertTrue(!names(list).contains("report.pdf"));
    }
}
