// Stands in for the video player library's GSYVideoManager (not served here): the one media player
// of the process (android.media.MediaPlayer), shared by every player view. The view that started
// the current source is its listener and gets its events; a view that starts another source takes
// the player over, and the former listener is told through onCompletion.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    private static GSYVideoManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private GSYVideoPlayer mListener, mLastListener;
    private int mTimeOut;
    private boolean mTimeOutBuffering;
    private int mVideoWidth, mVideoHeight;
    private final Runnable mTimeOutTask = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
            }
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** The current media player, or null when none is open. */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public boolean isPrepared() {
        return mMediaPlayer != null && mPrepared;
    }

    public GSYVideoPlayer listener() {
        return mListener;
    }

    public void setListener(GSYVideoPlayer listener) {
        mListener = listener;
    }

    /** The normal-size player to go back to from full screen. */
    public GSYVideoPlayer lastListener() {
        return mLastListener;
    }

    public void setLastListener(GSYVideoPlayer lastListener) {
        mLastListener = lastListener;
    }

    /**
     * Time in ms that opening a source may take before it is given up with an error; with
     * timeOutBuffering, a stall in buffering during playback is limited the same way.
     */
    public void setTimeOut(int timeOut, boolean timeOutBuffering) {
        mTimeOut = timeOut;
        mTimeOutBuffering = timeOutBuffering;
    }

    public int getCurrentVideoWidth() {
        return mVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return mVideoHeight;
    }

    /** Opens url for listener, showing the picture on surface (may be null until it exists). */
    public void prepare(GSYVideoPlayer listener, String url, boolean looping, Surface surface) {
        GSYVideoPlayer former = mListener;
        releaseMediaPlayer();
        mListener = listener;
        if (former != null && former != listener) {
            former.onCompletion();
        }
        // The player runs on the main thread here; the library prepares and releases it on its own
        // background thread, with IJKPlayer by default.
        final MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnBufferingUpdateListener(this);
        mp.setOnSeekCompleteListener(this);
        mp.setOnErrorListener(this);
        mp.setOnInfoListener(this);
        mp.setOnVideoSizeChangedListener(this);
        try {
            mp.setLooping(looping);
            mp.setDataSource(url);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
            if (mTimeOut > 0) {
                mHandler.postDelayed(mTimeOutTask, mTimeOut);
            }
        } catch (Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }
    }

    public void setDisplay(Surface surface) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                // The player is being released; the picture has nowhere to go anyway.
            }
        }
    }

    public void releaseMediaPlayer() {
        mHandler.removeCallbacks(mTimeOutTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        mHandler.removeCallbacks(mTimeOutTask);
        mPrepared = true;
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        if (mListener != null) {
            mListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != mMediaPlayer) {
            return true;
        }
        // A player in error can do nothing more; it is released before the view hears of it.
        releaseMediaPlayer();
        if (mListener != null) {
            mListener.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp != mMediaPlayer) {
            return true;
        }
        if (mTimeOutBuffering && mTimeOut > 0) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mHandler.postDelayed(mTimeOutTask, mTimeOut);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mHandler.removeCallbacks(mTimeOutTask);
            }
        }
        if (mListener != null) {
            mListener.onInfo(what, extra);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp == mMediaPlayer) {
            mVideoWidth = width;
            mVideoHeight = height;
            if (mListener != null) {
                mListener.onVideoSizeChanged();
            }
        }
    }
}
