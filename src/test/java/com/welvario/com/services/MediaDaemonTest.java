/*
 * Builds a device whose disk holds a 300,000-byte random movie.mp4 next to song.mp3. It logs in,
 * connects, opens the transfer channels and lists the root folder so GsDataManager holds the file
 * entries. It then runs InitializeService from the intent the app started, builds InitHttpDService
 * from the intent that service starts, and waits for a listener on localhost:55668. Each file's
 * proxy URL must return 200 and exactly the bytes on disk, and an unrecorded address must return
 * 404. tearDown destroys the service if one was built.
 */
package com.welvario.com.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.welvario.com.TestEnv;
import com.welvario.com.app.App;
import com.welvario.com.app.InitializeService;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.media.MediaRetriveBufferManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.service.InitHttpDService;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.MediaUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/** Q local media daemon: started at app start, it streams a device file, exactly and to its end, to the player on localhost:55668. */
@RunWith(RobolectricTestRunner.class)
public class MediaDaemonTest {
    private static final String ROOT = "00000000-0000-0000-0000-000000000000";
    private ServiceController<InitHttpDService> daemon;

    @After
    public void tearDown() {
        if (daemon != null) {
            daemon.destroy();
        }
    }

    /** GETs the file's address as MediaUtils.playVideo/playMusics record it, reading until the reply ends. */
    private static byte[] stream(GsFileModule.FileEntity file) throws IOException {
        String url = MediaUtils.getProxyUrlFromFileEntity(file);
        // The size is stored under the exact URL before the request, as the player records it.
        MediaRetriveBufferManager.getInstance().getFileSizeMap().put(url, file.FileSize);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // A 60-second read timeout leaves room for chunks fetched from the device.
        conn.setReadTimeout(60000);
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            // readAllBytes reads until the reply ends, so a reply cut short or padded fails the
            // byte comparison.
            return in.readAllBytes();
        } finally {
            conn.disconnect();
        }
    }

    @Test
    public void streamsDeviceSongAndVideoToPlayer() throws Exception {
        File disk = TestEnv.newDevice();
        byte[] movie = new byte[300000]; // over two of the stream's 128-KB chunks
        // A fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(movie);
        Files.write(new File(disk, "movie.mp4").toPath(), movie);
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        // login answers through the callback; r stays null until then, which waitFor polls.
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        TestEnv.waitFor(() -> r.get() != null);
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        GPFManager.initAllGPF();
        GPFManager.getUpLoadGpf(3); // the video channel, opened by the video list
        App.getInstance().setConnect(true);
        // Reset so the next wait sees the listing's own answer, not the login's.
        r.set(null);
        // Lists the root folder, filling GsDataManager.fileMaps under ROOT for the lookups below.
        GsJniManager.getInstance().getPathFileId(4, ROOT, 0, 0, 0, r::set);
        TestEnv.waitFor(() -> r.get() != null);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // TestEnv.started takes the service intent the app queued, so the service runs with the
        // intent the app built; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(InitializeService.class, TestEnv.started(app::getNextStartedService, InitializeService.class)).create().startCommand(0, 1);
        TestEnv.lockFixedPorts();
        daemon = Robolectric.buildService(InitHttpDService.class, TestEnv.started(app::getNextStartedService, InitHttpDService.class)).create();
        TestEnv.waitFor(() -> { // it binds on its own thread
            try (Socket s = new Socket("localhost", 55668)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });

        for (String name : new String[]{"song.mp3", "movie.mp4"}) {
            GsFileModule.FileEntity file = GsDataManager.getInstance().fileMaps.get(ROOT).fileList.stream()
                    .filter(f -> name.equals(f.FileName)).findFirst().get();
            // The message names the file, so a mismatch shows which stream differed.
            assertArrayEquals(name, Files.readAllBytes(new File(disk, name).toPath()), stream(file));
        }
        // an address the player did not record (playing a song list clears the record) is answered
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:55668/none.mp3?fileLength=1").openConnection();
        conn.setReadTimeout(60000);
        assertEquals(404, conn.getResponseCode());
        conn.disconnect();
    }
}
