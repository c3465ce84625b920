/*
 * Tests the local HTTP servers that read files from a test device over the logged-in connection
 * and serve them to players. Each test first logs in with GsJniManager and connects to the peer,
 * either inline or through deviceWithBigFile, before any server reads a file. GsHttpdPhoto is
 * checked for byte ranges, including one past 2 GB, and for errors. AsyncHttpServerHttpd is
 * checked for errors, and InitHttpDService, started through InitializeService, must stream whole
 * files on port 55668. The daemon field carries the started service to tearDown, which destroys
 * it.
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
import com.welvario.com.httpd.AsyncHttpServerHttpd;
import com.welvario.com.httpd.GsHttpdPhoto;
import com.welvario.com.media.MediaRetriveBufferManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.service.InitHttpDService;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.MediaUtils;
import com.koushikdutta.async.http.server.AsyncHttpServer;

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
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/** Q local media daemon: started at app start, it streams a device file, exactly and to its end, to the player on localhost:55668. */
@RunWith(RobolectricTestRunner.class)
public class MediaDaemonTest {
    /**
     * Used both as the folder id in getPathFileId and as the key into fileMaps, so the two must
     * match.
     */
    private static final String ROOT = "00000000-0000-0000-0000-000000000000";
    /**
     * Set only by the streaming test; stays null elsewhere, which tearDown checks.
     */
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
        // Stores the file size under the exact URL the GET uses, the same record the player makes
        // before playback.
        MediaRetriveBufferManager.getInstance().getFileSizeMap().put(url, file.FileSize);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(60000);
        // The request has no Range header, so a plain 200 is expected for the whole file.
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            return in.readAllBytes();
        } finally {
            conn.disconnect();
        }
    }

    /** A device logged in and connected, with big.mp4: sparse, past 2 GB, "tail" its last bytes at offset 2 GB + 5. */
    private static long deviceWithBigFile() throws Exception {
        File disk = TestEnv.newDevice();
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        TestEnv.waitFor(() -> r.get() != null);
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        // 2^31 + 5 = 2147483653 is just above Integer.MAX_VALUE (2147483647), so this offset only
        // fits in a long. Writing four bytes there makes the file 2147483657 bytes long.
        long at = (1L << 31) + 5;
        try (RandomAccessFile f = new RandomAccessFile(new File(disk, "big.mp4"), "rw")) {
            f.seek(at);
            f.write("tail".getBytes(StandardCharsets.UTF_8));
        }
        return at;
    }

    /**
     * Only prepares the connection; the request is sent when the caller first asks for the
     * response code, a header or the stream.
     */
    private static HttpURLConnection get(String url, String range) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(60000);
        if (range != null) {
            conn.setRequestProperty("Range", range);
        }
        return conn;
    }

    /** GsHttpdPhoto serves each asked range, from the start without a Range header, and answers a failed read with an error. */
    @Test
    public void photoHttpdServesAskedRanges() throws Exception {
        long at = deviceWithBigFile();
        // Port 0 lets the system pick a free port, which is read back with getListeningPort.
        GsHttpdPhoto httpd = new GsHttpdPhoto(0);
        httpd.start();
        try {
            String url = "http://localhost:" + httpd.getListeningPort() + "/?remotePath=song.mp3&fileSize=8";
            HttpURLConnection conn = get(url, null);
            // Even without a Range header, the server answers 206 and sends all 8 bytes.
            assertEquals(206, conn.getResponseCode());
            assertEquals("ID3 song", new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            // The range starting at 4 skips the first four bytes, "ID3 ", and leaves "song".
            assertEquals("song", new String(get(url, "bytes=4-").getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            conn = get("http://localhost:" + httpd.getListeningPort() + "/?remotePath=big.mp4&fileSize=" + (at + 4), "bytes=" + at + "-");
            // The last byte is at + 3 and the total is at + 4, for example
            // 2147483653-2147483656/2147483657.
            assertEquals("bytes " + at + "-" + (at + 3) + "/" + (at + 4), conn.getHeaderField("Content-Range"));
            assertEquals("tail", new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(500, get("http://localhost:" + httpd.getListeningPort() + "/?remotePath=gone.mp3&fileSize=8", "bytes=0-").getResponseCode());
        } finally {
            httpd.stop();
        }
    }

    /** AsyncHttpServerHttpd answers a failed read (no such file) with an error, not a byte of data. */
    @Test
    public void asyncHttpdAnswersFailedReadWithError() throws Exception {
        deviceWithBigFile();
        AsyncHttpServer server = new AsyncHttpServer();
        // The pattern ".*" sends every GET path to dealResponse, and listen(0) binds to a free
        // port.
        server.get(".*", AsyncHttpServerHttpd::dealResponse);
        int port = server.listen(0).getLocalPort();
        try {
            assertEquals(500, get("http://localhost:" + port + "/v?remotePath=gone.mp4&fileSize=4", null).getResponseCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void streamsDeviceSongAndVideoToPlayer() throws Exception {
        File disk = TestEnv.newDevice();
        // Seeded random data is the same on every run; 300000 is more than 2 × 131072 = 262144, so
        // the last chunk holds 37856 bytes.
        byte[] movie = new byte[300000]; // over two of the stream's 128-KB chunks
        new Random(7).nextBytes(movie);
        Files.write(new File(disk, "movie.mp4").toPath(), movie);
        AtomicReference<GsSimpleResponse> r = new AtomicReference<>();
        GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP, 8190, TestEnv.USER, TestEnv.PASSWORD, r::set);
        TestEnv.waitFor(() -> r.get() != null);
        GsSocketManager.getInstance().gsConnectPeerEx(TestEnv.deviceId);
        GPFManager.initAllGPF();
        GPFManager.getUpLoadGpf(3); // the video channel, opened by the video list
        App.getInstance().setConnect(true);
        // Clears the login reply so the wait below ends only on the reply to getPathFileId.
        r.set(null);
        GsJniManager.getInstance().getPathFileId(4, ROOT, 0, 0, 0, r::set);
        TestEnv.waitFor(() -> r.get() != null);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each service is built from the intent the app actually started for it; the fixed ports
        // are locked before the daemon is created, so it can bind to 55668.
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

        // Each name is looked up in the root listing fetched above, and its streamed bytes must
        // equal the device file exactly.
        for (String name : new String[]{"song.mp3", "movie.mp4"}) {
            GsFileModule.FileEntity file = GsDataManager.getInstance().fileMaps.get(ROOT).fileList.stream()
                    .filter(f -> name.equals(f.FileName)).findFirst().get();
            assertArrayEquals(name, Files.readAllBytes(new File(disk, name).toPath()), stream(file));
        }
        // an address the player did not record (playing a song list clears the record) is answered
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:55668/none.mp3?fileLength=1").openConnection();
        conn.setReadTimeout(60000);
        assertEquals(404, conn.getResponseCode());
        conn.disconnect();
    }
}
