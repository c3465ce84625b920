/*
 * Opens the cloud list, steps into Docs, checks the breadcrumb row in ll_tabs, refreshes to pick
 * up a file written on the device afterwards, then walks back out with the back key until the
 * activity finishes.
 */
package com.welvario.com.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.ui.cloud.CloudFileListActivity;

import org.junit.Test;

import java.io.File;

/** Browse the device's folders in the cloud file list. */
public class CloudBrowseTest extends FilesTestBase {

    @Test
    public void openFolderBreadcrumbBackAndRefresh() throws Exception {
        CloudFileListActivity a = openCloud();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals("Docs", names(list).get(0));

        row(list, "Docs").performClick();
        TestEnv.waitFor(() -> names(list).contains("notes.txt"));
        LinearLayout tabs = a.findViewById(R.id.ll_tabs);
        // There are two breadcrumb tabs, the root and Docs, and the second tab's tv_name shows
        // Docs.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Docs", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        TestEnv.write(new File(disk, "Docs/todo.txt"), "later");
        ((SmartRefreshLayout) a.findViewById(R.id.srl)).autoRefresh();
        TestEnv.waitFor(() -> names(list).contains("todo.txt"));

        // The first back press returns to the root and leaves one tab. Only the second back press,
        // made at the root, finishes the activity.
        a.onBackPressed();
        TestEnv.waitFor(() -> names(list).contains("beach.jpg"));
        assertEquals(1, tabs.getChildCount());
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
