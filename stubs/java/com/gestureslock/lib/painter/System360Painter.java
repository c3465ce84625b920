// Stands in for the gesture-lock library's System360Painter (not served here): draws the points
// and the connecting lines of a GestureLockView, grey when idle, blue when selected, red on error.
package com.gestureslock.lib.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

public class System360Painter {
    private static final int NORMAL = 0xFFBDBDBD, SELECTED = 0xFF2196F3, ERROR = 0xFFF44336;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws one point of radius r: a ring, filled in the middle once selected. */
    public void drawPoint(Canvas canvas, float x, float y, float r, boolean selected, boolean error) {
        int color = error && selected ? ERROR : selected ? SELECTED : NORMAL;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 12);
        canvas.drawCircle(x, y, r, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, selected ? r / 3 : r / 8, mPaint);
    }

    public void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, float r, boolean error) {
        mPaint.setColor(error ? ERROR : SELECTED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 8);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }
}
