/*
 * Holds at most one floating video view and one floating music view, and adds them to or removes
 * them from the system window manager. Each create call removes the earlier view of its kind,
 * builds a new one and adds it with layout params. Those params are built once on first use and
 * then reused, so a recreated window keeps the earlier params. Window type and flags are chosen by
 * API level. Most other methods forward to the current view and do nothing when it is null, so a
 * create call must come first.
 */
package com.welvario.com.video.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.welvario.com.model.GsFileModule;
import com.welvario.com.music.FloatWindowMusicView;
import com.welvario.com.video.SampleVideo;

import java.util.List;

/**
 * 悬浮窗口
 */
public class MyWindowManager {

    /** 小音乐窗口实例*/
    private FloatWindowMusicView mMusicWindow;
    /** 小视频窗口实例*/
    private FloatWindowVideoView mVideoWindow;
    /**小音乐窗口参数实例*/
    private WindowManager.LayoutParams mMusicWindowParams;
    /**小视频窗口参数实例*/
    private WindowManager.LayoutParams mVideoWindowParams;
    /**
     * Cached by getWindowManager from the first context passed in; later contexts are ignored.
     */
    private WindowManager mWindowManager;

    /**
     * 创建小浮窗。
     *
     * @param context
     */
    public void createVideoWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        // The display size is used only when the params are built for the first time.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // Removal errors, for example for a view that was never added, are printed and ignored.
        if (mVideoWindow != null) {
            try {
                windowManager.removeView(mVideoWindow);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Must come before the params are built, because this constructor fills the static
        // viewWidth and viewHeight read below.
        mVideoWindow = new FloatWindowVideoView(context);
        // FloatWindowVideoView.setParams shares this object, so a drag changes its x and y, and a
        // later createVideoWindow reuses the dragged position and the first view's size.
        if (mVideoWindowParams == null) {
            mVideoWindowParams = new WindowManager.LayoutParams();
            // API 19-23 use TYPE_TOAST plus FLAG_LAYOUT_IN_SCREEN, and 26 and up use
            // TYPE_APPLICATION_OVERLAY; everything else, including 24, 25 and below 19, falls to
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 23) {
                mVideoWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                mVideoWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
            else if (Build.VERSION.SDK_INT >= 26) {
                mVideoWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                // FLAG_NOT_FOCUSABLE keeps key input away from this window, and
                // FLAG_NOT_TOUCH_MODAL lets touches outside it reach the windows below.
                mVideoWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }
            else {
                mVideoWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                mVideoWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }
            mVideoWindowParams.format = PixelFormat.RGBA_8888;
            // LEFT|TOP makes x and y offsets from the top-left corner, which matches what the drag
            // code writes.
            mVideoWindowParams.gravity = Gravity.LEFT | Gravity.TOP;

            mVideoWindowParams.width = FloatWindowVideoView.viewWidth;
            mVideoWindowParams.height = FloatWindowVideoView.viewHeight;
            // Starts at the right edge, halfway down: on a 1080 x 1920 screen with a
            // 400-pixel-wide view, x = 680 and y = 960.
            mVideoWindowParams.x = screenWidth-mVideoWindowParams.width;
            mVideoWindowParams.y = screenHeight/2;
        }
        mVideoWindow.setParams(mVideoWindowParams);
        try {
            // Add failures, for example a missing overlay permission, are logged, and the
            // view is dropped.
            windowManager.addView(mVideoWindow, mVideoWindowParams);
        }catch (Exception e){
            e.printStackTrace();
            mVideoWindow = null;
        }
    }

    /**
     * 创建小浮窗。
     *
     * @param context
     */
    public void createMusicWindow(Context context) {
        // Returns at once for a null context, which createVideoWindow does not check.
        if(context==null)
            return;
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        if (mMusicWindow != null) {
            try {
                windowManager.removeView(mMusicWindow);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mMusicWindow = new FloatWindowMusicView(context);
        if (mMusicWindowParams == null) {
            mMusicWindowParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 23) {
                mMusicWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                mMusicWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
            else if (Build.VERSION.SDK_INT >= 26) {
                mMusicWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                mMusicWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }
            else {
                mMusicWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                mMusicWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }
            mMusicWindowParams.format = PixelFormat.RGBA_8888;
            mMusicWindowParams.gravity = Gravity.LEFT | Gravity.TOP;

            mMusicWindowParams.width = FloatWindowMusicView.viewWidth;
            mMusicWindowParams.height = FloatWindowMusicView.viewHeight;
            // Starts at the bottom-left: a screen height of 1920 and a view height of 200 give x =
            // 0, y = 1720.
            mMusicWindowParams.x = 0;
            mMusicWindowParams.y = screenHeight - mMusicWindowParams.height;
        }
        mMusicWindow.setParams(mMusicWindowParams);
        try {
            windowManager.addView(mMusicWindow, mMusicWindowParams);
        }catch (Exception e){
            e.printStackTrace();
            // Clearing the reference makes isMusicWindowExist report false after a failed add.
            mMusicWindow = null;
        }
    }

    /**更新窗口参数*/
    public void udpateMusicWindow(Context context,int height){
        WindowManager windowManager = getWindowManager(context);
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // Re-anchors the window's bottom to the screen bottom: height 300 on a 1920 screen gives y
        // = 1620. The params' own height is left unchanged. This needs createMusicWindow to have
        // built the view and params first.
        mMusicWindowParams.y = screenHeight - height;
        mMusicWindow.setParams(mMusicWindowParams);
        windowManager.updateViewLayout(mMusicWindow,mMusicWindowParams);
    }

    /**将窗口设置为不可见*/
    public void hideMusicWindow(){
        if(mMusicWindow!=null){
            // GONE only hides the view; it stays added, so isMusicWindowExist still returns true.
            mMusicWindow.setVisibility(View.GONE);
        }
    }

    /**获取窗口是否可见*/
    public boolean isShowMusicWindow(){
        if(mMusicWindow==null){
            return false;
        }
        return mMusicWindow.getVisibility()==View.VISIBLE;
    }

    public boolean isMusicWindowExist(){
        if(mMusicWindow==null){
            return false;
        }else{
            return true;
        }
    }

    /**设置播放列表*/
    public void setUpMusics(List<GsFileModule.FileEntity> musics){
        // The list is dropped when no music window has been created.
        if(mMusicWindow == null)
            return;
        mMusicWindow.setUpMusic(musics);
    }

    /**将窗口设置为可见*/
    public void showMusicWindow(){
        if(mMusicWindow!=null){
            mMusicWindow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除小浮窗。
     *
     * @param context
     */
    public void removeMusicWindow(Context context) {
        // removeView is not wrapped here, so its exceptions reach the caller, and the reference is
        // cleared only after a successful removal.
        if (mMusicWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(mMusicWindow);
            mMusicWindow = null;
        }
    }

    /**
     * 未创建时创建WindowManager，否则返回已有实例。
     *
     * @param context
     * @return 创建的WindowManger实例。
     */
    public WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /***********Video**************/
    /** 停止视频播放 */
    public void exitPlay() {
        // Only playback is stopped and released; the window stays added.
        if(mVideoWindow!=null){
            mVideoWindow.exitPlay();
        }
    }

    /** 停止音乐播放 */
    public void exitMusicPlay() {
        if(mMusicWindow!=null){
            mMusicWindow.exitPlay();
        }
    }

    public SampleVideo getPlayer(){
        // Returns null when no video window exists.
        if(mVideoWindow==null)
            return null;
        return mVideoWindow.getPlayer();
    }

    public void hideVideoWindow() {
        if (mVideoWindow != null) {
            mVideoWindow.setVisibility(View.GONE);
        }
    }

    /**
     * Only a held view whose visibility is VISIBLE gives true; INVISIBLE and GONE both give false.
     */
    public boolean isShowVideoWindow() {
        if (mVideoWindow == null) {
            return false;
        }
        return mVideoWindow.getVisibility() == View.VISIBLE;
    }

    public boolean isVideoWindowExist() {
        if (mVideoWindow == null) {
            return false;
        } else {
            return true;
        }
    }

    /** 设置要播放的视频列表 */
    public void setUp(List<GsFileModule.FileEntity> videos) {
        // Without a window the list is dropped, so createVideoWindow must come first; with a
        // window, this call may also start playback.
        if (mVideoWindow == null)
            return;
        mVideoWindow.setUp(videos);
    }

    /** 设置当前是否处于全屏状态。 */
    public void setIfCurrentIsFullscreen(boolean state) {
        if (mVideoWindow == null)
            return;
        mVideoWindow.setIfCurrentIsFullscreen(state);
    }

    /** 返回键展开或返回主体 */
    public void onBackToNormal() {
        if (mVideoWindow == null)
            return;
        mVideoWindow.onBackToNormal();
    }

    /** 将窗口设置为可见 */
    public void showVideoWindow() {
        if (mVideoWindow != null) {
            mVideoWindow.setVisibility(View.VISIBLE);
        }
    }

    /**删除video view */
    public void removeVideoWindow(Context context) {
        // As in removeMusicWindow, errors from removal propagate, and once the reference is null
        // later calls do nothing.
        if (mVideoWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(mVideoWindow);
            mVideoWindow = null;
        }
    }

    /**创建音乐窗口之后，可以调用这个方法来获取'FloatWindowMusicView'*/
    public FloatWindowMusicView getMusicWindow(){
        // Returns null before createMusicWindow, after removal, or after a failed add.
        return mMusicWindow;
    }

    /**更改当前播放的索引*/
    public void changeMusic(int index){
        if(mMusicWindow!=null){
            mMusicWindow.changeMusic(index);
        }
    }

}
