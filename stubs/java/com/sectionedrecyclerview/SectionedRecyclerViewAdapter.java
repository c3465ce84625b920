// Stands in for the sectioned-RecyclerView module (not served here): an adapter that lays out each
// section as a header, its items and, where hasFooterInSection says so, a footer, from the
// abstract methods its subclasses implement.
package com.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** For each adapter position: its section, and its index in the section (-1 header, -2 footer). */
    private int[] mSections;
    private int[] mPositions;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mSections = null;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mSections = null;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mSections = null;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mSections = null;
            }
        });
    }

    private void index() {
        if (mSections != null) {
            return;
        }
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mSections = new int[count];
        mPositions = new int[count];
        int p = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            mSections[p] = s;
            mPositions[p++] = -1;
            for (int i = 0; i < getItemCountForSection(s); i++) {
                mSections[p] = s;
                mPositions[p++] = i;
            }
            if (hasFooterInSection(s)) {
                mSections[p] = s;
                mPositions[p++] = -2;
            }
        }
    }

    @Override
    public int getItemCount() {
        index();
        return mSections.length;
    }

    public boolean isSectionHeaderPosition(int position) {
        index();
        return position >= 0 && position < mPositions.length && mPositions[position] == -1;
    }

    public boolean isSectionFooterPosition(int position) {
        index();
        return position >= 0 && position < mPositions.length && mPositions[position] == -2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        }
        return isSectionFooterPosition(position) ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        index();
        int section = mSections[position];
        int index = mPositions[position];
        if (index == -1) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (index == -2) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
