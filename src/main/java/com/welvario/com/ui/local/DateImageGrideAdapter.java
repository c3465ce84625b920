/*
 * Feeds a sectioned photo grid from a list of date groups. Each PhotoDateParent becomes one
 * section: its header shows the date, and its items are the group's child images. Headers and
 * cells are inflated here and filled by GridDateHeadContentViewHolder and GridContentViewHolder,
 * which also handle the selection clicks. The cell width is fixed once, at construction, as a
 * quarter of the screen width, and setImages swaps in a new group list and redraws everything.
 */
package com.welvario.com.ui.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.bean.PhotoDateParent;
import com.welvario.com.ui.adapter.photo.viewholder.CountFooterViewHolder;
import com.welvario.com.utils.DensityUtils;
import com.sectionedrecyclerview.GridSectionedRecyclerViewAdapter;

import java.util.List;

public class DateImageGrideAdapter extends GridSectionedRecyclerViewAdapter<GridDateHeadContentViewHolder, GridContentViewHolder,
        RecyclerView.ViewHolder> {
    private List<PhotoDateParent> photoParents = null;
    private int width =0;
    Context mContext;
    LayoutInflater mInflater;

    public DateImageGrideAdapter(Context context, List<PhotoDateParent> photoParents) {
        this.mContext = context;
        this.photoParents = photoParents;
        int screenWidth = DensityUtils.getScreenWidth(context);
        // Four cells fit across a row, so a 1080 px wide screen gives 270 px square cells. The
        // value is computed only here, in the constructor.
        this.width = screenWidth / 4;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected int getSectionCount() {
        return photoParents.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null group, or a group with a null child list, counts as an empty section instead of
        // failing.
        if (photoParents.get(section) == null || photoParents.get(section).getChildList() == null) {
            return 0;
        }
        return photoParents.get(section).getChildList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected GridDateHeadContentViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_photo_csgl_title_h, parent, false);
        return new GridDateHeadContentViewHolder(view);
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected GridContentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_date_item_camera, parent, false);
        return new GridContentViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(
            GridContentViewHolder holder, int section, int relativePosition) {
        // Mirrors the null guard in getItemCountForSection, so the cell is left unbound for such
        // groups.
        if (photoParents.get(section) == null || photoParents.get(section).getChildList() == null) return;
        ImageItem entity = (ImageItem) photoParents.get(section).getChildList().get(relativePosition);
        // The whole group list and the section index are passed so the cell can work out its
        // position across all groups when it opens the preview.
        holder.updateData(mContext, entity, width, photoParents, section, relativePosition);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(GridDateHeadContentViewHolder holder, int section) {
        // The header's check icon is always shown here, and its click reselects the whole group
        // and redraws through this adapter.
        holder.updateData(this, photoParents.get(section), true);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public int getItemViewType(int section) {
       return super.getItemViewType(section);
    }

    /**
     * Keeps the caller's list reference instead of copying it, then redraws every section and
     * cell.
     */
    public void setImages(List<PhotoDateParent> photoParents) {
        this.photoParents = photoParents;
        notifyDataSetChanged();
    }

}
