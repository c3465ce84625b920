/*
 * Draws a divider line beneath the children of a vertical RecyclerView. getItemOffsets reserves
 * mHeight pixels under each child that gets a line, and onDraw paints a rectangle in that space.
 * Both use hasDivider, so the reserved gaps and the drawn lines always match. The last adapter
 * item is left out unless isLastItemShowDivider(true) was called.
 */
package com.welvario.com.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel line under each item of a vertical list; the last item gets one only when asked.
 */
public class GsDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private boolean mLastItemShowDivider;

    public GsDividerDecoration(Context context) {
        // Half the density, truncated, with a minimum of 1: density 3 gives 1, density 4 gives 2,
        // and density 1 gives 0, which is raised to 1.
        mHeight = Math.max(1, (int) (context.getResources().getDisplayMetrics().density / 2));
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * The new value is used from the next offset and draw pass.
     */
    public void isLastItemShowDivider(boolean show) {
        mLastItemShowDivider = show;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A child with no adapter position gets no line. With count 5, positions 0 to 3 get one,
        // and position 4 gets one only when the flag is set.
        return position != RecyclerView.NO_POSITION && (mLastItemShowDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Lines span the list's width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // The line starts below the child's bottom margin, inside the offset that
            // getItemOffsets added.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
