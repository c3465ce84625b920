/*
 * Uses the same column split as GridSpacingItemDecoration and adds vertical offsets. With
 * includeEdge, every item ends up with spacing both above and below. Without it, each row after
 * the first gets spacing on top, so rows sit one spacing apart.
 */
package com.welvario.com.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration1 extends RecyclerView.ItemDecoration {

    private int spanCount, spacing;
    private boolean includeEdge;


    public GridSpacingItemDecoration1(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);     // item position
        int column = position % spanCount;        // item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;    // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;        // (column + 1) * ((1f / spanCount) * spacing)

            int total = parent.getAdapter().getItemCount();

            //最后一项右侧不留间隔
            if (position < spanCount) {
                // The chained assignment further down sets top to spacing for every item, so
                // first-row items end with the same top as all the others.
                outRect.top = spacing;
            }
            if (position == 0) {
                outRect.left = spacing;
            }
            if (total > 0 && position == total - 1) {
                outRect.right = 0;
            }
            // Top is assigned first and bottom takes the same value, so two stacked rows end up 2
            // * spacing apart.
            outRect.bottom = outRect.top = spacing;

        } else {
            outRect.left = column * spacing / spanCount;        // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;    // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Here position >= spanCount selects every row but the first. For example, with
            // spanCount 3, positions 3 and up get top = spacing, while positions 0 to 2 keep top
            // 0.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
