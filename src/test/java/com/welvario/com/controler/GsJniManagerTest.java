/*
 * Drives GsJniManager end to end against the device TestEnv.newDevice prepares: a failed login, a
 * good login, a listing of the root folder, an upload, and a download of the uploaded file. Each
 * asynchronous call goes through call, which hands the operation a setter as its callback and
 * waits until a response is stored. Between login and the folder calls, the test connects to the
 * peer, initialises the GPF handles, marks the app connected and wakes the transfer manager, in
 * that order. The listing is read back from GsDataManager.fileMaps, and the upload's fileId feeds
 * the download.
 */
package com.welvario.com.controler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** Login, a folder listing, an upload and a download through GsJniManager and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GsJniManagerTest {
    private static final String ROOT = "00000000-0000-0000-0000-000000000000";

    /**
     * Gives start a fresh holder whose set method serves as the callback, blocks in
     * TestEnv.waitFor until a non-null response is stored, and returns that response.
     */
    private GsSimpleResponse call(java.util.function.Consumer<AtomicReference<GsSimpleResponse>> start) {
        AtomicReference<GsSimpleResponse> ref = new AtomicReference<>();
        start.accept(ref);
        TestEnv.waitFor(() -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void loginListUploadDownload() throws Exception {
        TestEnv.newDevice();
        GsJniManager jni = GsJniManager.getInstance();
        String ip = Constants.ProxyInitCfg.MAIN_IP;

        // The wrong password must answer with result -65. Only the second login, with
        // TestEnv.PASSWORD, has to report bresult true.
        assertEquals(-65, call(r -> jni.login(ip, 8190, TestEnv.USER, "wrong", r::set)).result);
        assertTrue(call(r -> jni.login(ip, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set)).bresult);

        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        GPFManager.initAllGPF();
        App.getInstance().setConnect(true);
        GsDownUploadManager.getInstance().notifyWork();

        // The listing is checked through GsDataManager.fileMaps under ROOT, not through the
        // response. Docs must come back with FileType 0, next to the file beach.jpg.
        assertTrue(call(r -> jni.getPathFileId(4, ROOT, 0, 0, 0, r::set)).bresult);
        GsFileModule root = GsDataManager.getInstance().fileMaps.get(ROOT);
        assertTrue(root.fileList.stream().anyMatch(f -> "beach.jpg".equals(f.FileName)));
        assertTrue(root.fileList.stream().anyMatch(f -> "Docs".equals(f.FileName) && f.FileType == 0));

        File local = File.createTempFile("upload", ".txt");
        Files.write(local.toPath(), "hello device".getBytes());
        // The response's result must be 0, and the device folder TestEnv.disk must hold hello.txt
        // with exactly the uploaded bytes.
        GsSimpleResponse up = call(r -> jni.uploadFile(0, ROOT, local.getPath(), "hello.txt", r::set));
        assertEquals(0, up.result);
        assertArrayEquals("hello device".getBytes(), Files.readAllBytes(new File(TestEnv.disk, "hello.txt").toPath()));

        // nanoTime keeps the target name apart from any earlier file in the temp folder, so the
        // byte comparison sees only this download.
        File out = new File(local.getParentFile(), "back-" + System.nanoTime() + ".txt");
        // The download goes by the fileId the upload returned. Only onResult matters here: it
        // stores the response and ends the wait in call.
        GsSimpleResponse down = call(r -> jni.downFile("hello.txt", 0, out.getPath(), up.fileId,
                new GsDownLoadCallbak<GsSimpleResponse>() {
                    @Override
                    public void onStartDownLoad() {
                    }

                    @Override
                    public void onResult(GsSimpleResponse result) {
                        r.set(result);
                    }
                }));
        assertTrue(down.bresult);
        assertArrayEquals("hello device".getBytes(), Files.readAllBytes(out.toPath()));
    }
}
