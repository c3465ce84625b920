/*
 * Feeds a sectioned two-column photo list from PhotoParent groups: each group is a header followed
 * by its FileEntity cells, with no footers. Headers are plain inflated layouts filled by the
 * holder's updateData. Cells use data binding and receive the listener, edit flag, section,
 * position and photo on every bind. Selection is kept in each entity's isSelect flag. selectAll
 * and setAdapterEnabled redraw the whole list, setSelected only flips a flag, and getSelectedDatas
 * gathers the selected entities.
 */
package com.welvario.com.ui.adapter.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.databinding.ItemMainPopoPhotoBinding;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.adapter.photo.viewholder.CountFooterViewHolder;
import com.welvario.com.ui.adapter.photo.viewholder.ItemMainPopoPhotoViewHolder;
import com.welvario.com.ui.adapter.photo.viewholder.PopDateViewHolder;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;
import com.welvario.com.utils.DensityUtils;
import com.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends SectionedRecyclerViewAdapter<PopDateViewHolder, ItemMainPopoPhotoViewHolder, RecyclerView.ViewHolder> {
    private static final String TAG = "PhotoAdapter";
    /**
     * 数据源
     */
    private List<PhotoParent> photoParents = null;

    private OnItemMainPhotoListener onItemMainPhotoListener;

    public PhotoAdapter(Context context, List<PhotoParent> photoParents, OnItemMainPhotoListener listener) {
        this.photoParents = photoParents;
        // Half the screen width after 12dp of padding. For example, if 12dp is 36px on a 1080px
        // screen, each cell is (1080 - 36) / 2 = 522px.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12)) / 2;
        setOnItemMainPhotoListener(listener);
    }

    public void setOnItemMainPhotoListener(OnItemMainPhotoListener onItemMainPhotoListener) {
        this.onItemMainPhotoListener = onItemMainPhotoListener;
    }

    @Override
    protected int getSectionCount() {
        return photoParents.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null group or a null child list gives zero cells.
        if (photoParents.get(section) == null) {
            return 0;
        }
        if (photoParents.get(section).getChildList() == null) {
            return 0;
        }
        return photoParents.get(section).getChildList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected PopDateViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new PopDateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_photo_popo_title, parent, false));
    }

    @Override
    protected ItemMainPopoPhotoViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemMainPopoPhotoViewHolder(ItemMainPopoPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(PopDateViewHolder holder, int section) {
        // Headers get the group and a constant false; the edit flag is not passed to them.
        holder.updateData(photoParents.get(section),false);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(ItemMainPopoPhotoViewHolder holder, int section, int position) {
        // Only section is range-checked; position must be valid for the group's child list.
        if (section < 0 || section > photoParents.size() - 1) {
            return;
        }
        if (photoParents.get(section) == null) {
            return;
        }
        if (photoParents.get(section).getChildList() == null || photoParents.get(section).getChildList().size() <= 0) {
            return;
        }
        GsFileModule.FileEntity photo = photoParents.get(section).getChildList().get(position);
        // The listener is set on every bind, so a listener replaced through
        // setOnItemMainPhotoListener also reaches recycled holders.
        holder.mViewDataBinding.setListener(onItemMainPhotoListener);
        holder.mViewDataBinding.setIsEnabled(isEnabled);
        holder.mViewDataBinding.setSection(section);
        holder.mViewDataBinding.setPosition(position);
        holder.mViewDataBinding.setPhoto(photo);
        holder.updateData(photo, width,holder.mViewDataBinding.getRoot().getContext(),position,photoParents);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the adapter position, so ids change whenever rows shift.
        return position;
    }

    /**
     * Edit-mode flag pushed into every cell on bind; setAdapterEnabled updates it and redraws the
     * list.
     */
    boolean isEnabled;

    /**
     * 设置适配器编辑状态
     */
    public void setAdapterEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public int selectAll( boolean isSelectAll) {
        // The count grows only when selecting, so deselecting returns 0; groups with a null child
        // list are skipped.
        int count =0;
        if (photoParents == null || photoParents.size() <= 0) {
            return count;
        }
        for (int i = 0; i < photoParents.size(); i++) {
            if (photoParents.get(i).getChildList() == null)
                continue;
            for (int j = 0; j < photoParents.get(i).getChildList().size(); j++) {
                photoParents.get(i).getChildList().get(j).isSelect = isSelectAll;
               if (isSelectAll){
                   count +=1;
               }
            }
        }
        notifyDataSetChanged();
        return  count;
    }

    /**
     * 设置 子项的选中状态
     *
     * @param section    所在组
     * @param position   子项在组中的位置
     * @param isSelected 是否选中
     */
    public void setSelected(int section, int position, boolean isSelected) {
        if (photoParents == null || photoParents.size() <= 0) {
            return;
        }
        // Only the entity flag changes. Nothing is notified and no group flag is touched, so the
        // row shows the new state only after the caller or a later bind refreshes it.
        photoParents.get(section).getChildList().get(position).isSelect = isSelected;
    }

    /**
     * 获取选中的数据
     */
    public List<GsFileModule.FileEntity> getSelectedDatas() {
        // Returns a new list of selected entities in section and position order; it is empty when
        // there is no data.
        List<GsFileModule.FileEntity> entities = new ArrayList<>();
        if (photoParents == null || photoParents.size() <= 0) {
            return entities;
        }
        for (int i = 0; i < photoParents.size(); i++) {

            if (photoParents.get(i).getChildList() == null)
                continue;

            for (int j = 0; j < photoParents.get(i).getChildList().size(); j++) {
                if (photoParents.get(i).getChildList().get(j).isSelect) {
                    entities.add(photoParents.get(i).getChildList().get(j));
                }
            }
        }
        return entities;
    }

    /**
     * Cell width in pixels, set once in the constructor and passed to each cell's updateData.
     */
    int width = 0;
}
