// Stands in for the download-animation view library (not served here): while shown it turns an arc
// around a ring to show that loading is going on; reset() stops it and returns it to the idle ring.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mRunning;
    private float mAngle;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFFFFFFF);
    }

    public void reset() {
        mRunning = false;
        mAngle = 0;
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Spins whenever shown; the library view animates only after start().
        mRunning = isShown();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        mPaint.setStrokeWidth(stroke);
        mOval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        mPaint.setAlpha(80);
        canvas.drawOval(mOval, mPaint);
        if (mRunning) {
            mPaint.setAlpha(255);
            canvas.drawArc(mOval, mAngle, 90, false, mPaint);
            mAngle = (mAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
