/*
 * Runs the parent media buffer loop for music. Each loop call first sets a 131072-byte buffer, gpf
 * index 3 and the manager's current video-paused flag.
 */
package com.welvario.com.music;

import com.welvario.com.media.MediaGetBufferThread;
import com.welvario.com.media.MediaRetriveBufferManager;

public class MusicGetBufferThread extends MediaGetBufferThread {

    private static final String TAG = "MusicGetBufferThread";

    private static final int MUSIC_BUFFER_SIZE = 4 * 1024 * 32;//128KB

    @Override
    public void loop() {
        setBufferSize(MUSIC_BUFFER_SIZE);
        setGpfIndex(3);
        setPaused(MediaRetriveBufferManager.getInstance().isVideoPaused());
        super.loop();
    }
}
