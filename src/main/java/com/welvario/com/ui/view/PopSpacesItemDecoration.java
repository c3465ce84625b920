/*
 * Sets spacing for the cells of a two-column grid whose adapter is a PhotoAdapter with section
 * headers. For each non-header item, getItemOffsets scans back to the nearest header to pick the
 * item's column, then setLeft or setRight fills in the offsets. Headers, and all items of any
 * other adapter, get no offsets here.
 */
package com.welvario.com.ui.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.ui.adapter.photo.PhotoAdapter;

public class PopSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    /**
     * Holds only the latest call's result; each non-header call recomputes it by scanning, so
     * nothing depends on a value left over from an earlier item.
     */
    private int lastHeadPosition = 0;

    public PopSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();

        if (adapter instanceof PhotoAdapter) {
            PhotoAdapter photoAdapter = (PhotoAdapter)adapter;
            boolean isHeader = photoAdapter.isSectionHeaderPosition(position);
            if (isHeader && position == 0) {
                lastHeadPosition = 0;
            } else if (isHeader && position > 0){
                lastHeadPosition = position;
            } else {
                // Column parity depends on the last header's position: after a header at 4,
                // position 5 is the left cell, and after a header at 3, position 4 is.
                // lastHeadPosition is found by scanning back from the item, so the sides do not
                // depend on the order in which items are measured.
                int head = position - 1;
                while (head > 0 && !photoAdapter.isSectionHeaderPosition(head)) {
                    head--;
                }
                // With no earlier header, the scan ends at 0, or at -1 for position 0, and
                // clamping gives 0 either way. So with a header at 0, item 1 goes left and item 2
                // goes right.
                lastHeadPosition = Math.max(head, 0);
                if (lastHeadPosition == 0) {
                    if (position % 2 == 0) {
                        setRight(outRect, parent, view);
                    } else
                        setLeft(outRect, parent, view);
                } else if (lastHeadPosition % 2 == 0) {
                        if (position % 2 == 0) {
                            setRight(outRect, parent, view);
                        } else
                            setLeft(outRect, parent, view);
                } else if (position % 2 == 0){
                    setLeft(outRect, parent, view);
                } else
                    setRight(outRect, parent, view);
            }
        }

        Log.d("Test", "lastHeadPosition=" + lastHeadPosition + ", space:" + space);
    }

    /**
     * The outer edge gets the full space and the inner edge gets half. With setRight's half,
     * neighbouring cells sit space apart: 16 gives 8 + 8, while an odd 5 gives 2 + 2.
     */
    public void setLeft(Rect outRect, RecyclerView parent, View view) {
        outRect.left = space;
        outRect.right = space / 2;//间距为space的一半的距离
        outRect.bottom = space;//行间距为space的距离
        // Only the item at adapter position 0 gets a top inset; other rows are spaced by the
        // bottom inset of the row above.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;//第一行头部存在space的距离
        }
    }

    public void setRight(Rect outRect, RecyclerView parent, View view) {
        outRect.left = space / 2;//同理
        outRect.right = space;
        outRect.bottom = space;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;//同理
        }
    }
}
