package com.welvario.com.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welvario.com.app.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the media scanner to rescan the public media folders so the photo, video and document
 * lists show new files.
 */
public class MediaScannerTool {
    private static final String TAG = "MediaScannerTool";
    /** The scanner may never answer (or take very long); the listener is told after this anyway. */
    private static final long MAX_WAIT_MS = 5000;

    public interface OnScanListener {
        void onScanFinish();
    }

    /**
     * onScanFinish is called once, when every folder is scanned or after MAX_WAIT_MS, on whatever
     * thread comes first.
     */
    public static void forceScanFile(final OnScanListener listener) {
        // The timeout and the last scan callback can both call finish; done lets only the first
        // one reach the listener.
        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed. The first run still sets done.
                if (!done.getAndSet(true) && listener != null) {
                    listener.onScanFinish();
                }
            }
        };
        List<String> paths = new ArrayList<>();
        String[] dirs = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC,
                Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS};
        for (String dir : dirs) {
            File file = Environment.getExternalStoragePublicDirectory(dir);
            // Only existing folders are counted, so left is sized to the paths actually handed to
            // the scanner.
            if (file != null && file.exists()) {
                paths.add(file.getAbsolutePath());
            }
        }
        // With nothing to scan, the listener is told at once on the calling thread, and no timeout
        // is posted.
        if (paths.isEmpty()) {
            finish.run();
            return;
        }
        // There is one count per path, and the callback that brings it to 0 finishes. The counter
        // is atomic because scan callbacks do not come on the main thread.
        final AtomicInteger left = new AtomicInteger(paths.size());
        // The timeout is never cancelled. After an early finish, done turns it into a no-op on the
        // main thread.
        new Handler(Looper.getMainLooper()).postDelayed(finish, MAX_WAIT_MS);
        MediaScannerConnection.scanFile(App.getInstance(), paths.toArray(new String[0]), null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d(TAG, "scanned " + path);
                        if (left.decrementAndGet() == 0) {
                            finish.run();
                        }
                    }
                });
    }
}
