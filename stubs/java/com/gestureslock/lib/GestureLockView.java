// Stands in for the gesture-lock library's GestureLockView (not served here): a 3x3 grid of points.
// A drag reports the points it passes through, in order, as a string of their indexes (0-8, row
// by row): onStarted on touch, onProgress after each new point, onComplete on release.
package com.gestureslock.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gestureslock.lib.listener.OnGestureLockListener;
import com.gestureslock.lib.painter.System360Painter;

import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends View {
    private System360Painter mPainter = new System360Painter();
    private OnGestureLockListener mListener;
    private final List<Integer> mPath = new ArrayList<>();
    private float mTouchX, mTouchY;
    private boolean mTouching, mError;
    private final Runnable mClear = new Runnable() {
        @Override
        public void run() {
            clearView();
        }
    };

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPainter(System360Painter painter) {
        mPainter = painter;
        invalidate();
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        mListener = listener;
    }

    /** Removes the drawn path. */
    public void clearView() {
        removeCallbacks(mClear);
        mPath.clear();
        mError = false;
        invalidate();
    }

    /** Shows the drawn path in the error colour for the given time, then clears it. */
    public void showErrorStatus(int millis) {
        mError = true;
        invalidate();
        removeCallbacks(mClear);
        postDelayed(mClear, millis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - 3 * cell()) / 2 + cell() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - 3 * cell()) / 2 + cell() * (index / 3 + 0.5f);
    }

    private float radius() {
        return cell() / 4;
    }

    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) <= radius() * 1.3f) {
                return i;
            }
        }
        return -1;
    }

    private void addPoint(int index) {
        if (index < 0 || mPath.contains(index)) {
            return;
        }
        if (!mPath.isEmpty()) {
            // A point lying exactly between the last one and this one is passed through too.
            int last = mPath.get(mPath.size() - 1);
            if ((last % 3 + index % 3) % 2 == 0 && (last / 3 + index / 3) % 2 == 0) {
                int middle = (last / 3 + index / 3) / 2 * 3 + (last % 3 + index % 3) / 2;
                if (!mPath.contains(middle)) {
                    mPath.add(middle);
                }
            }
        }
        mPath.add(index);
        if (mListener != null) {
            mListener.onProgress(pathString());
        }
    }

    private String pathString() {
        StringBuilder sb = new StringBuilder();
        for (int i : mPath) {
            sb.append(i);
        }
        return sb.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearView();
                mTouching = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStarted();
                }
                addPoint(pointAt(mTouchX, mTouchY));
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(pointAt(mTouchX, mTouchY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mListener != null) {
                    mListener.onComplete(pathString());
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        for (int i = 1; i < mPath.size(); i++) {
            int a = mPath.get(i - 1), b = mPath.get(i);
            mPainter.drawLine(canvas, centerX(a), centerY(a), centerX(b), centerY(b), r, mError);
        }
        if (mTouching && !mPath.isEmpty()) {
            int last = mPath.get(mPath.size() - 1);
            mPainter.drawLine(canvas, centerX(last), centerY(last), mTouchX, mTouchY, r, mError);
        }
        for (int i = 0; i < 9; i++) {
            mPainter.drawPoint(canvas, centerX(i), centerY(i), r, mPath.contains(i), mError);
        }
    }
}
