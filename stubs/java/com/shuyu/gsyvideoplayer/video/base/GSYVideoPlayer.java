// Stands in for the video player library's GSYVideoPlayer (not served here): a player view that
// plays its source through GSYVideoManager's android.media.MediaPlayer onto a TextureView and moves
// through the states normal -> preparing -> playing <-> pause (buffering in between) -> auto-complete
// or error, calling the changeUiTo* hook of each state. Touch gestures on the picture: a tap shows
// or hides the controls, a double tap plays/pauses, a horizontal drag seeks, a vertical drag on
// the right half sets the volume and on the left half the brightness.
// The layout of getLayoutId() supplies the views by id: start, layout_top, layout_bottom,
// progress (SeekBar, max 100), current, total, fullscreen, back, title, thumb, loading,
// bottom_progressbar (ProgressBar), lock_screen, surface_container (FrameLayout for the picture).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;

/**
 * Playback belongs to whichever view GSYVideoManager holds as its listener. The manager's
 * callbacks (onPrepared, onInfo, onAutoCompletion and the rest) drive setStateAndUi, which starts
 * or stops the progress and hide-controls tasks on mPlayerHandler and applies the look of each
 * state. Most calls that touch the shared MediaPlayer first check isCurrentMediaListener, so a
 * view that has lost the player only changes its own state. Full screen builds a second instance,
 * copies the source fields into it and hands it the listener; backToNormal hands the listener back
 * through lastListener.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** Last known playback position in ms. */
    protected long mCurrentPosition;
    protected String mUrl, mOriginUrl, mTitle;
    protected boolean mCache;
    protected File mCachePath;
    /** Whether playback has started at least once. */
    protected boolean mHadPlay;
    protected boolean mNeedShowWifiTip;
    protected boolean mNeedLockFull;
    /** Rotation of the picture in degrees; MediaPlayer already turns the picture by the video's own rotation, so 0. */
    protected int mRotate;
    protected long mSaveChangeViewTIme;
    protected VideoAllCallBack mVideoAllCallBack;
    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                onVideoPause();
            }
        }
    };

    protected View mStartButton;
    protected View mTopContainer, mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView, mTotalTimeTextView;
    protected ImageView mFullscreenButton, mBackButton;
    protected TextView mTitleTextView;
    protected View mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected View mLockScreen;
    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;

    private final Handler mPlayerHandler = new Handler(Looper.getMainLooper());
    private Surface mSurface;
    private long mSeekOnStart;
    private boolean mLooping;
    private int mStateBeforeBuffering = -1;
    private GestureDetector mDoubleTap;
    private float mDownX, mDownY, mDownBrightness;
    private int mDownPosition, mDownVolume, mSeekTimePosition;
    private boolean mChangePosition, mChangeVolume, mChangeBrightness;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setProgressAndTime();
                mPlayerHandler.postDelayed(this, 300);
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        return (T) findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    protected void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mFullscreenButton = find("fullscreen");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mThumbImageViewLayout = find("thumb");
        mLoadingProgressBar = find("loading");
        mBottomProgressBar = find("bottom_progressbar");
        mLockScreen = find("lock_screen");
        mTextureViewContainer = find("surface_container");
        for (View v : new View[]{mStartButton, mFullscreenButton, mBackButton, mThumbImageViewLayout}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        mDoubleTap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener(this);
            // Clickable, so the container keeps getting the gesture after the first touch.
            mTextureViewContainer.setClickable(true);
            mTextureViewContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    // ---- source and playback ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /**
     * Sets the source. Returns false, changing nothing, when this player is already playing it;
     * otherwise any source this player had open is stopped and the player is back to normal.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (url != null && url.equals(mOriginUrl) && isCurrentMediaListener() && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_ERROR && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            return false;
        }
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        mOriginUrl = url;
        mUrl = url;
        // mCache and mCachePath are only stored and copied to the full-screen player, so this stub
        // never caches. The library, given cacheWithPlay, plays the source through a local caching
        // proxy.
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        mCurrentPosition = 0;
        mSeekOnStart = 0;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        GSYVideoManager.instance().prepare(this, mUrl, mLooping, mSurface);
    }

    /** The start button: starts, pauses or resumes as the state calls for. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                boolean local = mUrl.startsWith("file") || mUrl.startsWith("/");
                if (!local && mNeedShowWifiTip && !CommonUtil.isWifiConnected(getContext())) {
                    showWifiDialog();
                } else {
                    startPlayLogic();
                }
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startPlayLogic();
                break;
        }
    }

    public void onVideoPause() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        // A pause while the source is still preparing is ignored here, and onPrepared starts
        // playback anyway. The library remembers such a pause and applies it once the source is
        // open.
        if (isCurrentMediaListener() && mp != null
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            try {
                mCurrentPosition = mp.getCurrentPosition();
                mp.pause();
            } catch (IllegalStateException e) {
                // Stopped from outside; the state below still says paused.
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (isCurrentMediaListener() && mp != null && mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                mp.start();
            } catch (IllegalStateException e) {
                return;
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Goes to position (ms) now, or as soon as the source is open. */
    public void seekTo(long position) {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (isCurrentMediaListener() && GSYVideoManager.instance().isPrepared()) {
            try {
                mp.seekTo((int) position);
                return;
            } catch (IllegalStateException e) {
                // Falls through: tried again once the source is open.
            }
        }
        mSeekOnStart = position;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (isCurrentMediaListener() && mp != null) {
            mp.setLooping(looping);
        }
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public int getCurrentPositionWhenPlaying() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (isCurrentMediaListener() && mp != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            try {
                return mp.getCurrentPosition();
            } catch (IllegalStateException e) {
                return (int) mCurrentPosition;
            }
        }
        return 0;
    }

    public int getDuration() {
        if (isCurrentMediaListener() && GSYVideoManager.instance().isPrepared()) {
            try {
                return GSYVideoManager.instance().getMediaPlayer().getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    /** Stops this player's source and goes back to normal. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
            GSYVideoManager.instance().setListener(null);
        }
        mPlayerHandler.removeCallbacksAndMessages(null);
        setStateAndUi(CURRENT_STATE_NORMAL);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        keepScreenOn(false);
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    /**
     * In the library this stops the player's listener for network changes.
     */
    protected void releaseNetWorkState() {
        // This player does not watch network changes, so there is nothing to stop watching.
    }

    private Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void keepScreenOn(boolean on) {
        Activity activity = findActivity(getContext());
        if (activity != null) {
            if (on) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    // ---- events from GSYVideoManager ----

    public void onPrepared() {
        // Nothing is reported to mVideoAllCallBack here, unlike the library, whose callback is
        // also told when the source is prepared.
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState != CURRENT_STATE_PREPAREING || mp == null) {
            return;
        }
        mp.start();
        if (mSeekOnStart > 0) {
            mp.seekTo((int) mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        changeTextureViewShowType();
        keepScreenOn(true);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        keepScreenOn(false);
        releaseNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** The shared player was released or taken over by another view. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        keepScreenOn(false);
        releaseNetWorkState();
    }

    public void onError(int what, int extra) {
        // Only the state changes here. In the library the callback also hears of the error through
        // onPlayError, and any cache file for the source is deleted.
        setStateAndUi(CURRENT_STATE_ERROR);
        keepScreenOn(false);
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
                mStateBeforeBuffering = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mStateBeforeBuffering != -1 && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(mStateBeforeBuffering);
            }
            mStateBeforeBuffering = -1;
        }
    }

    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null && percent > 0) {
            mProgressBar.setSecondaryProgress(percent);
        }
    }

    public void onSeekComplete() {
        setProgressAndTime();
    }

    public void onVideoSizeChanged() {
        changeTextureViewShowType();
    }

    // ---- states and controls ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        cancelDismissControlViewTimer();
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
        }
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        mPlayerHandler.post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        mPlayerHandler.removeCallbacks(mProgressTask);
    }

    private void startDismissControlViewTimer() {
        mPlayerHandler.postDelayed(mDismissControlTask, 2500);
    }

    private void cancelDismissControlViewTimer() {
        mPlayerHandler.removeCallbacks(mDismissControlTask);
    }

    private void hideControls() {
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPrepareingClear();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToClear();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteClear();
                break;
        }
    }

    private void setProgressAndTime() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        if (position > 0) {
            mCurrentPosition = position;
        }
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        if (mProgressBar != null && !mProgressBar.isPressed()) {
            mProgressBar.setProgress(progress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        for (View v : new View[]{mTopContainer, mBottomContainer, mStartButton, mLoadingProgressBar, mThumbImageViewLayout,
                mBottomProgressBar, mLockScreen}) {
            setViewShowState(v, INVISIBLE);
        }
    }

    /** Sizes the picture for the scale mode in GSYVideoType. */
    protected void changeTextureViewShowType() {
        if (mTextureView == null || mTextureViewContainer == null) {
            return;
        }
        int vw = GSYVideoManager.instance().getCurrentVideoWidth(), vh = GSYVideoManager.instance().getCurrentVideoHeight();
        int cw = mTextureViewContainer.getWidth(), ch = mTextureViewContainer.getHeight();
        ViewGroup.LayoutParams lp = mTextureView.getLayoutParams();
        int type = GSYVideoType.getShowType();
        if (vw <= 0 || vh <= 0 || cw <= 0 || ch <= 0 || type == GSYVideoType.SCREEN_MATCH_FULL) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            float ratio = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9 : type == GSYVideoType.SCREEN_TYPE_4_3 ? 4f / 3 : (float) vw / vh;
            boolean narrower = (float) cw / ch < ratio;
            // Fitting keeps the whole picture inside; FULL covers the view and crops the rest.
            boolean fullWidth = type == GSYVideoType.SCREEN_TYPE_FULL ? !narrower : narrower;
            lp.width = fullWidth ? cw : (int) (ch * ratio);
            lp.height = fullWidth ? (int) (cw / ratio) : ch;
        }
        mTextureView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                changeTextureViewShowType();
            }
        });
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    // ---- full screen ----

    /** Shows a full-screen copy of this player over the activity's content; the playback moves to it. */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("full screen needs an activity context");
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.mUrl = mUrl;
        full.mOriginUrl = mOriginUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mCachePath = mCachePath;
        full.mLooping = mLooping;
        full.mHadPlay = mHadPlay;
        full.mNeedShowWifiTip = mNeedShowWifiTip;
        full.mCurrentPosition = mCurrentPosition;
        full.mRotateViewAuto = mRotateViewAuto;
        full.mVideoAllCallBack = mVideoAllCallBack;
        if (full.mTitleTextView != null) {
            full.mTitleTextView.setText(mTitle);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setLastListener(this);
        if (isCurrentMediaListener()) {
            manager.setListener(full);
        }
        cancelProgressTimer();
        full.setStateAndUi(mCurrentState);
        if (mRotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        mSaveChangeViewTIme = System.currentTimeMillis();
        return full;
    }

    /** Closes this full-screen copy; the playback goes back to the normal-size player. */
    @Override
    public void backToNormal() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoPlayer normal = manager.lastListener();
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            if (mRotateViewAuto) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        mPlayerHandler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) getParent();
        if (normal != null && normal != this) {
            if (isCurrentMediaListener()) {
                manager.setListener(normal);
            }
            manager.setLastListener(null);
        }
        if (parent != null) {
            parent.removeView(this);
        }
        if (normal != null && normal != this) {
            normal.resolveNormalVideoShow(this, parent, this);
        }
    }

    /** Takes over the state of the closed full-screen player gsyVideoPlayer (null: none). */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            mCurrentPosition = gsyVideoPlayer.mCurrentPosition;
            mHadPlay |= gsyVideoPlayer.mHadPlay;
            mCurrentState = gsyVideoPlayer.mCurrentState;
        }
        if (mSurface != null && isCurrentMediaListener()) {
            GSYVideoManager.instance().setDisplay(mSurface);
        }
        mSaveChangeViewTIme = System.currentTimeMillis();
        setStateAndUi(mCurrentState);
    }

    // ---- views' listeners ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                backToNormal();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                backToNormal();
            }
        } else if (v == mThumbImageViewLayout && mCurrentState == CURRENT_STATE_NORMAL) {
            clickStartIcon();
        }
    }

    /** Touches on the picture (gestures); touches on the progress bar are left to the bar. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mProgressBar) {
            return false;
        }
        mDoubleTap.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        int threshold = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = mChangeVolume = mChangeBrightness = false;
                cancelDismissControlViewTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX, dy = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mChangeBrightness && (Math.abs(dx) > threshold || Math.abs(dy) > threshold)) {
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        mChangePosition = getDuration() > 0;
                        mDownPosition = getCurrentPositionWhenPlaying();
                        cancelProgressTimer();
                    } else if (mDownX < getWidth() / 2f) {
                        mChangeBrightness = true;
                        Activity activity = findActivity(getContext());
                        float current = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
                        mDownBrightness = current < 0 ? 0.5f : current;
                    } else {
                        mChangeVolume = true;
                        mDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                int height = Math.max(1, v.getHeight());
                if (mChangePosition) {
                    int duration = getDuration();
                    mSeekTimePosition = (int) Math.max(0, Math.min(duration, mDownPosition + dx * duration / Math.max(1, v.getWidth())));
                    showProgressDialog(dx, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                            CommonUtil.stringForTime(duration), duration);
                } else if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = (int) Math.max(0, Math.min(max, mDownVolume - dy * max / height));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolumeDialog(-dy, max == 0 ? 0 : volume * 100 / max);
                } else if (mChangeBrightness) {
                    float brightness = Math.max(0.01f, Math.min(1f, mDownBrightness - dy / height));
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.screenBrightness = brightness;
                        activity.getWindow().setAttributes(lp);
                    }
                    showBrightnessDialog(brightness);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChangePosition) {
                    dismissProgressDialog();
                    seekTo(mSeekTimePosition);
                    startProgressTimer();
                } else if (mChangeVolume) {
                    dismissVolumeDialog();
                } else if (mChangeBrightness) {
                    dismissBrightnessDialog();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    touchSurfaceUp();
                }
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    startDismissControlViewTimer();
                }
                break;
        }
        return false;
    }

    /** A tap on the picture shows the controls of the current state, or hides them. */
    protected void touchSurfaceUp() {
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
            hideControls();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    /** A double tap on the picture plays or pauses. */
    protected void touchDoubleUp() {
        clickStartIcon();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int duration = getDuration();
        if (duration > 0) {
            seekTo((long) seekBar.getProgress() * duration / 100);
        }
        startProgressTimer();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startDismissControlViewTimer();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setDisplay(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The picture follows the texture's size by itself.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setDisplay(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Nothing to do per frame.
    }

    // ---- the look of each state, the dialogs and the start image: StandardGSYVideoPlayer ----

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPrepareingClear();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToClear();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToCompleteClear();

    protected abstract void changeUiToError();

    protected abstract void updateStartImage();

    public abstract void showWifiDialog();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();
}
