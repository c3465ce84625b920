/*
 * Draws two stroked arcs on the same centred square: first a full grey track, then a blue arc of
 * mProgress degrees. setProgress stores the clamped value and calls invalidate, so onDraw repaints
 * with the new arc.
 */
package com.welvario.com.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top. The progress is given in degrees, 0 to 360 (the home
 * screen shows the used part of the device's capacity this way).
 */
public class CircleProgressBar extends View {

    private static final int MAX = 360;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke, shared by the track and the progress arc.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        // Only the progress arc has rounded ends; the track is a closed ring.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#2D8CF0"));
    }

    /** Sets the filled arc in degrees; values outside 0..360 are clamped. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mTrackPaint.getStrokeWidth() / 2f;
        // Uses a square as big as the shorter padded side, centred in the view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Insets the oval by half the stroke so the stroke stays inside the square. For example, a
        // 120×80 view with a 3-pixel stroke gives size 80, left 20 and the oval (21.5, 1.5, 98.5,
        // 78.5).
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Starting at -90 degrees puts the start at the top, and a positive sweep runs clockwise,
        // so 90 fills the quarter from the top to the right.
        canvas.drawArc(mOval, -90, mProgress, false, mProgressPaint);
    }
}
