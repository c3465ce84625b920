// Stands in for the sectioned-RecyclerView module's span lookup (not served here): section headers
// and footers take the full width of the grid, items one cell.
package com.sectionedrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionedRecyclerViewAdapter<?, ?, ?> mAdapter;
    private final GridLayoutManager mLayoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        mAdapter = adapter;
        mLayoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (mAdapter.isSectionHeaderPosition(position) || mAdapter.isSectionFooterPosition(position)) {
            return mLayoutManager.getSpanCount();
        }
        return 1;
    }
}
