/*
 * Turns the library's standard player into a playlist player with its own on-screen controls.
 * mUrlList holds the entries and mSourcePosition picks the one playing; next, previous, popup-list
 * picks and auto-completion all go through setUp and startPlayLogic. On pause, error, fullscreen
 * and list changes, the index and play position are written to the VideoPicInPicMgr singleton, and
 * onPrepared seeks back to that saved position. Background timers post their view updates through
 * mHandler. Scale, rotation and mirror choices live in fields, are copied between the normal and
 * fullscreen instances, and are re-applied when the texture surface appears or resizes.
 */
package com.welvario.com.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.MediaUtils;
import com.welvario.com.utils.PermissionUtils;
import com.welvario.com.utils.ViewUtils;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.video.model.SwitchVideoModel;
import com.welvario.com.video.view.SwitchVideoTypeDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.enviews.ENDownloadView;

/**
 * Relies on inherited state such as mTextureView, mCurrentPosition, mCurrentState, mHadPlay and
 * mRotate, and on the sample_video layout providing every id that initView looks up.
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    /**
     * Gates the verbose Log.d calls; the logs in changeVideo and onError are written regardless of
     * this flag.
     */
    private boolean DEBUG = true;
    private final static String TAG = "SampleVideo";

    protected ImageView mFastForwardIv;
    protected ImageView mFastBackwardIv;
    private ImageView mPlayOrPauseSimpleIv;
    private ImageView mExitIv;
    private ImageView mMoreIv;
    private ImageView mPreviousIv;
    private ImageView mNextIv;
    private Handler mHandler;
    private TextView mMoreScale;
    private ImageView mVolControlIv;
    private ImageView mBackIv;
    private ImageView mFullScreenIv;
    private View mSeekLayout;
    private TextView mSeekTv;
    private View mVolLayout;
    private VerticalSeekBar mVolSb;
    private View mOtherControlLayout;
    private TextView mChangeRotate;
    private TextView mChangeTransform;
    private PopupWindow mPopWindow;

    private TextView mTipTv;
    /**
     * Playlist being played. setUp(List, boolean, String) copies entries into it, but the File
     * overload and startWindowFullscreen make this field refer to another list object, so two
     * players can end up sharing one list.
     */
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    private TextView mSwitchSize;
    /**
     * Scale mode index from 0 to 4, advanced by the scale button; resolveTypeUI turns it into a
     * label and a library show type.
     */
    private int mType = 0;
    /**
     * Mirror mode from 0 to 2 (none, left-right, up-down), read by resolveTransform.
     */
    private int mTransformSize = 0;
    /**
     * Index into mUrlList of the current entry; most changes to it are also written to
     * VideoPicInPicMgr so other players pick up the same entry.
     */
    private int mSourcePosition = 0;
    /**
     * Text shown on mSwitchSize; showSwitchDialog replaces it with the name of the chosen entry,
     * and the fullscreen copy carries it across.
     */
    private String mTypeText = "标准";
    private TextView mLoadingPercentSpeedTv;
    private OnPlayCallbackListener mPlayCb;
    /**
     * True only between an ACTION_DOWN that started the fast-seek timer (the player was playing)
     * and the matching ACTION_UP, so a release without a started timer does not seek.
     */
    private boolean mFastForwardBackFlag;
    /**
     * Created anew on every fast-seek press, because a cancelled Timer cannot be scheduled again.
     */
    private Timer mFastForwardBackard;
    /**
     * One-second status timer; each setUp(List, boolean, String) call cancels the previous one
     * before creating a new one.
     */
    private Timer mTimer;
    /**
     * Fast-seek target in milliseconds. Timer ticks accumulate it, and the button release applies
     * it with seekTo.
     */
    private long mSeekPos;

    /**
     * Fed from the thumbnail and surface container touch listeners; only double taps get custom
     * behaviour, and the other callbacks keep the default results.
     */
    GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap toggles the mode: a player already in full screen goes back to
            // floating, otherwise playback is paused and the full-screen activity is started.
            if (VideoPicInPicMgr.getInstance().getFullScreenFlag()) {
                VideoPicInPicMgr.getInstance().changeFloating();
            } else {
                onVideoPause();
                VideoPicInPicMgr.getInstance().startFullScreenAct(mContext);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }
    });
    /**
     * Duration recorded in onPrepared, or 0 when the manager has no media player at that moment.
     */
    private long mVideoLength;
    /**
     * Last value passed to onBufferingUpdate, reset to 0 by setUp(List, boolean, String).
     */
    private int mBufferingPercent;
    private WeakReference<Activity> mAct;
    /**
     * When false, the surface container passes touches on to neither the inherited gesture
     * handling nor mGestureDetector.
     */
    private boolean mTouchEnable = true;
    /**
     * Marks that the loading bar is currently showing, so the status timer takes its snapshot only
     * once per loading spell.
     */
    private boolean mBuffering = false;
    private int mLastLoadingPercent;
    /**
     * Video pixel size captured in onPrepared; width greater than height is treated as a landscape
     * video there.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public SampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates mHandler with the looper of the calling thread before wiring the views; every timer
     * callback in this class posts its view work through it.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mHandler = new Handler();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.mTouchEnable = touchEnable;
    }

    //快进-快退计时器
    private void startFastBackTimer(boolean isForwardOrBackward) {
        // Starts from the current position and, on the first tick (run immediately) and then every
        // 100 ms, moves mSeekPos by 15 000 ms. For example, holding fast-forward for 350 ms from
        // 30 000 ms gives ticks at 0, 100, 200 and 300 ms, so the target becomes 90 000 ms. The
        // position is only shown during the hold; the seek itself happens on release.
        mSeekPos = getCurrentPositionWhenPlaying();
        mFastForwardBackard = new Timer();
        String totalTime = CommonUtil.stringForTime(getDuration());
        mFastForwardBackard.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isForwardOrBackward) {
                    mSeekPos += 15 * 1000;
                } else {
                    mSeekPos -= 15 * 1000;
                }
                // Keeps the target inside the video: a negative value becomes 100, and a value
                // past the duration becomes the duration.
                if (mSeekPos < 0) {
                    mSeekPos = 100;
                } else if (mSeekPos > getDuration()) {
                    mSeekPos = getDuration();
                }
                // The TimerTask runs on the Timer's own thread, so the dialog and container
                // updates are posted to the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String seekTime = CommonUtil.stringForTime((int) mSeekPos);
                        if (isForwardOrBackward) {
                            // Passes 1 or -1 as deltaX, because the overridden showProgressDialog
                            // uses only the sign to choose the forward or backward label.
                            showProgressDialog(1, seekTime, (int) mSeekPos, totalTime, getDuration());
                        } else {
                            showProgressDialog(-1, seekTime, (int) mSeekPos, totalTime, getDuration());
                        }
                        // Both control bars are forced visible on every tick, so they stay up
                        // while the seek label changes.
                        mBottomContainer.setVisibility(VISIBLE);
                        mTopContainer.setVisibility(VISIBLE);
                    }
                });
            }
        }, 0, 100);
    }

    /**
     * Only stops future ticks. The caller still has to hide the seek label and apply mSeekPos.
     */
    private void stopFastBackTimer() {
        if (mFastForwardBackard != null) {
            try {
                mFastForwardBackard.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up every custom view, attaches all listeners, and ends by applying the player-wide
     * settings in initPlayerSettings.
     */
    private void initView() {
        mMoreScale = (TextView) findViewById(R.id.moreScale);
        mVolControlIv = findViewById(R.id.iv_volume);
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        mChangeRotate = (TextView) findViewById(R.id.change_rotate);
        mChangeTransform = (TextView) findViewById(R.id.change_transform);
        mBackIv = (ImageView) findViewById(R.id.iv_back);
        mFullScreenIv = findViewById(R.id.iv_fullscreen);
        mSeekLayout = findViewById(R.id.layout_seek);
        mSeekTv = findViewById(R.id.tv_seek);
        mVolLayout = findViewById(R.id.layout_vol);
        mVolSb = findViewById(R.id.sb_vol);
        mOtherControlLayout = findViewById(R.id.layout_other_control);
        mPlayOrPauseSimpleIv = findViewById(R.id.iv_play_pause_simple);
        mExitIv = findViewById(R.id.iv_exit);
        mMoreIv = findViewById(R.id.iv_more);
        mPreviousIv = findViewById(R.id.iv_previous);
        mFastBackwardIv = findViewById(R.id.iv_fast_back);
        mFastForwardIv = findViewById(R.id.iv_fast_forward);
        mNextIv = findViewById(R.id.iv_next);
        View surfaceContainerView = findViewById(R.id.surface_container);
        View thumbView = findViewById(R.id.thumb);
        mTipTv = findViewById(R.id.tv_tip);
        mLoadingPercentSpeedTv = findViewById(R.id.tv_loading_percent_speed);

        mMoreIv.setOnClickListener(new OnClickListener() { //更多视频列表点击事件
            @Override
            public void onClick(View v) {
                // Keeps the returned popup in mPopWindow so onAutoCompletion can dismiss it when
                // the playing entry changes.
                mPopWindow = ViewUtils.showVideoListPopWindow(mContext, mMoreIv, mUrlList, mSourcePosition, new OnVideoChangeListener() {
                    @Override
                    public void onVideoChange(int index) {
                        // The recent-files record is taken from the manager's cached list, which
                        // is indexed separately, so the bounds check keeps a larger popup index
                        // from throwing; the video is switched either way.
                        List<GsFileModule.FileEntity> list = VideoPicInPicMgr.getInstance().getCacheVideos();
                        if (index < list.size()) {
                            FileUtils.addRecentFiles(list.get(index));
                        }
                        changeVideo(index);
                    }

                    @Override
                    public void onClearList(int size) {
                        // After the list is cleared the position falls back to 0 and the manager
                        // is told, so a later setUp does not read a stale index.
                        mSourcePosition = 0;
                        VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
                    }

                    @Override
                    public void onRemove(int index) {
                        // A row removed above the playing one moves it up one place.
                        if (index < mSourcePosition) {
                            mSourcePosition--;
                            VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
                        }
                    }
                });
            }
        });

        //快退监听
        mFastBackwardIv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Seeking starts only if the video is playing when the finger goes down. On
                // release, the timer stops, the label hides, and one seek to the accumulated
                // mSeekPos happens. mCurrentPosition is set at once so saves made before the
                // player reports back use the new spot. Returning true consumes the whole gesture,
                // which ensures that ACTION_UP arrives here.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    if (isPlaying()) {
                        mFastForwardBackFlag = true;
                        startFastBackTimer(false);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    if (mFastForwardBackFlag) {
                        stopFastBackTimer();
                        dismissProgressDialog();
                        if (DEBUG) {
                            Log.d(TAG, "onTouch: mSeekPos " + mSeekPos);
                        }
                        seekTo(mSeekPos);
                        mCurrentPosition = mSeekPos;
                        mFastForwardBackFlag = false;
                    }
                }
                return true;
            }
        });

        //快进监听
        mFastForwardIv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same press-and-hold handling as the backward button, with the timer moving
                // forward.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    if (isPlaying()) {
                        mFastForwardBackFlag = true;
                        startFastBackTimer(true);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    if (mFastForwardBackFlag) {
                        stopFastBackTimer();
                        dismissProgressDialog();
                        if (DEBUG) {
                            Log.d(TAG, "onTouch: mSeekPos " + mSeekPos);
                        }
                        seekTo(mSeekPos);
                        mCurrentPosition = mSeekPos;
                        mFastForwardBackFlag = false;
                    }
                }
                return true;
            }
        });

        //音量控制按钮点击切换
        mVolControlIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the volume panel and syncs the inverted bar to the music stream. For
                // example, with a maximum of 15 and a current volume of 6: volPercent = 600 / 15 =
                // 40, so progress is set to 60. The seek bar listener then maps 60 back to volume
                // 6.
                if (mVolLayout.getVisibility() != View.VISIBLE) {
                    mVolLayout.setVisibility(View.VISIBLE);
                    AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int volPercent = 100 * currentVol / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    mVolSb.setProgress(100 - volPercent);
                } else {
                    mVolLayout.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the video closes an open volume panel; any other tap does nothing here.
        surfaceContainerView.setOnClickListener(new OnClickListener() { //点击播放器后，隐藏音量布局
            @Override
            public void onClick(View view) {
                if (mVolLayout.getVisibility() == View.VISIBLE) {
                    mVolLayout.setVisibility(View.GONE);
                }
            }
        });

        thumbView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The thumbnail only feeds the gesture detector, so double taps on the cover image
                // also toggle between floating and full screen.
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });

        surfaceContainerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false without calling the inherited onTouch lets touches go to views
                // below while touch is turned off.
                if(!mTouchEnable)
                    return false;
                // The inherited slide handling is wrapped so that an exception in it does not stop
                // the gesture detector from seeing the event.
                try {
                    SampleVideo.this.onTouch(view, motionEvent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });

        mVolSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//音量控制SeekBar拖动监听
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Reverses the inverted bar. Progress i stands for (100 - i)% volume, because vol
                // = i × max / 100 is taken away from the maximum. For example, with a maximum of
                // 15 and i = 60: vol = 9, and the stream is set to 6. The flags argument 0 shows
                // no system volume UI.
                int streamMaxVol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int vol = i * streamMaxVol / 100;
                if (DEBUG) {
                    Log.d(TAG, "onProgressChanged: volume " + vol);
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVol - vol, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The panel closes as soon as the user lets go of the bar.
                mVolLayout.setVisibility(View.GONE);
            }
        });

        mPlayOrPauseSimpleIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty playlist there is nothing to start, so the click is ignored.
                if (mUrlList == null || mUrlList.size() == 0) {
                    return;
                }
                clickStartIcon();
            }
        });

        mProgressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Feeds the event to the inherited touch handling, then returns false so the
                // progress bar's own drag handling still runs.
                SampleVideo.this.onTouch(view, motionEvent);
                return false;
            }
        });

        mExitIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPicInPicMgr.getInstance().exitPlay(mContext);
            }
        });

        mFullScreenIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works only after playback has begun. The index and position are saved before the
                // requested orientation flips, so a player shown after the switch can resume
                // through onPrepared. Portrait requests landscape; any other orientation requests
                // portrait.
                if (!mHadPlay) {
                    return;
                }
                if(App.getInstance().getCurrentShowingAct()!=null){
                    if (DEBUG) {
                        Log.d(TAG, "onClick: " + mContext.getResources().getConfiguration().orientation);
                    }
                    VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
                    VideoPicInPicMgr.getInstance().setCurrentPlayPos(mCurrentPosition);
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        App.getInstance().getCurrentShowingAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        App.getInstance().getCurrentShowingAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        });

        mBackIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon only acts in full screen, where it returns the player to floating
                // mode.
                if (VideoPicInPicMgr.getInstance().getFullScreenFlag()) {
                    VideoPicInPicMgr.getInstance().changeFloating();
                }
            }
        });

        mNextIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUrlList == null || mUrlList.size() == 0) {
                    return;
                }
                // Wraps around the playlist: with 3 entries, pressing next at index 2 goes to
                // index 0.
                ++mSourcePosition;
                if (mSourcePosition >= mUrlList.size()) {
                    mSourcePosition = 0;
                }
                changeVideo(mSourcePosition);
            }
        });

        mPreviousIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUrlList == null || mUrlList.size() == 0) {
                    return;
                }
                // Wraps backwards: with 3 entries, pressing previous at index 0 goes to index 2.
                --mSourcePosition;
                if (mSourcePosition < 0) {
                    mSourcePosition = mUrlList.size() - 1;
                }
                changeVideo(mSourcePosition);
            }
        });

        //比例按钮
        mMoreScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until playback has begun; otherwise the mode cycles 0→1→2→3→4→0, and
                // resolveTypeUI applies it.
                if (!mHadPlay) {
                    return;
                }
                if (mType == 0) {
                    mType = 1;
                } else if (mType == 1) {
                    mType = 2;
                } else if (mType == 2) {
                    mType = 3;
                } else if (mType == 3) {
                    mType = 4;
                } else if (mType == 4) {
                    mType = 0;
                }
                resolveTypeUI();
            }
        });

        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchDialog();
            }
        });

        //旋转
        mChangeRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                // Adds 90 degrees on each tap relative to mRotate, and returns to mRotate after
                // the 270 step. For example, with mRotate 0 the rotation goes 0, 90, 180, 270,
                // then 0.
                if (mTextureView.getRotation() - mRotate == 270) {
                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                }

            }
        });

        //镜像
        mChangeTransform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                // Cycles the mirror mode 0→1→2→0 and applies it at once.
                if (mTransformSize == 0) {
                    mTransformSize = 1;
                } else if (mTransformSize == 1) {
                    mTransformSize = 2;
                } else if (mTransformSize == 2) {
                    mTransformSize = 0;
                }
                resolveTransform();
            }
        });
        initPlayerSettings();
    }

    /**
     * Clamps an index past the end to the last entry, records it in the manager, and loads that
     * entry. Playback starts at once unless the file is not local, Wi-Fi is off and the Wi-Fi tip
     * is enabled; in that case showWifiDialog decides whether to start.
     */
    public void changeVideo(int index) {
        Log.d(TAG, "changeVideo: ");
        mSourcePosition = index >= mUrlList.size() ? mUrlList.size() - 1 : index;
        VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
        setUp(mUrlList.get(mSourcePosition).getUrl(), true, mUrlList.get(mSourcePosition).getName());
        if(!FileUtil.isFileExist(mUrl)&&!CommonUtil.isWifiConnected(getActivityContext())&&mNeedShowWifiTip){
            showWifiDialog();
            return;
        }
        startPlayLogic();
    }

    public void checkNeedShowWifiDlg(){
        // Resets the app's mobile-data permission before showing the dialog, so the user is asked
        // again instead of playback continuing without a prompt.
        if (!FileUtil.isFileExist(mUrl) && !CommonUtil.isWifiConnected(getActivityContext())
                && mNeedShowWifiTip) {
            App.getInstance().setEnableUseMobileData(false);
            showWifiDialog();
        }
    }
    @Override
    public void showWifiDialog() {
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        if(!App.getInstance().isEnableUseMobileData()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startPlayLogic();
                    App.getInstance().setEnableUseMobileData(true);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog mNetworkDialog = builder.create();
            // When the app holds overlay permission, the dialog window gets a type chosen by API
            // level: TYPE_TOAST for KitKat through M, TYPE_APPLICATION_OVERLAY from O on, and
            // TYPE_PHONE for all other levels. This lets it appear outside an activity window.
            if (PermissionUtils.checkFloatPermission(mContext)) {
                int dialogType;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    dialogType = WindowManager.LayoutParams.TYPE_TOAST;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    dialogType = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mNetworkDialog.getWindow().setType(dialogType);
            }
            mNetworkDialog.show();
        } else {
            startPlayLogic();
        }
    }

    /**
     * Triggers the inherited start button exactly as a user tap would.
     */
    public void performPlayClick() {
        mStartButton.performClick();
    }

    /**
     * Turns on media codec decoding and the Wi-Fi tip, and sets a 7000 ms timeout on the shared
     * video manager; these settings are library-wide, not per instance.
     */
    private void initPlayerSettings() {
        GSYVideoType.enableMediaCodec();
        setNeedShowWifiTip(true);
        GSYVideoManager.instance().setTimeOut(7000, false);
    }

    /**
     * Asks the shared manager's current media player and reports false when none exists, so it is
     * safe to call before anything is prepared.
     */
    public boolean isPlaying() {
        if (GSYVideoManager.instance().getMediaPlayer() != null) {
            return GSYVideoManager.instance().getMediaPlayer().isPlaying();
        }
        return false;
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        if (DEBUG) {
            Log.d(TAG, "onSeekComplete ");
        }
    }

    @Override
    public void onError(int what, int extra) {
        // Notifies the callback, shows both control bars and the tip text, and toasts an error
        // message. The position is then saved to the manager so a retry can resume from the
        // failure point.
        super.onError(what, extra);
        if (mPlayCb != null) {
            mPlayCb.onError();
        }
        mTopContainer.setVisibility(View.VISIBLE);
        mBottomContainer.setVisibility(View.VISIBLE);
        Log.d(TAG, "onError: ");
        mTipTv.setVisibility(View.VISIBLE);
        // A what code of -10000 selects the data-fetch message; every other code gets the generic
        // message.
        if (what == -10000) {
            Toast.makeText(mContext, getResources().getString(R.string.play_error_get_data_fail), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, getResources().getString(R.string.play_error_unkonwn), Toast.LENGTH_SHORT).show();
        }
        if(GSYVideoManager.instance().getMediaPlayer()!=null){
            VideoPicInPicMgr.getInstance().setCurrentPlayPos(GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // Keeps the start button visible while buffering during playback.
        mStartButton.setVisibility(VISIBLE);
        String url = mUrlList.get(mSourcePosition).getUrl();
        MediaUtils.isRemoteFile(url);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        // Only records the percentage; the status timer shows a fixed loading string rather than
        // this value.
        this.mBufferingPercent = percent;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (mPlayCb != null) {
            mPlayCb.onInfo(what, extra);
        }
    }

    @Override
    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        updateStartImage();

        // Resets the download animation so it starts fresh the next time loading begins.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    //播放中
    @Override
    protected void changeUiToPlayingShow() {
        // Each of these state overrides hides the loading text after the inherited UI change; the
        // status timer shows it again on its next tick if the loading bar is visible.
        super.changeUiToPlayingShow();
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    //暂停中
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    //清空状态
    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    //播放结束
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    //播放错误
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    //准备中
    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    //播放结束
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        mLoadingPercentSpeedTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // Failures in the inherited brightness dialog are caught and printed, so a slide gesture
        // cannot crash the player.
        try {
            super.showBrightnessDialog(percent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void dismissBrightnessDialog() {
        try {
            super.dismissBrightnessDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The mirror pivot depends on the view's width or height, so the transform is rebuilt
        // whenever the surface size changes.
        super.onSurfaceTextureSizeChanged(surface, width, height);
        resolveTransform();
    }

    @Override
    public void onVideoPause() {
        // Saves the index and position to the manager after pausing, so onPrepared in this or
        // another player seeks back to the paused point.
        super.onVideoPause();
        VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
        VideoPicInPicMgr.getInstance().setCurrentPlayPos(mCurrentPosition);
    }

    public void onVideoStop() {
        // Clears the loading text and stops the shared player only if it is playing; the UI state
        // is left as it is.
        mLoadingPercentSpeedTv.setText("");
        if(GSYVideoManager.instance().getMediaPlayer()!=null){
            if(GSYVideoManager.instance().getMediaPlayer().isPlaying()){
                GSYVideoManager.instance().getMediaPlayer().stop();
            }
        }
    }

    @Override
    protected void touchSurfaceUp() {
        super.touchSurfaceUp();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }

    protected void resolveTransform() {
        // Builds a scale matrix around the view's centre line: identity for 0, a horizontal flip
        // (-1 on x, pivot at half the width) for 1, and a vertical flip (-1 on y, pivot at half
        // the height) for 2. The button label is updated to match. Other values leave the
        // transform unchanged.
        if (mTransformSize == 0) {
            Matrix transform = new Matrix();
            transform.setScale(1, 1, mTextureView.getWidth() / 2, 0);
            mTextureView.setTransform(transform);
            mChangeTransform.setText("旋转镜像");
            mTextureView.invalidate();
        } else if (mTransformSize == 1) {
            Matrix transform = new Matrix();
            transform.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
            mTextureView.setTransform(transform);
            mChangeTransform.setText("左右镜像");
            mTextureView.invalidate();
        } else if (mTransformSize == 2) {
            Matrix transform = new Matrix();
            transform.setScale(1, -1, 0, mTextureView.getHeight() / 2);
            mTextureView.setTransform(transform);
            mChangeTransform.setText("上下镜像");
            mTextureView.invalidate();
        }
    }

    public long getCurrentPos() {
        return mCurrentPosition;
    }

    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        // Rejects an empty list. Otherwise it resets the playlist and the buffering snapshot
        // state, restarts the one-second status timer, and loads the entry at the index stored in
        // the manager.
        if (url == null || url.size() == 0) {
            return false;
        }
        // The starting index comes from the manager, not from the current field value, so a new
        // player instance resumes the entry another one was playing.
        mSourcePosition = VideoPicInPicMgr.getInstance().getCurrentVideoIndex();
        mUrlList.clear();
        mBuffering = false;
        mBufferingPercent = 0;
        mLastLoadingPercent = 0;
        if (url != null) {
            mUrlList.addAll(url);
            // An index past the new list's end is clamped. For example, a stored index of 5 with 3
            // entries becomes 2.
            if(mSourcePosition>=url.size()){
                Log.d(TAG, "setUp: mSourcePosition is invalid");
                mSourcePosition = url.size()-1;
            }
        }
        // Cancelling the previous timer keeps repeated setUp calls from stacking several
        // one-second updaters.
        if (mTimer != null) {
            try {
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //每秒刷新加载提示和简易播放按钮的图标
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On the handler's thread: while the loading bar is visible, shows the
                        // loading text and takes the snapshot once; once the bar is hidden, hides
                        // the text and re-arms the snapshot.
                        if (mLoadingProgressBar.getVisibility() == View.VISIBLE) {
                            mLoadingPercentSpeedTv.setVisibility(View.VISIBLE);
                            if (DEBUG) {
                                Log.d(TAG, "run: BufferingPercent " + mBufferingPercent);
                            }
                            String percentText = mContext.getString(R.string.loading);
                            mLoadingPercentSpeedTv.setText(percentText);
                            if(!mBuffering){
                                // An entry size of 0 skips the division and records 0.
                                if(mUrlList.get(mSourcePosition).getSize() == 0)
                                    mLastLoadingPercent = 0;
                                else
                                    mLastLoadingPercent = (int) (100*mCurrentPosition/mUrlList.get(mSourcePosition).getSize());
                                mBuffering = true;
                            }
                        } else {
                            mLoadingPercentSpeedTv.setVisibility(View.GONE);
                            mBuffering = false;
                        }
                        // Keeps the small play/pause icon in step with mCurrentState on each tick:
                        // the begin icon for pause, auto-complete, error and normal states, and
                        // the pause icon otherwise.
                        if (mPlayOrPauseSimpleIv != null && mPlayOrPauseSimpleIv.getVisibility() == View.VISIBLE) {
                            if (mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_NORMAL) {
                                mPlayOrPauseSimpleIv.setImageResource(R.mipmap.video_begin);
                            } else {
                                mPlayOrPauseSimpleIv.setImageResource(R.mipmap.video_pause);
                            }
                        }
                    }
                });
            }
        };
        mTimer = new Timer();
        mTimer.schedule(task, 0, 1000);
        if(DEBUG)
            Log.d(TAG, "setUp: "+url.get(mSourcePosition).getUrl() );
        // Loads the chosen entry through the inherited single-URL setUp, whose result is returned
        // to the caller.
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, url.get(mSourcePosition).getName());
    }

    public int getSourcePosition() {
        return mSourcePosition;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    public void setPlayCb(OnPlayCallbackListener cb) {
        mPlayCb = cb;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);

        mSaveChangeViewTIme = 0;

        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);

        if (this.getContext() instanceof Activity) {
            ((Activity) this.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        releaseNetWorkState();

        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }

        // A registered callback fully replaces the automatic move to the next entry.
        if (mPlayCb != null) {
            mPlayCb.onCompletion();
        } else {
            if (mUrlList != null && mUrlList.size() > 0) {
                if (DEBUG) {
                    Log.d(TAG, "onAutoCompletion: mSourcePosition " + mSourcePosition);
                }
                // The saved position is cleared first; otherwise onPrepared would seek the next
                // video to the previous video's resume point.
                VideoPicInPicMgr.getInstance().setCurrentPlayPos(0);
                // With 3 entries, finishing index 1 plays index 2, and finishing index 2 loads
                // index 2 again, so the last entry is restarted instead of wrapping to 0.
                if (mSourcePosition < mUrlList.size()-1) {
                    ++mSourcePosition;
                    setUp(mUrlList.get(mSourcePosition).getUrl(), true, mUrlList.get(mSourcePosition).getName());
                    startPlayLogic();
                } else {
                    mSourcePosition = mUrlList.size()-1;
                    setUp(mUrlList.get(mSourcePosition).getUrl(), true, mUrlList.get(mSourcePosition).getName());
                    startPlayLogic();
                }
                VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
                // An open playlist popup would highlight the old entry, so it is closed after the
                // index changes.
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        }
    }

    @Override
    protected void updateStartImage() {
        // Shows the pause icon only while playing; error and every other state show the begin
        // icon.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.video_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.video_begin);
            } else {
                imageView.setImageResource(R.mipmap.video_begin);
            }
        }
    }

    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, File cachePath, String title) {
        // Makes mUrlList refer to the caller's list without copying it, and loads the entry at the
        // current mSourcePosition with the given cache path and title.
        if (url == null) {
            return false;
        }

        mUrlList = url;
        return setUp(mUrlList.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending posts and stops the status timer, so no callback touches views after
        // detach.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void rotateOnFullScreen() {
        // For landscape videos only: clears any mirror transform and, when the screen is portrait
        // and an activity is showing, requests landscape.
        if (GSYVideoManager.instance().getCurrentVideoWidth() > GSYVideoManager.instance().getCurrentVideoHeight()) {
            Matrix transform = new Matrix();
            transform.setScale(1, 1, mTextureView.getWidth() / 2, 0);
            mTextureView.setTransform(transform);
            mTextureView.invalidate();
            if(mContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT && App.getInstance().getCurrentShowingAct()!=null){
                App.getInstance().getCurrentShowingAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library builds the full-screen copy, and this copies the playlist, index, scale,
        // mirror and label state into it. Both players then share one list object, and the copy
        // redraws its scale and full-screen controls.
        SampleVideo gsyVideoPlayer = (SampleVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyVideoPlayer.mSourcePosition = mSourcePosition;
        gsyVideoPlayer.mType = mType;
        gsyVideoPlayer.mTransformSize = mTransformSize;
        gsyVideoPlayer.mUrlList = mUrlList;
        gsyVideoPlayer.mTypeText = mTypeText;
        gsyVideoPlayer.resolveTypeUI();
        gsyVideoPlayer.resolveOtherUiOnFullScreen();
        return gsyVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // When returning from full screen, reads the state back from the full-screen player,
        // reloads the shared playlist at the returned index, and re-applies the scale mode.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SampleVideo sampleVideo = (SampleVideo) gsyVideoPlayer;
            mSourcePosition = sampleVideo.mSourcePosition;
            mType = sampleVideo.mType;
            mTransformSize = sampleVideo.mTransformSize;
            mTypeText = sampleVideo.mTypeText;
            setUp(mUrlList, mCache, mCachePath, mTitle);
            resolveTypeUI();
        }
    }

    private void resolveOtherUiOnFullScreen() {
        // Hides the library's back and fullscreen buttons in favour of the custom ones, and shows
        // the title, time, extra controls and playlist button that the small player hides.
        getBackButton().setVisibility(View.GONE);
        getFullscreenButton().setVisibility(View.GONE);
        mBackIv.setVisibility(View.VISIBLE);
        getTitleTextView().setVisibility(View.VISIBLE);
        mFullScreenIv.setVisibility(View.VISIBLE);
        mCurrentTimeTextView.setVisibility(View.VISIBLE);
        mPlayOrPauseSimpleIv.setVisibility(View.GONE);
        mOtherControlLayout.setVisibility(View.VISIBLE);
        mMoreIv.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp=mTopContainer.getLayoutParams();
        if(lp instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams)lp;
            margin.setMargins(0,0,0,0);
        }
    }

    private void resolveOtherUiOnNormalScreen() {
        // The small-player layout: only the simple play/pause icon remains, the extra controls and
        // playlist button are hidden, and the total-time text gets a right margin of
        // common_measure_24dp.
        getBackButton().setVisibility(View.GONE);
        getFullscreenButton().setVisibility(View.GONE);
        mBackIv.setVisibility(View.GONE);
        mFullScreenIv.setVisibility(View.GONE);
        getTitleTextView().setVisibility(View.INVISIBLE);
        mCurrentTimeTextView.setVisibility(View.GONE);
        mPlayOrPauseSimpleIv.setVisibility(View.VISIBLE);
        mOtherControlLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp2 = mTotalTimeTextView.getLayoutParams();
        if (lp2 instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp2;
            margin.setMargins(0, 0, (int) getResources().getDimensionPixelSize(R.dimen.common_measure_24dp), 0);
        }
        ViewGroup.LayoutParams lp = mTopContainer.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
            margin.setMargins(0, 0, 0, 0);
        }
        mMoreIv.setVisibility(View.GONE);
    }

    public void onBackToNormal() {
        // Public entry point for switching this instance to the small-player controls.
        resolveOtherUiOnNormalScreen();
    }

    @Override
    public void backToNormal() {
        super.backToNormal();
    }

    @Override
    public void onPrepared() {
        // Notifies the callback, then records the video size and duration. For landscape videos
        // that have already played, it clears the mirror transform and, in full screen, forces
        // landscape. Finally it seeks to the manager's saved position when one is set.
        super.onPrepared();
        if (mPlayCb != null) {
            mPlayCb.onPrepared();
        }
        mVideoWidth = GSYVideoManager.instance().getCurrentVideoWidth();
        mVideoHeight = GSYVideoManager.instance().getCurrentVideoHeight();
        mVideoLength = GSYVideoManager.instance().getMediaPlayer()==null?0:GSYVideoManager.instance().getMediaPlayer().getDuration();
        if(DEBUG){
            Log.d(TAG, "onPrepared: mVideoWidth "+mVideoWidth+",mVideoHeight "+mVideoHeight);
        }
        if (mVideoWidth > mVideoHeight) {
            // This return also skips the restore seek at the end of the method when a landscape
            // video has not played yet.
            if (!mHadPlay) {
                return;
            }
            Matrix transform = new Matrix();
            transform.setScale(1, 1, mTextureView.getWidth() / 2, 0);
            mTextureView.setTransform(transform);
            mTextureView.invalidate();
            if (mIfCurrentIsFullscreen) {
                if(mContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT && App.getInstance().getCurrentShowingAct()!=null){
                    App.getInstance().getCurrentShowingAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
        if(DEBUG){
            Log.d(TAG, "onPrepared: getCurrentPlayPos "+VideoPicInPicMgr.getInstance().getCurrentPlayPos());
        }
        // A saved position of 0 means start from the beginning, so no seek is made.
        if (VideoPicInPicMgr.getInstance().getCurrentPlayPos() != 0) {
            seekTo(VideoPicInPicMgr.getInstance().getCurrentPlayPos());
        }
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // Replaces the library's seek dialog with the inline seek label; only the sign of deltaX
        // matters, with positive values shown as fast-forward.
        if (mSeekLayout.getVisibility() != View.VISIBLE) {
            mSeekLayout.setVisibility(View.VISIBLE);
        }
        if (deltaX > 0) {
            mSeekTv.setText(getResources().getString(R.string.fast_forward) + " " + seekTime + "/" + totalTime);
        } else {
            mSeekTv.setText(getResources().getString(R.string.fast_backward) + " " + seekTime + "/" + totalTime);
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (mSeekLayout.getVisibility() == View.VISIBLE) {
            mSeekLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showVolumeDialog(float percent, int volumePercent) {
        // Swipe volume changes reuse the custom panel, setting the bar to 100 minus the percentage
        // to match its inverted scale.
        if (mVolLayout.getVisibility() != View.VISIBLE) {
            mVolLayout.setVisibility(View.VISIBLE);
        }
        mVolSb.setProgress(100 - volumePercent);
    }

    @Override
    protected void dismissVolumeDialog() {
        if (mVolLayout.getVisibility() == View.VISIBLE) {
            mVolLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new surface starts with default rotation and transform, so both are re-applied once it
        // becomes available.
        super.onSurfaceTextureAvailable(surface, width, height);
        resolveRotateUI();
        resolveTransform();
    }

    @Override
    protected void touchDoubleUp() {

    }

    private void resolveRotateUI() {
        // Ignored until playback has begun; otherwise the texture view is reset to the inherited
        // base rotation mRotate.
        if (!mHadPlay) {
            return;
        }
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    private void resolveTypeUI() {
        // Ignored until playback has begun. It maps mType to a label and a library show type (1,
        // 2, 4, -4 or 0), re-lays out the texture view, and refreshes the source label.
        if (!mHadPlay) {
            return;
        }
        if (mType == 1) {
            mMoreScale.setText("16:9");
            GSYVideoType.setShowType(1);
        } else if (mType == 2) {
            mMoreScale.setText("4:3");
            GSYVideoType.setShowType(2);
        } else if (mType == 3) {
            mMoreScale.setText("全屏");
            GSYVideoType.setShowType(4);
        } else if (mType == 4) {
            mMoreScale.setText("拉伸全屏");
            GSYVideoType.setShowType(-4);
        } else if (mType == 0) {
            mMoreScale.setText("默认比例");
            GSYVideoType.setShowType(0);
        }
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();

        mSwitchSize.setText(mTypeText);
    }

    private void showSwitchDialog() {
        // Lets the user pick another playlist entry and keep the current position. Nothing happens
        // before playback has begun, or when the player is neither playing nor paused.
        if (!mHadPlay) {
            return;
        }
        SwitchVideoTypeDialog switchVideoTypeDialog = new SwitchVideoTypeDialog(getContext());
        switchVideoTypeDialog.initList(mUrlList, new SwitchVideoTypeDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                final String name = mUrlList.get(position).getName();
                if (mSourcePosition != position) {
                    if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) && GSYVideoManager.instance().getMediaPlayer() != null) {

                        final String url = mUrlList.get(position).getUrl();

                        onVideoPause();

                        // The position is captured after onVideoPause updates it and before the
                        // player is released, so the new source starts from the same point.
                        final long currentPosition = mCurrentPosition;

                        GSYVideoManager.instance().releaseMediaPlayer();

                        cancelProgressTimer();

                        hideAllWidget();

                        // After releasing the old player, the new source is loaded 500 ms later
                        // and told to seek to the captured position once it starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                setUp(url, mCache, mCachePath, mTitle);

                                setSeekOnStart(currentPosition);
                                startPlayLogic();


                                cancelProgressTimer();

                                hideAllWidget();

                            }
                        }, 500);
                        // The label and index change immediately, before the delayed load runs.
                        mTypeText = name;
                        mSwitchSize.setText(name);
                        mSourcePosition = position;

                    }
                } else {
                    // Picking the entry already playing only shows a toast.
                    Toast.makeText(getContext(), getContext().getString(R.string.already) + name, Toast.LENGTH_SHORT).show();
                }
            }
        });
        switchVideoTypeDialog.show();
    }

    /**
     * Receives the prepared, error and info events after this player handles them. A listener also
     * takes over completion, which turns off automatic advancing.
     */
    public interface OnPlayCallbackListener {
        void onPrepared();

        void onCompletion();

        void onError();

        void onInfo(int what, int extra);
    }

    /**
     * Callbacks from the playlist popup for picking an entry, clearing the list, and removing one
     * row, so mSourcePosition keeps pointing at the playing entry.
     */
    public interface OnVideoChangeListener {
        void onVideoChange(int index);

        void onClearList(int index);

        void onRemove(int index);
    }
}
