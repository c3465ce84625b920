/*
 * Plays one audio file through a single MediaPlayer created in the constructor. start sets the
 * source, prepares synchronously, and begins playback, returning false on any exception. stop
 * releases the player and sets it to null, so after stop only isPlay is still usable.
 */
package com.welvario.com.ui.photo.voice;

import android.media.MediaPlayer;
import android.util.Log;

public class MdPlayer {

    private final String TAG = MdPlayer.class.getName();

    private MediaPlayer mPlayer;

    public MdPlayer() {
        mPlayer = new MediaPlayer();
    }

    public boolean start(String path, MediaPlayer.OnCompletionListener l) {
        boolean isRelease = false;
        // MediaPlayer does not allow setDataSource twice without a reset, so a second start on the
        // same instance lands in the catch and returns false.
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            mPlayer.setOnCompletionListener(l);
        } catch (Exception e) {
            e.printStackTrace();
            isRelease = true;
            Log.e(TAG, "prepare() failed");
        }
        return !isRelease;
    }

    public boolean isPlay() {
        boolean isPlay = false;
        try {
            // The null check covers calls made after stop. An IllegalStateException from a
            // released or uninitialised player also yields false.
            isPlay = mPlayer != null && mPlayer.isPlaying() ;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return isPlay;
    }

    public void pause() {
        mPlayer.pause();
    }

    public boolean stop() {
        mPlayer.release();
        mPlayer = null;
        // The return value is always false, whatever release does.
        return false;
    }
}
