package com.welvario.com.video;

import com.welvario.com.media.MediaGetBufferThread;
import com.welvario.com.media.MediaRetriveBufferManager;

/**
 * Buffer-fetch loop for video: larger chunks than music, on the video channel, starting paused
 * when the video player is paused.
 */
public class VideoGetBufferThread extends MediaGetBufferThread {

    private static final String TAG = "VideoGetBufferThread";

    /**
     * 512 KB per read.
     */
    private static final int VIDEO_BUFFER_SIZE = 4 * 1024 * 128;

    @Override
    public void loop() {
        // Set before super.loop() takes over: 4 * 1024 * 128 = 524288 bytes per read. Pause
        // follows the player's state at this moment.
        setBufferSize(VIDEO_BUFFER_SIZE);
        setGpfIndex(3);
        setPaused(MediaRetriveBufferManager.getInstance().isVideoPaused());
        super.loop();
    }
}
