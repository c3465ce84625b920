// Stands in for the video player library's GSYBaseVideoPlayer (not served here): the frame of a
// player view, normal size or full screen. GSYVideoPlayer holds the playback.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    protected Context mContext;
    /** Whether this view is the full-screen copy of a player. */
    protected boolean mIfCurrentIsFullscreen;
    /** Whether the screen follows the device's rotation while in full screen. */
    protected boolean mRotateViewAuto = true;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        mContext = context;
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mContext = context;
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** The activity this view is in, or its own context when it is not in one (a floating window). */
    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : getContext();
    }

    public abstract GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar);

    public abstract void backToNormal();
}
