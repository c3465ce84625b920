/*
 * A draggable floating video window. The constructor inflates the layout, keeps the player,
 * publishes the container's layout width and height in static fields, and registers for
 * Wi-Fi-to-mobile changes with the application; detaching from the window undoes that
 * registration. setUp turns file entries into the player's source list and starts playback, unless
 * a non-local source meets a network without Wi-Fi. Touch dispatch moves the window by rewriting x
 * and y in the layout params passed to setParams, so setParams must be called before the first
 * drag. The other public methods forward to the player.
 */
package com.welvario.com.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.video.MobileNetworkReceiver;
import com.welvario.com.video.SampleVideo;
import com.welvario.com.video.model.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动的视频悬浮窗。
 * */
public class FloatWindowVideoView extends LinearLayout implements MobileNetworkReceiver.OnChangeWifiToMobileNetListener{

    private static final String TAG = "FloatWindowVideoView";

    /**
     * Entries as passed to setUp, null ones included; it is cleared and refilled together with
     * mDirectVideDatas.
     */
    private List<GsFileModule.FileEntity> mVideos = new ArrayList<>();
    /**
     * Player sources built in order from the non-null entries only, so an index here can differ
     * from mVideos when the input holds nulls; the player indexes this list.
     */
    private List<SwitchVideoModel> mDirectVideDatas = new ArrayList<>();

    private Context mContext;
    /**记录小悬浮窗的宽度 */
    public static int viewWidth;
    /**记录小悬浮窗的高度 */
    public static int viewHeight;
    /**记录系统状态栏的高度*/
    private static int statusBarHeight;
    /**用于更新小悬浮窗的位置*/
    private WindowManager windowManager;
    /**小视频窗口的参数*/
    private WindowManager.LayoutParams mParams;
    /**记录当前手指位置在屏幕上的横坐标值*/
    private float xInScreen;
    /**记录当前手指位置在屏幕上的纵坐标值*/
    private float yInScreen;
    /**记录手指按下时在屏幕上的横坐标的值*/
    private float xDownInScreen;
    /**记录手指按下时在屏幕上的纵坐标的值*/
    private float yDownInScreen;
    /**记录手指按下时在小悬浮窗的View上的横坐标的值*/
    private float xInView;
    /**记录手指按下时在小悬浮窗的View上的纵坐标的值*/
    private float yInView;
    /** 视频播放器 */
    private SampleVideo mPlayer;

    /**
     * 创建一个 video view
     *
     * @param context 上下文
     */
    public FloatWindowVideoView(Context context) {
        super(context);
        mContext = getContext();

        // video window init
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_video_window, this);
        View videoWindow = findViewById(R.id.video_container);
        mPlayer = findViewById(R.id.video_player);
        // The sizes are the container's declared layout values, not measured sizes, and they are
        // static, so each new view overwrites them for every reader.
        viewWidth = videoWindow.getLayoutParams().width;
        viewHeight = videoWindow.getLayoutParams().height;
        mPlayer.setRotateViewAuto(false);

        /**注册移动网络变化监听*/
        App.getInstance().registerOnChangeWifiToMobileNetListener(FloatWindowVideoView.this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        /**注销移动网络变化监听*/
        App.getInstance().unregisterOnChangeWifiToMobileNetListener(FloatWindowVideoView.this);
    }

    @Override
    public void onChangeWifiToMobileNet() {
        // Acts only while playing: it first clicks the player's play control, then lets the player
        // decide whether to show its Wi-Fi dialog.
        if(mPlayer.isPlaying()){
            mPlayer.performPlayClick();

            mPlayer.checkNeedShowWifiDlg();
        }
    }

    /** 设置当前是否处于全屏状态。 */
    public void setIfCurrentIsFullscreen(boolean state) {
        mPlayer.setIfCurrentIsFullscreen(state);
    }

    /** 开始全屏播放 */
    public void startPlayFullScreen(Context context) {
        mPlayer.rotateOnFullScreen();
        mPlayer.startWindowFullscreen(context, false, false);
    }

    /** 返回键展开或返回主体 */
    public void onBackToNormal() {
        if(mPlayer!=null)
            mPlayer.onBackToNormal();
    }

    /**
     * 将视频列表作为播放列表进行设置。
     * */
    public void setUp(List<GsFileModule.FileEntity> videos) {
        // Both lists are cleared before the null check, so setUp(null) empties them but leaves the
        // player's earlier sources in place.
        mVideos.clear();
        mDirectVideDatas.clear();
        if (videos == null)
            return;

        mVideos.addAll(videos);

        for (int i=0;i<videos.size();i++){
            GsFileModule.FileEntity videoEntity = videos.get(i);
            if(videoEntity!=null){

                // A non-null localPath wins, then remotePath, then the empty string; e.g.
                // localPath null with remotePath set gives the remote path.
                String videoPath = "";
                if(videoEntity.localPath!=null){
                    videoPath = videoEntity.localPath;
                }else if(videoEntity.remotePath!=null){
                    videoPath = videoEntity.remotePath;
                }

                SwitchVideoModel videoSwitchModel = new SwitchVideoModel(videoEntity.FileName,videoPath, videoEntity.FileSize);
                mDirectVideDatas.add(videoSwitchModel);
            }
        }

        // The player gets the list even when it is empty, before the empty check below.
        mPlayer.setUp(mDirectVideDatas,
                true, "");

        if (mDirectVideDatas.isEmpty())
            return;

        //非本地视频时应首先检查Wi-Fi状态。
        boolean ifLocalPlay = mDirectVideDatas.get(mPlayer.getSourcePosition()).getUrl().startsWith("file");
        // A source counts as local only if its URL begins with "file"; a remote source without
        // Wi-Fi shows the player's Wi-Fi dialog and playback is not started.
        boolean ifWifiConnected = CommonUtil.isWifiConnected(mContext);
        if (!ifLocalPlay&&!ifWifiConnected){
            mPlayer.showWifiDialog();
            return;
        }
        mPlayer.startPlayLogic();
    }

    /**
     * 设置video view的参数
     *
     * @param params 小应用窗口的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        // Keeps the reference, not a copy, so dragging writes x and y into the very object the
        // caller holds.
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置
     */
    private void updateViewPosition() {
        // Keeps the finger at its grab point inside the view: grabbed at (40, 30) and moved to
        // (520, 800) after the status-bar shift gives x = 480, y = 770.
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
        // Reads the internal status_bar_height dimen id by reflection and converts it to pixels.
        // The result is cached in a static field shared by all instances. If the lookup fails, the
        // value stays 0, so the next call tries again and y is not shifted.
        if (statusBarHeight == 0) {
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                @SuppressWarnings("unchecked")
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时，记录一些必要的坐标数据
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动的时候更新小悬浮窗的位置
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                // Every move event repositions the window; there is no drag threshold.
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // The event always continues to the normal dispatch, so the player's controls still get
        // taps while the window is dragged.
        return super.dispatchTouchEvent(event);
    }

    /**停止播放*/
    public void exitPlay(){
        try {
            // Stops, then releases; an exception from either call is printed and swallowed.
            mPlayer.onVideoStop();
            mPlayer.release();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public SampleVideo getPlayer() {
        return mPlayer;
    }

}
