package com.welvario.com.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.photo.MainPhotoActivity;
import com.welvario.com.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** D: photos on the device. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /** A new device, logged in and connected as after the main screen's connect. */
    static void connect() throws Exception {
        TestEnv.newDevice();
        TestEnv.loggedIn();
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        TestEnv.waitFor(() -> r.get() != null);
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        GPFManager.initAllGPF();
        App.mAcache = ACache.get(App.getInstance()); // as MainActivity.onCreate
        App.getInstance().setConnect(true);
        GsDownUploadManager.getInstance().notifyWork();
    }

    @Before
    public void setUp() throws Exception {
        connect();
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void browsePhotosByDateAndGrid() {
        MainPhotoActivity a = Robolectric.buildActivity(MainPhotoActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // one date header and the two photos
        TestEnv.waitFor(() -> count(rv) == 3);
    }
}
