package com.welvario.com.files;

import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.ACache;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.ui.cloud.CloudFileListActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A new device folder, logged in and connected the way the app does it after login. */
@RunWith(RobolectricTestRunner.class)
public abstract class FilesTestBase {
    protected static final String ROOT = "00000000-0000-0000-0000-000000000000";
    protected File disk;

    @Before
    public void connect() throws Exception {
        // Each test gets a new disk, so changes made by one test never reach the next.
        disk = TestEnv.newDevice();
        // Clears what the previous test's login left behind before the new login.
        GsDataManager.getInstance().loginOut();
        TestEnv.loggedIn();
        // MainActivity sets the cache up before any file screen opens.
        App.mAcache = ACache.get(App.getInstance());
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        // Only the arrival of an answer is awaited; the login result itself is not checked.
        TestEnv.waitFor(() -> r.get() != null);
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        // This id is also the ACache key for a folder password (see CloudFileOpsTest).
        App.getInstance().setconnectdeviceid(TestEnv.deviceId);
        GPFManager.initAllGPF();
        App.getInstance().setConnect(true);
        // The transfer queue is woken only after the connection is marked, so queued uploads and
        // downloads can run.
        GsDownUploadManager.getInstance().notifyWork();
    }

    /** The file names a list shows, after laying it out on a tall screen. */
    static List<String> names(RecyclerView list) {
        // A RecyclerView makes child rows only on layout. A height of 8000 px fits every row of
        // these small lists, so the children cover them all.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return out;
    }

    static View row(RecyclerView list, String name) {
        // Lays out the list first so the rows exist.
        names(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The message lists what is shown, to tell a wrong name from a slow load.
        throw new AssertionError(name + " not listed in " + names(list));
    }

    /** The cloud list as MainActivity's disk entry opens it, once the root is shown. */
    static CloudFileListActivity openCloud() {
        CloudFileListActivity a = Robolectric.buildActivity(CloudFileListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // beach.jpg appears only once the root listing has arrived.
        TestEnv.waitFor(() -> names(list).contains("beach.jpg"));
        return a;
    }

    /** Types into the latest dialog's field (if any) and clicks one of its views. */
    static void dialog(int editId, String text, int clickId) {
        Dialog d = ShadowDialog.getLatestDialog();
        // editId 0 means a dialog with nothing to type into, such as a delete confirm.
        if (editId != 0) {
            ((TextView) d.findViewById(editId)).setText(text);
        }
        d.findViewById(clickId).performClick();
    }

    /** The latest toast's text, also for the app's own toast layout. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        // The app's own toasts put their text in tv_message_toast. When that view is missing, the
        // plain toast text is used.
        TextView tv = v == null ? null : v.findViewById(R.id.tv_message_toast);
        return tv != null ? tv.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Every text a view tree shows, one per line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Lists inside the tree are laid out first so their rows are counted.
            if (g instanceof RecyclerView) {
                g.measure(0, 0);
                g.layout(0, 0, 1080, 8000);
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
