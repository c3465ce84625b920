package com.welvario.com;

import static org.junit.Assert.fail;

import android.content.Intent;

import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.utils.GsSp;

import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * Test fixture: a new folder playing the device's disk with a photo, a video, a song and
 * documents, an account bound to it, and a wait that runs the main looper.
 */
public final class TestEnv {
    public static final String USER = "demo@example.com";
    public static final String PASSWORD = "secret";
    public static long deviceId;
    public static File disk;
    private static FileLock fixedPorts;

    private TestEnv() {
    }

    /** Points the device stand-in at a new folder, seeds the account and its device, fills the disk. */
    public static File newDevice() throws IOException {
        File root = Files.createTempDirectory("device").toFile();
        // Set before the calls below so that the account and its files are made under this new
        // folder.
        System.setProperty("welvario.device.root", root.getPath());
        // Drops the handle from the previous test before the account is added again.
        GsSocketManager.getInstance().gsCloseHandle();
        deviceId = GsSocketManager.addAccount(USER, PASSWORD, "Home");
        // The device's files sit under root/deviceId/files; for example, root/7/files for device
        // 7.
        disk = new File(root, deviceId + "/files");
        image(new File(disk, "beach.jpg"), "jpg", Color.BLUE);
        image(new File(disk, "garden.png"), "png", Color.GREEN);
        // This path is relative, so tests must run with the module folder as the working directory
        // or the copy fails.
        Files.copy(new File("src/main/res/raw/introdu_video.mp4").toPath(), new File(disk, "clip.mp4").toPath());
        write(new File(disk, "song.mp3"), "ID3 song");
        write(new File(disk, "Docs/notes.txt"), "shopping list");
        write(new File(disk, "Docs/report.pdf"), "%PDF-1.4 report");
        return disk;
    }

    /**
     * Takes, until this test JVM ends, the machine-wide lock of the fixed ports that the stub server
     * (80, 8079) and the app's media daemon (55668) bind: another test run on this machine waits
     * for the class that holds them to end.
     */
    public static void lockFixedPorts() throws IOException {
        // Taken once per JVM and kept in a static field that is never released, so it holds until
        // the JVM exits. A second lock on the same file from this JVM would throw
        // OverlappingFileLockException.
        if (fixedPorts == null) {
            fixedPorts = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "welvario-fixed-ports.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        }
    }

    /** The account as LoginActivity stores it after a successful login. */
    public static void loggedIn() {
        GsSp.getInstance().putString("email", USER);
        GsSp.getInstance().putString("passWord", PASSWORD);
    }

    public static void image(File file, String format, Color color) throws IOException {
        // Creates parent folders such as Docs, since the disk folder itself may not exist yet.
        file.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        ImageIO.write(img, format, file);
    }

    public static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Takes intents from next (a shadow's getNextStartedActivity or getNextStartedService) until one
     * for cls comes, skipping the others: the app starts them from its own threads.
     */
    public static Intent started(Supplier<Intent> next, Class<?> cls) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            Intent i = next.get();
            // Intents for other classes are taken and dropped, so a later call cannot see one
            // skipped here.
            if (i != null && cls.getName().equals(i.getComponent().getClassName())) {
                found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Runs the main looper, where background work posts its answers, until cond holds (a minute at most: CI machines are shared). */
    public static void waitFor(BooleanSupplier cond) {
        // The deadline is wall-clock time, 60000 ms ahead. The condition is checked before the
        // first looper run, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The short pause lets background threads move on between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. After an interrupt, every later sleep throws at
                // once, so the loop spins without pausing until cond holds or the deadline fails
                // it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
