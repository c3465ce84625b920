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

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** A new device folder, logged in and connected the way the app does it after login. */
@RunWith(RobolectricTestRunner.class)
public abstract class FilesTestBase {
    protected static final String ROOT = "00000000-0000-0000-0000-000000000000";
    protected File disk;

    @Before
    public void connect() throws Exception {
        disk = TestEnv.newDevice();
        TestEnv.loggedIn();
        GsDataManager.getInstance().loginOut();
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        TestEnv.waitFor(() -> r.get() != null);
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        App.getInstance().setconnectdeviceid(TestEnv.deviceId);
        GPFManager.initAllGPF();
        App.getInstance().setConnect(true);
        GsDownUploadManager.getInstance().notifyWork();
    }
}
