/*
 * Process-wide singleton that holds the current playlist and a MyWindowManager, and forwards
 * playback and window calls to the floating music window that manager holds. playMusic(list)
 * copies the entries into the cache and resets the index and position to zero. It then tells any
 * existing window to exit, creates a new one from FloatWindowService.getInstance(), and gives it
 * the list. The resume, pause, isMusicPlaying and no-argument playMusic calls check for a missing
 * window or player and then do nothing.
 */
package com.welvario.com.music;

import android.content.Context;
import android.os.Handler;

import com.welvario.com.model.GsFileModule;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.video.view.MyWindowManager;

import java.util.ArrayList;
import java.util.List;

public class MusicPicInPicMgr {
    private static final String TAG = "VideoPicInPicMgr";
    private static MusicPicInPicMgr mInstance;
    private List<GsFileModule.FileEntity> mCacheMusics = new ArrayList<>();

    private MyWindowManager mWindowMgr = new MyWindowManager();
    /**
     * Handler() binds to the Looper of the thread that first calls getInstance, so that first call
     * must come from a thread that has one, such as the main thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Set by callers and reset to 0 by playMusic(list); nothing here checks it against the cache
     * size.
     */
    private int mCurrentMusicIndex;

    private long mCurrentPlayPos;

    private MusicPicInPicMgr() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static MusicPicInPicMgr getInstance() {
        if (mInstance == null) {
            mInstance = new MusicPicInPicMgr();
        }
        return mInstance;
    }

    public void setCurrentMusicIndex(int index) {
        this.mCurrentMusicIndex = index;
    }

    public int getCurrentMusicIndex() {
        return mCurrentMusicIndex;
    }

    public void playMusic(List<GsFileModule.FileEntity> list) {
        mCacheMusics.clear();
        // The cache is a copy, so later edits to the caller's list do not change it, though the
        // window below receives the caller's own list.
        mCacheMusics.addAll(list);

        mCurrentMusicIndex = 0;
        mCurrentPlayPos = 0;
        if (mWindowMgr.getMusicWindow() != null) {
            // The old window stops playback before a new one is created in its place.
            mWindowMgr.getMusicWindow().exitPlay();
        }

        mWindowMgr.createMusicWindow(FloatWindowService.getInstance());
        if (mWindowMgr.getMusicWindow() != null) {
            mWindowMgr.getMusicWindow().setUpMusic(list);
        }
    }

    public List<GsFileModule.FileEntity> getCacheMusics() {
        // Returns the live internal list, so changes made by callers alter the cache itself.
        return mCacheMusics;
    }

    public boolean isMusicPlaying() {
        return mWindowMgr.getPlayer() == null ? false : mWindowMgr.getPlayer().isPlaying();
    }

    public void exitMusicPlay(Context context) {
        mWindowMgr.exitMusicPlay();
        mWindowMgr.removeMusicWindow(context);
        releaseRes();
    }

    public void resumeMusic() {
        if (mWindowMgr.getMusicWindow() == null) {
            return;
        }
        mWindowMgr.getMusicWindow().onMusicResume();
    }

    public void pauseMusic() {
        if (mWindowMgr.getMusicWindow() == null) {
            return;
        }
        mWindowMgr.getMusicWindow().onMusicPause();
    }

    public void releaseRes() {
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isShowMusicWindow() {
        return mWindowMgr.isShowMusicWindow();
    }

    public boolean isMusicWindowExist() {
        return mWindowMgr.isMusicWindowExist();
    }

    public void showMusicWindow() {
        mWindowMgr.showMusicWindow();

    }

    public void hideMusicWindow() {
        mWindowMgr.hideMusicWindow();
    }

    public FloatWindowMusicView getMusicWindow() {
        return mWindowMgr.getMusicWindow();
    }

    public void changeMusic(int position) {
        mWindowMgr.changeMusic(position);
    }

    /**
     * Restarts the player's own play logic without touching the cached playlist; it does nothing
     * when no player exists.
     */
    public void playMusic() {
        if (mWindowMgr.getPlayer() != null) {
            mWindowMgr.getPlayer().startPlayLogic();
        }
    }

}
