// Stands in for the sectioned-RecyclerView module's grid adapter (not served here): the sectioned
// adapter used with a GridLayoutManager, where SectionedSpanSizeLookup gives headers and footers a
// whole row.
package com.sectionedrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GridSectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends SectionedRecyclerViewAdapter<H, VH, F> {
}
