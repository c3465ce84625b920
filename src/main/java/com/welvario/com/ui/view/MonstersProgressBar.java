/*
 * A RelativeLayout that shows progress by sliding imageA across the bar. It hides images B, C and
 * D once imageA's centre passes them and updates the hit text with the percentage. onFinishInflate
 * starts imageA's background animation when it is an AnimationDrawable; close stops it, and
 * onDestroy also drops the reference. setProgress works on the calling thread.
 * setProgressForHandler instead posts the value to a Handler bound to the looper of the thread
 * that created this view.
 */
package com.welvario.com.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.welvario.com.R;
import com.welvario.com.databinding.ViewMonstersProgressBarBinding;

public class MonstersProgressBar extends RelativeLayout {
    ViewMonstersProgressBarBinding viewBinding;
    AnimationDrawable animationDrawable;
    public MonstersProgressBar(Context context) {
        super(context);
        onCreateViews();
    }

    public MonstersProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreateViews();
    }

    public MonstersProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateViews();
    }

    public MonstersProgressBar(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        onCreateViews();
    }

    void onCreateViews() {
        // Every constructor calls this, so viewBinding is set before onFinishInflate or any
        // progress call. attachToRoot true adds the inflated layout as children of this view.
        viewBinding = ViewMonstersProgressBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after XML inflation, so a view built in code does not start
        // the animation here.
        if (viewBinding.imageA.getBackground() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) viewBinding.imageA.getBackground();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    public void close() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    public void setProgressForHandler(int progress) {
        if (progress > 100) {
            progress = 100;
        }else if (progress < 0){
            progress = 0;
        }
        // The clamped value travels as the message's what field, and handleMessage passes it to
        // setProgress, which clamps it again.
        mHander.sendEmptyMessage(progress);
    }

    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            setProgress(msg.what);
        }
    };

    public void setProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        }else if (progress < 0){
            progress = 0;
        }
        float groupX = viewBinding.imageGroup.getX();
        float imageBX = viewBinding.imageB.getX();
        float imageCX = viewBinding.imageC.getX();
        float imageDX = viewBinding.imageD.getX();
        // The division is integer, so an odd width such as 101 gives 50.
        float halfWidthA = viewBinding.imageA.getMeasuredWidth() / 2;

        // The product is computed in int before the float conversion. Example: root width 500,
        // imageA width 100, progress 50 gives (400 * 50) / 100 = 200, which puts imageA's centre
        // at 250. Before layout both widths are 0, so dis stays 0.
        float dis = ((viewBinding.getRoot().getMeasuredWidth() - viewBinding.imageA.getMeasuredWidth()) * (progress) / 100);
        float imageA = halfWidthA + dis;
        // Each pass test compares imageA's centre with the image's x plus the group's x. Nothing
        // here makes a hidden image visible again when progress goes back down.
        if (imageA >= groupX + imageBX) {
            viewBinding.imageB.setVisibility(INVISIBLE);
        }
        if (imageA >= groupX + imageCX) {
            viewBinding.imageC.setVisibility(INVISIBLE);
        }
        if (imageA >= groupX + imageDX) {
            viewBinding.imageD.setVisibility(INVISIBLE);
        }
        // The x is set to dis; halfWidthA only affects the pass tests above.
        viewBinding.imageA.setX(dis);
        // The progress is formatted with a percent sign (for example "50%") into the hit string
        // and stored in the binding's hit variable.
        viewBinding.setHit(getContext().getString(R.string.monsters_progress_hit, progress + "%"));
    }

    /**
     * After this, close does nothing because the reference is null, and nothing here starts the
     * animation again.
     */
    public void onDestroy(){
        close();
        animationDrawable = null;
    }
}
