/*
 * Feeds a sectioned grid in which each PhotoDateParent is a section with a header row and its
 * child ImageItems as cells, and no section has a footer. Cell width is a quarter of the screen
 * width, computed once in the constructor and passed to every cell holder. The list is held by
 * reference, so selection flags changed on the items by other code show up on the next redraw;
 * setImages swaps the list and redraws everything.
 */
package com.welvario.com.ui.photo.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.bean.PhotoDateParent;
import com.welvario.com.ui.adapter.photo.viewholder.CountFooterViewHolder;
import com.welvario.com.ui.photo.backup.viewholder.NeedBpPhotoContentHolder;
import com.welvario.com.ui.photo.backup.viewholder.NeedBpPhotoHeadViewHolder;
import com.welvario.com.utils.DensityUtils;
import com.sectionedrecyclerview.GridSectionedRecyclerViewAdapter;

import java.util.List;

public class NeedBackupPhotoAdapter extends GridSectionedRecyclerViewAdapter<NeedBpPhotoHeadViewHolder, NeedBpPhotoContentHolder,
        RecyclerView.ViewHolder > {


    private List<PhotoDateParent> photoParents=null;
    Context mContext;
    LayoutInflater from ;
    private int width = 0;
    public NeedBackupPhotoAdapter(Context context, List<PhotoDateParent> parents ) {

        this.mContext = context;
        this.photoParents=parents;
        // Matches the four-column grid used by the fragment; a 1080 px wide screen gives 270 px
        // per cell.
        width = DensityUtils.getScreenWidth(context) / 4;
        from=LayoutInflater.from(context);
    }

    @Override
    protected int getSectionCount() {

        // photoParents must not be null, since the constructor and setImages store it without a
        // check.
        return photoParents.size();

    }

    @Override
    protected int getItemCountForSection(int section) {

        // A null section or null child list counts as zero cells, matching the guard in
        // onBindItemViewHolder.
        if (photoParents.get(section)==null || photoParents.get(section).getChildList()==null){
            return 0;
        }
        return photoParents.get(section).getChildList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {

        return false;
    }

    @Override
    protected NeedBpPhotoHeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {

        NeedBpPhotoHeadViewHolder holder = new NeedBpPhotoHeadViewHolder(
                from.inflate(R.layout.layout_photo_backup_title_h, parent, false)
                     );
        return holder;
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {

        // Returns null because hasFooterInSection is false for every section, so footer holders
        // are not requested.
        return null;
    }

    @Override
    protected NeedBpPhotoContentHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        NeedBpPhotoContentHolder holder = new NeedBpPhotoContentHolder(from.inflate(R.layout.grid_date_item_camera, parent, false));

        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(NeedBpPhotoHeadViewHolder holder, int section2) {

        // The header holder receives this adapter together with its section's data.
        holder.updateData(this,photoParents.get(section2),true);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(NeedBpPhotoContentHolder holder, int section, int position) {

        if (photoParents.get(section)==null || photoParents.get(section).getChildList()==null){
            return ;
        }
        ImageItem imageItem=photoParents.get(section).getChildList().get(position);
        // Besides the item, the holder receives the whole section list with its section and
        // position.
        holder.updateData(mContext,imageItem,width,photoParents,section,position);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    public void setImages(List<PhotoDateParent> parents){
        // Stores the caller's list itself rather than a copy, so later changes to it affect what
        // is shown.
        this.photoParents=parents;
        notifyDataSetChanged();
    }
}
