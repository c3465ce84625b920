/*
 * Shows a floating music player that lives in a WindowManager window and plays a list of file
 * entries through the bound SampleVideo player. setUpMusic waits briefly, then setUpData fills two
 * lists: the raw entities and the playable models that changeMusic, onReplay and the list adapter
 * index into. Each start goes through a gate: a local file or a Wi-Fi connection plays at once,
 * and otherwise showWifiDialog asks about mobile data. Player callbacks arrive through
 * OnPlayCallbackListener and are mostly reposted to mHandler. onCompletion picks the next track
 * from the persisted loop mode, and a one-second Timer pushes the playback position into the seek
 * bar and time label.
 */
package com.welvario.com.music;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.video.MobileNetworkReceiver;
import com.welvario.com.video.SampleVideo;
import com.welvario.com.video.VideoPicInPicMgr;
import com.welvario.com.video.model.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import dr.android.utils.LogUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FloatWindowMusicView extends LinearLayout implements SampleVideo.OnPlayCallbackListener, GestureDetector.OnGestureListener,
        MobileNetworkReceiver.OnChangeWifiToMobileNetListener {
    private static final String TAG = "FloatWindowMusicView";
    /**
     * 记录当前手机位置的 x 数值。
     */
    private float xInScreen;
    /**
     * 记录当前手机位置的 y 数值。
     */
    private float yInScreen;
    /**
     * 记录手指按下时在屏幕的 x 数值。
     */
    private float xDownInScreen;
    /**
     * 记录手指按下时在屏幕的 y 数值。
     */
    private float yDownInScreen;
    /**
     * 记录手指按下时在自由显示 悬浮窗 的 x 数值。
     */
    private float xInView;
    /**
     * 记录手指按下时在自由显示 悬浮窗 的 y 数值。
     */
    private float yInView;
    /**
     * Window layout params supplied by setParams; updateViewPosition writes x and y into them, so
     * setParams must be called first.
     */
    private WindowManager.LayoutParams mParams;
    /**
     * 用于更新悬浮窗的位置。
     */
    private WindowManager windowManager;

    /**
     * Cached across instances; 0 means not looked up yet, or that the lookup failed.
     */
    private static int statusBarHeight;
    /**
     * SharedPreferences file and key under which the LoopMode int is persisted between sessions.
     */
    public static final String SP_MUSIC_SETTING = "music_setting";
    public static final String KEY_LOOP = "loop";

    private TimerTask mTask;
    /**
     * Progress timer, replaced on every startProgressTimer call and cancelled by stop, completion
     * and release.
     */
    private Timer mTimer;
    /**
     * Bound to the looper of the thread that constructs the view; player callbacks post view work
     * here.
     */
    private Handler mHandler;
    /**
     * Track length in ms, taken in onPrepared and used to turn a 0–100 seek bar value into a seek
     * position.
     */
    private long mDuration;
    /**
     * Pending seek in ms set by seekTo, reapplied in onPrepared when non-zero and cleared by
     * onMusicStop.
     */
    private long mSeekPos;
    /**
     * Filled from the video container's layout params in initView and shared by all instances.
     */
    public static int viewWidth;

    public static int viewHeight;
    /**
     * True between onMusicPause and the next start, resume or stop; it decides between resume and
     * replay on the play button, and whether onPrepared leaves the track paused.
     */
    private boolean mPaused;
    /**
     * Percent from 0 to 100, written on the timer thread and read by the runnable it posts.
     */
    private int mProgress;
    private boolean mPrepared;
    private int mLoopMode;
    private SharedPreferences mSp;
    private InnerMusicListAdapter mAdapter;
    /**
     * Index of the current song in mDirectMusicDatas; changeMusic wraps or clamps it into range.
     */
    private int mSourcePosition;
    private GestureDetectorCompat detector;
    private Thread mLoadMusicTh;
    /**
     * The raw entities as passed to setUpMusic; the upload button and the upload icon toggle read
     * localPath from here.
     */
    private List<GsFileModule.FileEntity> mMusics = new ArrayList<>();
    /**
     * Playable models built from non-null entities; these feed the player, the title text and the
     * list adapter.
     */
    private List<SwitchVideoModel> mDirectMusicDatas = new ArrayList<>();
    private Context mContext;
    private IMediaPlayer mMediaPlayer;
    @BindView(R.id.video_player)
    SampleVideo mSampleVideo;
    @BindView(R.id.tv_music_count)
    TextView tvMusicCount;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.iv_upload)
    ImageView mUploadIv;
    @BindView(R.id.iv_loop_mode)
    ImageView ivLoopMode;
    @BindView(R.id.iv_music_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_music_next)
    ImageView ivNext;
    @BindView(R.id.iv_play_list)
    ImageView ivPlayList;
    @BindView(R.id.tv_loading)
    TextView mLoadingProgress;
    @BindView(R.id.lv_music_list)
    ListView lvMusicList;
    @BindView(R.id.view_music_bg)
    View mViewMusicBg;
    @BindView(R.id.tv_singer_song)
    TextView tvSingerSong;
    @BindView(R.id.progressThumb)
    TextView progressThumb;
    @BindView(R.id.progress)
    SeekBar mSeekBar;
    @BindView(R.id.progress_bg)
    ProgressBar mProgressBar;
    @BindView(R.id.layout_expand)
    LinearLayout layoutExpand;
    @BindView(R.id.layout_music_list)
    LinearLayout layoutMusicList;
    @BindView(R.id.layout_bottom_control)
    View mBottomControlLayout;

    /**
     * Stops pending posts, the progress timer, the loader thread and the player; any exception is
     * printed and swallowed so detaching can finish.
     */
    private void release() {
        try {
            if (null != mHandler)
                mHandler.removeCallbacksAndMessages(null);
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mLoadMusicTh != null) {
                mLoadMusicTh.interrupt();
            }
            if (mSampleVideo != null) {
                mSampleVideo.onVideoStop();
                mSampleVideo.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Int codes stored under KEY_LOOP; setLoop cycles them 0 → 1 → 2 → 0.
     */
    public static class LoopMode {
        /**
         * 全局顺序循环播放
         */
        public static final int LOOPMODE_CIRCLE = 0;
        /**
         * 单曲循环
         */
        public static final int LOOPMODE_SINGLE = 1;
        /**
         * 全局随机循环播放
         */
        public static final int LOOPMODE_SHUFFLE = 2;
    }

    /**
     * The layout must be inflated before initView, because ButterKnife binds to views inside it;
     * the wifi listener registered here is removed in onDetachedFromWindow.
     */
    public FloatWindowMusicView(Context context) {
        super(context);
        mContext = context;
        mHandler = new Handler();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_music_window, this);

        initView();
        initIMediaPlayer();
        App.getInstance().registerOnChangeWifiToMobileNetListener(this);
    }

    /**
     * Only onFling reacts to gestures; the other callbacks do nothing and report the event as not
     * consumed.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * v1 is the vertical velocity in px/s, negative when moving up, and only speeds beyond 100
     * count. An upward fling with the list hidden shows the bottom controls first, then the
     * expanded panel; a downward fling undoes them in reverse order. For example, v1 = -250 with
     * the controls already visible shows layoutExpand.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        Log.d(TAG, "onFling: v " + v + ",v1 " + v1);
        if (v1 < -100) {
            // 向上滑动
            if (layoutMusicList.getVisibility() == View.GONE) {
                if (mBottomControlLayout.getVisibility() == View.VISIBLE) {
                    layoutExpand.setVisibility(VISIBLE);
                } else {
                    mBottomControlLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutMusicList.getVisibility() == View.VISIBLE) {
                    layoutExpand.setVisibility(GONE);
                }
            }
        } else if (v1 > 100) {
            // 向下滑动
            if (layoutMusicList.getVisibility() == View.GONE) {
                if (layoutExpand.getVisibility() == View.VISIBLE) {
                    layoutExpand.setVisibility(GONE);
                } else {
                    mBottomControlLayout.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }

    /**
     * Posted so onPlayComplete, which changes views and starts the next track, runs on mHandler's
     * thread.
     */
    @Override
    public void onCompletion() {
        Log.d(TAG, "onCompletion: mSourcePosition " + mSourcePosition);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onPlayComplete();
            }
        });

    }

    /**
     * If the user paused while loading, the track is paused right away; otherwise the pending seek
     * is applied and the progress timer starts.
     */
    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared: ");
        mPrepared = true;
        mDuration = mSampleVideo.getDuration();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadingProgress.setVisibility(View.INVISIBLE);
            }
        });
        if (mPaused) {
            onMusicPause();
        } else {
            if (mSeekPos != 0) {
                mSampleVideo.seekTo((int) mSeekPos);
            }
            startProgressTimer();
        }
    }

    /**
     * Clearing mPrepared marks the player as unusable until the next onPrepared.
     */
    @Override
    public void onError() {
        Log.d(TAG, "onError: ");
        mPrepared = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onMusicError();
            }
        });
    }

    /**
     * Only buffering start and end are handled; while the loading label is visible the progress
     * timer skips its updates.
     */
    @Override
    public void onInfo(final int what, final int extra) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_START");
                        mLoadingProgress.setVisibility(VISIBLE);
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        mLoadingProgress.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Acts only while playing. For a non-local URL without Wi-Fi it clears the stored mobile-data
     * consent, so the user is asked again before playback continues.
     */
    @Override
    public void onChangeWifiToMobileNet() {
        if (mSampleVideo.isPlaying()) {
            onMusicPause();
            if (!FileUtil.isFileExist(mDirectMusicDatas.get(mSourcePosition).getUrl()) && !CommonUtil.isWifiConnected(mContext)) {
                App.getInstance().setEnableUseMobileData(false);
                showWifiDialog();
            }
        }
    }

    /**
     * Takes the container size from its layout params before binding, then restores the persisted
     * loop mode, defaulting to circle, and its icon.
     */
    private void initView() {
        View view = findViewById(R.id.video_container);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;

        // 使用 ButterKnife 绑定控件
        ButterKnife.bind(this);
        // The loop mode must be read here, before initIMediaPlayer sets looping from it.
        mSp = mContext.getSharedPreferences(SP_MUSIC_SETTING, Context.MODE_PRIVATE);
        mLoopMode = mSp.getInt(KEY_LOOP, LoopMode.LOOPMODE_CIRCLE);

        if (mLoopMode == LoopMode.LOOPMODE_CIRCLE) {
            ivLoopMode.setImageResource(R.mipmap.music_sequence);
        } else if (mLoopMode == LoopMode.LOOPMODE_SINGLE) {
            ivLoopMode.setImageResource(R.mipmap.music_rotate);
        } else {
            ivLoopMode.setImageResource(R.mipmap.music_shuffle);
        }

        // 上传当前播放的本地文件
        mUploadIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = VideoPicInPicMgr.getInstance().getCurrentVideoIndex();
                if (mMusics.get(index) == null) {
                    Toast.makeText(mContext, mContext.getString(R.string.upload_url_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }
                String title = mMusics.get(index).FileName;
                String uploadPath = mMusics.get(index).localPath;
                Log.d(TAG, "uploadVideo: url " + uploadPath);
                if (!TextUtils.isEmpty(uploadPath)) {
                    // 跳转到 PhotoVideoActivity 进行上传
                    Intent intent = new Intent(mContext, PhotoVideoActivity.class);
                    // Needed because mContext need not be an Activity when starting a new screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                    fileEntity.FileName = title;
                    fileEntity.FileSize = new File(uploadPath).length();
                    fileEntity.localPath = uploadPath;
                    intent.putExtra("upload", new ArrayList<>(java.util.Collections.singletonList(fileEntity)));
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.upload_url_invalid), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Mirrors progress into the background bar and moves the thumb along a track of background
        // width minus thumb width. With a 600 px background and a 100 px thumb the track is 500,
        // so progress 40 puts the thumb at x = 200.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgressBar.setProgress(progress);
                int max = mViewMusicBg.getWidth() - progressThumb.getWidth();
                int currentX = (int) (float) max * progress / 100;
                progressThumb.setX(currentX);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Returns true for down and move so the thumb keeps receiving the drag; only the up event
        // changes the playback position.
        progressThumb.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        LogUtil.d("progressThumb ....... ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new left edge is the thumb's x plus the touch x inside it, minus
                        // half the thumb width, clamped to the track. A thumb at 200, 100 px wide,
                        // touched at 70 gives 220.
                        float mGesX = v.getX() + event.getX();
                        float max = mViewMusicBg.getWidth() - v.getWidth();
                        mGesX = mGesX - v.getWidth() / 2;

                        if (mGesX < 0) {
                            mGesX = 0;
                        }

                        if (mGesX > max) {
                            mGesX = max;
                        }

                        progressThumb.setX(mGesX);
                        break;

                    case MotionEvent.ACTION_UP:
                        // x 220 on a 500 px track gives 44 %, so with mDuration 180000 the seek is
                        // 79200 ms. If neither playing nor paused, only the bar moves.
                        float max_ = mViewMusicBg.getWidth() - v.getWidth();
                        int progress = (int) progressThumb.getX() * 100 / (int) max_;
                        mSeekBar.setProgress(progress);
                        if (mSampleVideo.isPlaying()) {
                            mSampleVideo.seekTo(mSeekBar.getProgress() * mDuration / 100);
                        } else if (mPaused) {
                            // A paused track is resumed before seeking, so releasing the thumb
                            // also restarts playback.
                            mSampleVideo.onVideoResume();
                            mSampleVideo.seekTo(mSeekBar.getProgress() * mDuration / 100);
                        }
                        LogUtil.d("progressThumb ....... ACTION_UP.........");

                        return false;
                }
                return true;
            }
        });

        detector = new GestureDetectorCompat(mContext, this);

        // Touches on the video container go to the gesture detector so flings can toggle the
        // control panels.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        initIMediaPlayer();
    }

    /**
     * Resets the pause state and pending seek so the next start begins at 0, and stops the
     * progress updates.
     */
    public void onMusicStop() {
        ivPlay.setImageResource(R.mipmap.music_play);
        ivPlay.setTag("play");
        mPaused = false;
        mSeekPos = 0;
        if (null != mSampleVideo) {
            mSampleVideo.onVideoStop();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
    }

    /**
     * The loading label stays visible until onPrepared or a buffering end hides it. The upload
     * icon is shown only when the entry has a local path.
     */
    public void onMusicStart() {
        mPaused = false;
        mSampleVideo.startPlayLogic();
        mLoadingProgress.setVisibility(View.VISIBLE);
        ivPlay.setImageResource(R.mipmap.music_pause);
        ivPlay.setTag("pause");
        if (mMusics.get(mSourcePosition) != null) {
            if (mMusics.get(mSourcePosition).localPath != null) {
                mUploadIv.setVisibility(View.VISIBLE);
            } else {
                mUploadIv.setVisibility(View.GONE);
            }
        }
        int duration = mSampleVideo.getDuration();
        // Resets the time label to "0/duration" until the timer takes over.
        progressThumb.setText(CommonUtil.stringForTime(0) + "/" + CommonUtil.stringForTime(duration));
    }

    /**
     * Only single mode lets the player loop itself; circle and shuffle move on through
     * onCompletion.
     */
    private void initIMediaPlayer() {
        mSampleVideo.setPlayCb(this);

        if (mLoopMode == LoopMode.LOOPMODE_CIRCLE) {
            mSampleVideo.setLooping(false);
        } else if (mLoopMode == LoopMode.LOOPMODE_SINGLE) {
            // 单曲循环，循环播放当前歌曲
            mSampleVideo.setLooping(true);
        } else {
            mSampleVideo.setLooping(false);
        }

    }

    /**
     * The icon change is posted so it runs on mHandler's thread, whichever thread calls this.
     */
    public void onMusicPause() {
        mSampleVideo.onVideoPause();
        mPaused = true;
        VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ivPlay.setImageResource(R.mipmap.music_play);
                ivPlay.setTag("play");
            }
        });
    }

    public void onMusicResume() {
        mPaused = false;
        mSampleVideo.onVideoResume();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ivPlay.setImageResource(R.mipmap.music_pause);
                ivPlay.setTag("pause");
            }
        });
    }

    /**
     * Drops the song removed from the play list at position; one above the playing song moves it
     * up.
     */
    void onMusicRemoved(int position) {
        mMusics.remove(position);
        // For example, with song 3 playing and entry 1 removed, the index becomes 2 and the same
        // song stays current.
        if (position < mSourcePosition) {
            mSourcePosition--;
            VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
        }
    }

    /**
     * Out-of-range indexes wrap in circle mode and clamp otherwise. With 5 songs, -1 becomes 4 in
     * circle and 0 elsewhere; 5 becomes 0 in circle and 4 elsewhere. The title is built as artist
     * plus the name in 《》, stopped, loaded as a single URL and then passed through the Wi-Fi gate.
     */
    public void changeMusic(int sourcePosition) {
        Log.d(TAG, "changeMusic: index " + sourcePosition);

        mSourcePosition = sourcePosition;
        if (mSourcePosition < 0) {
            if (mLoopMode == LoopMode.LOOPMODE_CIRCLE) {
                mSourcePosition = mDirectMusicDatas.size() - 1;
            } else {
                mSourcePosition = 0;
            }
        } else if (mSourcePosition > mDirectMusicDatas.size() - 1) {
            if (mLoopMode == LoopMode.LOOPMODE_CIRCLE) {
                mSourcePosition = 0;
            } else {
                mSourcePosition = mDirectMusicDatas.size() - 1;
            }
        }
        VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);
        VideoPicInPicMgr.getInstance().setCurrentPlayPos(0);
        // Refreshes the open play list, which can then mark the new current row.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        tvSingerSong.setText(mDirectMusicDatas.get(mSourcePosition).getArtist() + " 《" + mDirectMusicDatas.get(mSourcePosition).getName() + "》");
        mSeekBar.setProgress(0);

        onMusicStop();
        mSampleVideo.setUp(mDirectMusicDatas.get(mSourcePosition).getUrl(), true, "");


        if (!FileUtil.isFileExist(mDirectMusicDatas.get(mSourcePosition).getUrl()) && !CommonUtil.isWifiConnected(mContext)) {
            showWifiDialog();
        } else {
            onMusicStart();
        }
    }

    /**
     * Skips the dialog once mobile data has been allowed. The dialog needs the currently showing
     * activity as its context. Cancel leaves the track loaded but not started.
     */
    private void showWifiDialog() {
        if (App.getInstance().isEnableUseMobileData()) {
            onMusicStart();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(App.getInstance().getCurrentShowingAct());
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onMusicStart();
                    App.getInstance().setEnableUseMobileData(true);
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Drops every pending post on mHandler, including earlier setUpMusic calls, so among calls
     * made within 900 ms only the last list is loaded.
     */
    public void setUpMusic(final List<GsFileModule.FileEntity> musics) {
        mHandler.removeCallbacksAndMessages(null);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setUpData(musics);
            }
        }, 900);

    }

    /**
     * Resets the index to 0 and rebuilds both lists. A path prefers localPath over remotePath and
     * is "" when neither is set. The last entry marked isClickItem becomes the start song. A null
     * list leaves both lists empty and starts nothing.
     */
    private void setUpData(List<GsFileModule.FileEntity> musics) {
        mSourcePosition = 0;
        mMusics.clear();
        mDirectMusicDatas.clear();
        VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);

        if (musics != null) {
            mMusics.addAll(musics);
            for (int i = 0; i < musics.size(); i++) {
                GsFileModule.FileEntity entity = musics.get(i);
                if (entity == null) {
                    continue;
                }
                String path = "";
                if (entity.localPath != null) {
                    path = entity.localPath;
                } else if (entity.remotePath != null) {
                    path = entity.remotePath;
                }
                if (entity.isClickItem) {
                    Log.d(TAG, "setUpData: isClickItem true FileName" + entity.FileName);
                    mSourcePosition = i;
                    VideoPicInPicMgr.getInstance().setCurrentVideoIndex(mSourcePosition);

                }
                Log.d(TAG, "setUpMusic: path " + path);
                SwitchVideoModel switchVideoModel = new SwitchVideoModel(entity.FileName, path, entity.FileSize);
                switchVideoModel.setArtist("");
                mDirectMusicDatas.add(switchVideoModel);
            }

            tvSingerSong.setText(mDirectMusicDatas.get(mSourcePosition).getArtist() + " 《" + mDirectMusicDatas.get(mSourcePosition).getName() + "》");
            tvMusicCount.setText(String.format(getResources().getString(R.string.music_list_count), mDirectMusicDatas.size()));

            // The whole model list goes to the player, unlike changeMusic, which loads one URL.
            mSampleVideo.setUp(mDirectMusicDatas, true, "");


            if (!FileUtil.isFileExist(mDirectMusicDatas.get(mSourcePosition).getUrl()) && !CommonUtil.isWifiConnected(mContext)) {
                showWifiDialog();
            } else {
                onMusicStart();
            }
        }

    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // The window origin is the finger's screen position minus its offset inside the view, so
        // the touched point stays under the finger. A finger at 400 with an offset of 30 gives x =
        // 370.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        Log.d(TAG, "updateViewPosition: ");
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Reads the dimension id by reflection and caches the pixel size; if the lookup fails the
        // value stays 0 and is tried again on the next call.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the detector first, then on to normal dispatch so child buttons
        // still get their clicks.
        detector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Resets the button and hides the loading label, but leaves the song index where it is.
     */
    private void onMusicError() {
        ivPlay.setImageResource(R.mipmap.music_play);
        ivPlay.setTag("play");
        mLoadingProgress.setVisibility(View.INVISIBLE);
        mSampleVideo.onVideoStop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters before releasing so the App-level listener list no longer holds this view.
        App.getInstance().unregisterOnChangeWifiToMobileNetListener(this);
        release();
    }

    public void exitPlay() {
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * commit() writes synchronously, so the chosen mode is already stored when initView next runs.
     */
    public void setLoop() {
        if (mLoopMode == LoopMode.LOOPMODE_CIRCLE) {
            mLoopMode = LoopMode.LOOPMODE_SINGLE;
        } else if (mLoopMode == LoopMode.LOOPMODE_SINGLE) {
            mLoopMode = LoopMode.LOOPMODE_SHUFFLE;
        } else {
            mLoopMode = LoopMode.LOOPMODE_CIRCLE;
        }
        mSp.edit().putInt(KEY_LOOP, mLoopMode).commit();
        switch (mLoopMode) {
            case LoopMode.LOOPMODE_CIRCLE:
                ivLoopMode.setImageResource(R.mipmap.music_sequence);
                mSampleVideo.setLooping(false);
                break;
            case LoopMode.LOOPMODE_SINGLE:
                ivLoopMode.setImageResource(R.mipmap.music_rotate);
                mSampleVideo.setLooping(true);
                break;
            case LoopMode.LOOPMODE_SHUFFLE:
                ivLoopMode.setImageResource(R.mipmap.music_shuffle);
                mSampleVideo.setLooping(false);
                break;
        }
    }

    /**
     * Also stored in mSeekPos so onPrepared can apply it once the track is ready.
     */
    public void seekTo(int ms) {
        mSeekPos = ms;
        if (mSampleVideo != null) {
            mSampleVideo.seekTo(mSeekPos);
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so a fresh one is created on each call. The task
     * runs immediately and then every 1000 ms on the timer's thread, and posts view updates to
     * mHandler.
     */
    private void startProgressTimer() {
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                if (mSampleVideo == null)
                    return;
                try {
                    if (mLoadingProgress.getVisibility() != View.VISIBLE) {
                        // Percent of the track played: 45000 ms of 180000 gives 25; a zero
                        // duration gives 0.
                        mProgress = 0 == mSampleVideo.getDuration() ? 0 : mSampleVideo.getCurrentPositionWhenPlaying() * 100 / mSampleVideo.getDuration();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: mProgress " + mProgress);
                                int duration = mSampleVideo.getDuration();
                                int currentPositionWhenPlaying = mSampleVideo.getCurrentPositionWhenPlaying();
                                progressThumb.setText(CommonUtil.stringForTime(currentPositionWhenPlaying) + "/" + CommonUtil.stringForTime(duration));
                                mSeekBar.setProgress(mProgress);
                            }
                        });
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        mTimer.schedule(mTask, 0, 1000);

    }

    /**
     * Resets the state, then picks the next track by mode. In circle mode, index 4 of 5 becomes
     * changeMusic(5), which wraps to 0; single mode replays the same song; shuffle picks a uniform
     * index in [0, size).
     */
    private void onPlayComplete() {
        mSampleVideo.onVideoStop();

        if (null != mTimer) {
            try {
                mTimer.cancel();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        mPrepared = false;
        mPaused = false;
        mSeekBar.setProgress(0);
        ivPlay.setImageResource(R.mipmap.music_play);
        ivPlay.setTag("play");
        if (mLoopMode == LoopMode.LOOPMODE_CIRCLE) {
            changeMusic(mSourcePosition + 1);
        } else if (mLoopMode == LoopMode.LOOPMODE_SINGLE) {
            onReplay();
        } else {
            int randomIndex = new Random().nextInt(mDirectMusicDatas.size());
            if (randomIndex < 0) {
                randomIndex = 0;
            } else if (randomIndex >= mDirectMusicDatas.size()) {
                randomIndex = mDirectMusicDatas.size() - 1;
            }
            mSourcePosition = randomIndex;
            changeMusic(mSourcePosition);
        }
    }

    /**
     * Reloads the current song from the start, using the same Wi-Fi gate as changeMusic.
     */
    public void onReplay() {
        tvSingerSong.setText(mDirectMusicDatas.get(mSourcePosition).getArtist() + " 《" + mDirectMusicDatas.get(mSourcePosition).getName() + "》");
        onMusicStop();
        mSampleVideo.setUp(mDirectMusicDatas.get(mSourcePosition).getUrl(), true, "");

        if (!FileUtil.isFileExist(mDirectMusicDatas.get(mSourcePosition).getUrl()) && !CommonUtil.isWifiConnected(mContext)) {
            showWifiDialog();
        } else {
            onMusicStart();
        }
    }

    /**
     * The play button relies on its tag: "pause" while playing, otherwise resume if paused or
     * reload the song. In single mode, previous and next reload the current song. Opening the play
     * list builds a new adapter over mDirectMusicDatas and scrolls to the current row.
     */
    @OnClick({R.id.iv_back, R.id.iv_loop_mode, R.id.iv_music_next, R.id.iv_play, R.id.iv_music_previous, R.id.iv_play_list, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                // 退出音乐播放
                MusicPicInPicMgr.getInstance().exitMusicPlay(mContext);
                break;
            case R.id.iv_back:
                layoutMusicList.setVisibility(GONE);
                break;
            case R.id.iv_play_list:
                // 播放列表
                if (layoutMusicList.getVisibility() == VISIBLE) {
                    mViewMusicBg.setBackgroundColor(Color.parseColor("#4e5f70"));
                    layoutMusicList.setVisibility(GONE);
                    if (layoutExpand.getVisibility() == View.VISIBLE) {
                        layoutExpand.setVisibility(GONE);
                    }
                } else {
                    mViewMusicBg.setBackgroundColor(Color.parseColor("#ebebeb"));
                    layoutMusicList.setVisibility(VISIBLE);
                    mAdapter = new InnerMusicListAdapter(FloatWindowService.getInstance(), mDirectMusicDatas);
                    lvMusicList.setAdapter(mAdapter);
                    lvMusicList.setSelection(mSourcePosition);
                    if (layoutExpand.getVisibility() == View.VISIBLE) {
                        layoutExpand.setVisibility(GONE);
                    }
                }

                break;
            case R.id.iv_play:
                // 播放/暂停
                if ("pause".equals((String) ivPlay.getTag())) {
                    onMusicPause();
                } else {
                    if (mPaused) {
                        onMusicResume();
                    } else {
                        onReplay();
                    }
                }
                break;
            case R.id.iv_music_previous:
                // 上一首
                if (mLoopMode == LoopMode.LOOPMODE_SINGLE) {
                    changeMusic(mSourcePosition);
                } else {
                    changeMusic(mSourcePosition - 1);
                }

                break;
            case R.id.iv_music_next:
                // 下一首
                if (mLoopMode == LoopMode.LOOPMODE_SINGLE) {
                    changeMusic(mSourcePosition);
                } else {
                    changeMusic(mSourcePosition + 1);
                }

                break;
            case R.id.iv_loop_mode:
                // 循环模式
                setLoop();
                break;
        }
    }
}
