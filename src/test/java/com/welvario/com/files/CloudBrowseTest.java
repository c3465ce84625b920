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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** C1: browse the device's folders in the cloud file list. */
public class CloudBrowseTest extends FilesTestBase {

    static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return out;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, String name) {
        names(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString())) {
                return list.getChildViewHolder(list.getChildAt(i));
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void openFolderBreadcrumbBackAndRefresh() throws Exception {
        ActivityController<CloudFileListActivity> c = Robolectric.buildActivity(CloudFileListActivity.class).setup();
        CloudFileListActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> names(list).contains("beach.jpg"));
        assertEquals("Docs", names(list).get(0));

        row(list, "Docs").itemView.performClick();
        TestEnv.waitFor(() -> names(list).contains("notes.txt"));
        LinearLayout tabs = a.findViewById(R.id.ll_tabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Docs", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        TestEnv.write(new File(disk, "Docs/todo.txt"), "later");
        ((SmartRefreshLayout) a.findViewById(R.id.srl)).autoRefresh();
        TestEnv.waitFor(() -> names(list).contains("todo.txt"));

        a.onBackPressed();
        TestEnv.waitFor(() -> names(list).contains("beach.jpg"));
        assertEquals(1, tabs.getChildCount());
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
