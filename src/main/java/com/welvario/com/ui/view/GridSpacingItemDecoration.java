/*
 * Spaces RecyclerView grid items horizontally only. getItemOffsets takes the item's column from
 * its adapter position modulo spanCount and splits spacing into left and right insets so every
 * column gets the same total inset. With includeEdge the outer edges also get spacing, and the
 * first item's left and the last item's right are then overridden. No top or bottom offset is set.
 */
package com.welvario.com.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount, spacing;
    private boolean includeEdge;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);     // item position
        // spanCount must be nonzero or this throws ArithmeticException. An unbound view reports
        // NO_POSITION (-1), which gives column -1.
        int column = position % spanCount;        // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30, right 10; column 1
            // gets 20, 20; column 2 gets 10, 30. Each column totals 40, and integer division
            // truncates.
            outRect.left = spacing - column * spacing / spanCount;    // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;        // (column + 1) * ((1f / spanCount) * spacing)

            int total = parent.getAdapter().getItemCount();

            //最后一项右侧不留间隔
            if (position == 0) {
                outRect.left = spacing;
            }
            // The total > 0 guard keeps an empty adapter out. The last adapter item loses its
            // right inset whatever its column is.
            if (total > 0 && position == total - 1) {
                outRect.right = 0;
            }

        } else {
            // Example with spanCount 3 and spacing 30: column 0 gets left 0, right 20; column 1
            // gets 10, 10; column 2 gets 20, 0. Neighbouring columns then sit 30 apart and the
            // outer edges get nothing.
            outRect.left = column * spacing / spanCount;        // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;    // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        }
    }
}
