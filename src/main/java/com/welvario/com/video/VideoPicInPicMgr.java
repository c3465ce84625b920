/*
 * Keeps one process-wide playback state: the cached playlist, the current index, the loading
 * percent, the full-screen flag and a MyWindowManager that owns the floating player window.
 * playVideoFullWindow loads a playlist and opens FullScreenVideoActivity. changeFloating leaves
 * full screen and, after a delay on the main thread, either shows the floating window or asks for
 * float permission, while exitPlay tears down both modes. Play positions are stored in App.mAcache
 * under each video's Id. Other classes read and edit the list returned by getCacheVideos directly,
 * so it is shared, not copied.
 */
package com.welvario.com.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.ui.settings.FloatWindowGrantActivity;
import com.welvario.com.ui.video.FloatDialog;
import com.welvario.com.video.view.MyWindowManager;

import java.util.ArrayList;
import java.util.List;

public class VideoPicInPicMgr {

    /**
     * Created once and never replaced; only its contents change, so the references handed out by
     * getCacheVideos and setUp stay valid.
     */
    private List<GsFileModule.FileEntity> mCacheVideos;
    private int mCurrentVideoIndex;
    private int mCurrentVideoLoadingPercent;
    private long mCurrentPlayPos;
    private MyWindowManager mWindowMgr;
    private static final String TAG = "VideoPicInPicMgr";
    private boolean mFullScreenFlag;

    private Handler mHandler;


    /**
     * Creates the single instance on first use; it is synchronized so that two threads cannot each
     * build one.
     */
    public static synchronized VideoPicInPicMgr getInstance() {
        if (mInstance == null) {
            mInstance = new VideoPicInPicMgr();
        }
        return mInstance;
    }

    public void setCurrentVideoLoadingPercent(int mCurrentVideoLoadingPercent) {
        this.mCurrentVideoLoadingPercent = mCurrentVideoLoadingPercent;
    }
    public int getCurrentVideoLoadingPercent() {
        return mCurrentVideoLoadingPercent;
    }


    /**
     * The handler is bound to the main looper, so the delayed runnable in changeFloating runs on
     * the UI thread whichever thread calls it.
     */
    private VideoPicInPicMgr() {
        mWindowMgr = new MyWindowManager();
        mCacheVideos = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Also marks the entity at that index as clicked; setSelect only ever sets isClickItem to
     * true.
     */
    public void setCurrentVideoIndex(int currentVideoIndex) {
        mCurrentVideoIndex = currentVideoIndex;
        setSelect(currentVideoIndex);
    }

    public int getCurrentVideoIndex() {
        return mCurrentVideoIndex;
    }


    /**
     * Saves the position as a decimal string under the current video's Id, but only when the index
     * falls inside the cache and the entity is non-null; otherwise only the field changes.
     */
    public void setCurrentPlayPos(long currentPlayPos) {
        mCurrentPlayPos = currentPlayPos;
        if (mCacheVideos != null && mCacheVideos.size() > mCurrentVideoIndex) {
            GsFileModule.FileEntity upLoadVideo = mCacheVideos.get(mCurrentVideoIndex);
            if (upLoadVideo == null) return;
            if (App.mAcache != null) {
                App.mAcache.put(upLoadVideo.Id, mCurrentPlayPos + "");
            }
        }
    }

    /**
     * Returns the cached value, not mCurrentPlayPos. For example, after setCurrentPlayPos(15000)
     * the stored 15000 parses back to 15000; with no entry, no cache or an index past the list,
     * the result is 0.
     */
    public long getCurrentPlayPos() {
        long lastPos = 0;
        if (mCacheVideos != null && mCacheVideos.size() > mCurrentVideoIndex) {
            GsFileModule.FileEntity upLoadVideo = mCacheVideos.get(mCurrentVideoIndex);
            if (upLoadVideo == null) return lastPos;
            if (App.mAcache != null) {
                String cachePos = App.mAcache.getAsString(upLoadVideo.Id);
                if (!TextUtils.isEmpty(cachePos)) {
                    Log.d(TAG, "getCurrentPlayPos: cache pos " + cachePos);
                    lastPos = Long.parseLong(cachePos);
                }
                Log.d(TAG, "getCurrentPlayPos: " + lastPos);
            }
        }
        return lastPos;
    }

    public boolean getFullScreenFlag() {
        return mFullScreenFlag;
    }

    private static VideoPicInPicMgr mInstance;

    /**
     * Clears and then refills the cache, so the passed list object itself is not kept; the index,
     * the position field and the percent all reset to 0.
     */
    public void playVideoFullWindow(Context context, List<GsFileModule.FileEntity> videos) {
        mCacheVideos.clear();
        mCacheVideos.addAll(videos);
        mCurrentVideoIndex = 0;
        mCurrentPlayPos = 0;
        mCurrentVideoLoadingPercent = 0;
        startFullScreenAct(context);
        Log.d(TAG, "playVideoFullWindow: " + App.getInstance().getCurrentShowingAct());
    }

    /**
     * False when the window manager has no player.
     */
    public boolean isVideoPlaying() {
        return mWindowMgr.getPlayer() == null ? false : mWindowMgr.getPlayer().isPlaying();
    }

    public List<GsFileModule.FileEntity> getCacheVideos() {
        return mCacheVideos;
    }

    public void clearCacheVideos() {
        mCacheVideos.clear();
    }

    public void setSelect(int position) {
        if (mCacheVideos != null && mCacheVideos.size() > position) {
            if (mCacheVideos.get(position) != null) {
                mCacheVideos.get(position).isClickItem = true;
            }
        }
    }

    /**
     * The floating window is only hidden here; exitPlay is what removes it.
     */
    public void startFullScreenAct(Context context) {
        mFullScreenFlag = true;
        mWindowMgr.hideVideoWindow();
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the key_finish broadcast that exitPlay also sends when leaving full screen, resets the
     * state, then waits 600 ms on the main thread before choosing what to show.
     */
    public void changeFloating() {

        Intent intent = new Intent("key_finish");
        App.getInstance().sendBroadcast(intent);
        mFullScreenFlag = false;
        mCurrentVideoLoadingPercent = 0;
        mWindowMgr.setIfCurrentIsFullscreen(false);
        Log.d(TAG, "changeFloating: ");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "postDelayed: ");
                // Without float permission, a FloatDialog on the current activity leads to
                // FloatWindowGrantActivity through its callback whatever the cancel value; errors
                // from building or showing the dialog are only printed.
                if (!App.getInstance().getFloatPermissionGranted()) {
                    Log.d(TAG, "no float permission");
                    try {
                        new FloatDialog(App.getInstance().getCurrentShowingAct(), new FloatDialog.CallBack() {
                            @Override
                            public void callBack(Dialog dialog, Boolean cancel) {
                                dialog.dismiss();
                                App.getInstance().getCurrentShowingAct().startActivity(new Intent(App.getInstance().getCurrentShowingAct(),
                                        FloatWindowGrantActivity.class));
                            }
                        }).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // FloatWindowService's instance serves as the context for the floating window.
                    onShowFloatWindow(FloatWindowService.getInstance());
                }
            }
        }, 600);
    }

    /**
     * Creates the window, hands it the shared cached list and then returns the player to its
     * normal, non-full-screen state.
     */
    public void onShowFloatWindow(Context context) {
        Log.d(TAG, "onShowFloatWindow: ");
        mWindowMgr.createVideoWindow(context);
        mWindowMgr.setUp(mCacheVideos);
        mWindowMgr.onBackToNormal();
    }

    /**
     * Broadcasts key_finish only while full screen is showing, then stops the player, removes the
     * window and cancels any pending changeFloating runnable so that a late floating window cannot
     * appear.
     */
    public void exitPlay(Context context) {
        if (mFullScreenFlag) {
            Intent intent = new Intent("key_finish");
            App.getInstance().sendBroadcast(intent);
            mFullScreenFlag=false;
        }
        mWindowMgr.exitPlay();
        mWindowMgr.removeVideoWindow(context);
        releaseRes();
    }


    public void pauseVideo() {
        if(mWindowMgr.getPlayer()==null)return;
       mWindowMgr.getPlayer().onVideoPause();

    }

    /**
     * Passing null removes every pending callback and message on this handler.
     */
    public void releaseRes() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isShowVideoWindow() {
        return mWindowMgr.isShowVideoWindow();

    }

    public boolean isVideoWindowExist() {
        return mWindowMgr.isVideoWindowExist();
    }

    public void showVideoWindow() {
        mWindowMgr.showVideoWindow();
    }

    public void hideVideoWindow() {
        mWindowMgr.hideVideoWindow();
    }

    public boolean isFullScreen() {
        return mFullScreenFlag;
    }


    /**
     * changeVide, pauseVideo and playVideo do nothing when the window manager has no player.
     */
    public void changeVide(int position) {
        if (mWindowMgr.getPlayer() != null) {
            mWindowMgr.getPlayer().changeVideo(position);
        }
    }




    public void playVideo() {
        if (mWindowMgr.getPlayer() != null)
        mWindowMgr.getPlayer().startPlayLogic();
    }
}
