// Stands in for the video player library's StandardGSYVideoPlayer (not served here): the look of
// each player state (which controls show), the start button's image, a centred hint for seeking,
// volume and brightness gestures, and the question before playing without Wi-Fi. Subclasses give
// the layout (getLayoutId) and may change any of these.
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Maps each player state to one set of visible views through showWidgets, and shows gesture
 * feedback as a text hint centred over the picture. Unlike the library's concrete class, which
 * brings its own layout, this stub is abstract and leaves getLayoutId to subclasses.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private TextView mHint;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mHint = new TextView(context);
        mHint.setTextColor(0xFFFFFFFF);
        mHint.setBackgroundColor(0x99000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mHint.setPadding(pad, pad / 2, pad, pad / 2);
        mHint.setVisibility(GONE);
        addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the top and bottom bars (controls), start button, loading sign, thumbnail and thin bottom bar as given. */
    private void showWidgets(int controls, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, controls);
        setViewShowState(mBottomContainer, controls);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull && controls == VISIBLE ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToNormal() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        showWidgets(INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        showWidgets(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        showWidgets(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        showWidgets(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void updateStartImage() {
        // Only the platform's play and pause icons are used; the library's class also has an image
        // of its own for the error state.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void showWifiDialog() {
        new AlertDialog.Builder(getActivityContext())
                .setMessage("Not on Wi-Fi. Play over the mobile network?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPlayLogic();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showHint(String text) {
        mHint.setText(text);
        mHint.setVisibility(VISIBLE);
        mHint.bringToFront();
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        showHint((deltaX > 0 ? ">> " : "<< ") + seekTime + " / " + totalTime);
    }

    @Override
    protected void dismissProgressDialog() {
        mHint.setVisibility(GONE);
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        showHint("Volume " + volumePercent + "%");
    }

    @Override
    protected void dismissVolumeDialog() {
        mHint.setVisibility(GONE);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        showHint("Brightness " + (int) (percent * 100) + "%");
    }

    @Override
    protected void dismissBrightnessDialog() {
        mHint.setVisibility(GONE);
    }
}
