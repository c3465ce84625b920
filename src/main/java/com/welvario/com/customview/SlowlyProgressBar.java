package com.welvario.com.customview;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Drives a horizontal ProgressBar for page loading: each new value is reached by a short
 * animation instead of a jump, and the bar hides once 100 is reached.
 */
public class SlowlyProgressBar {

    private static final long STEP_DURATION_MS = 300;

    private ProgressBar mProgressBar;
    private ValueAnimator mAnimator;

    public SlowlyProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
        }
    }

    /** Shows the bar from 0 for a new load. */
    public void onProgressStart() {
        if (mProgressBar == null) {
            return;
        }
        cancel();
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /** Moves the bar to progress (0 to 100); at 100 it hides after the animation. */
    public void onProgressChange(int progress) {
        if (mProgressBar == null) {
            return;
        }
        // Clamped to 0 to 100, the bar's max.
        final int target = Math.max(0, Math.min(100, progress));
        // Read before cancel, so a new step starts where the last animation stopped.
        int from = mProgressBar.getProgress();
        cancel();
        // A lower target restarts from 0 rather than running backwards. For example, at 80 a new
        // value of 30 animates 0 to 30.
        if (target < from) {
            from = 0;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mAnimator = ValueAnimator.ofInt(from, target);
        mAnimator.setDuration(STEP_DURATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // destroy() may clear the bar while a frame is pending.
                if (mProgressBar == null) {
                    return;
                }
                int value = (Integer) animation.getAnimatedValue();
                mProgressBar.setProgress(value);
                // The bar hides only once the animated value itself reaches 100.
                if (value >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mAnimator.start();
    }

    /** Stops any animation and lets go of the bar. */
    public void destroy() {
        cancel();
        mProgressBar = null;
    }

    private void cancel() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
