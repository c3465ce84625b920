/*
 * Gives every grid item the same offsets whatever its position, so the outer edges get only half a
 * gap at the sides.
 */
package com.welvario.com.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 照片网格的间距：每项左右各留 space 的一半（相邻两项合起来为 space），下方留 space。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd remainder. A space of 5 gives 2 on each side, so
        // neighbours sit 4 apart, not 5.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
