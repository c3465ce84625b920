/*
 * Feeds a sectioned four-column photo grid from a list of PhotoParent groups: each group is a
 * header followed by its FileEntity cells, and no section has a footer. Headers and cells are
 * inflated through data binding with the shared listener attached. Each bind pushes the shared
 * edit flag, the section, the position and the photo into the view. Selection lives in each
 * entity's isSelect flag and each group's select flag. selectAll, setSelected and setGroupSelected
 * change these flags and notify the RecyclerView, and getSelectedDatas collects the result.
 */
package com.welvario.com.ui.adapter.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.databinding.ItemMainGridPhotoBinding;
import com.welvario.com.databinding.LayoutPhotoPopoTitleHBinding;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.adapter.photo.viewholder.CountFooterViewHolder;
import com.welvario.com.ui.adapter.photo.viewholder.HPopDateViewHolder;
import com.welvario.com.ui.adapter.photo.viewholder.ItemMainGridPhotoViewHolder;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;
import com.welvario.com.utils.DensityUtils;
import com.sectionedrecyclerview.GridSectionedRecyclerViewAdapter;

import dr.android.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends GridSectionedRecyclerViewAdapter<HPopDateViewHolder, ItemMainGridPhotoViewHolder, RecyclerView.ViewHolder> {
    private static final String TAG = "GridPhotoAdapter";
    /**
     * 数据源
     */
    private List<PhotoParent> photoParents = null;

    /**
     * 主界面列表
     */
    private RecyclerView recyclerView = null;

    private OnItemMainPhotoListener onItemMainPhotoListener;

    private int width = 0;

    private Context context;

    public GridPhotoAdapter(Context context, List<PhotoParent> photoParents, RecyclerView recyclerView, OnItemMainPhotoListener listener) {
        this.context = context;
        this.photoParents = photoParents;
        this.recyclerView = recyclerView;
        from = LayoutInflater.from(context);
        // Screen width minus 24dp of padding, split four ways. For example, if 24dp is 72px on a
        // 1080px-wide screen, each cell gets 1008 / 4 = 252px. The width is computed only here.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 24)) / 4;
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
        // A null group or a null child list yields zero cells instead of throwing.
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
        // No section has a footer, so the footer holder factory and binder below are left empty.
        return false;
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HPopDateViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutPhotoPopoTitleHBinding binding = LayoutPhotoPopoTitleHBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is captured when the holder is created, so a listener set later through
        // setOnItemMainPhotoListener only reaches holders created afterwards.
        binding.setListener(onItemMainPhotoListener);
        return new HPopDateViewHolder(binding);
    }

    @Override
    protected ItemMainGridPhotoViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemMainGridPhotoBinding binding = ItemMainGridPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setListener(onItemMainPhotoListener);
        return new ItemMainGridPhotoViewHolder(binding);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HPopDateViewHolder holder, int section) {
        // The header gets the shared edit flag, its section index and the whole group.
        holder.mViewDataBinding.setIsEnabled(isEnabled);
        holder.mViewDataBinding.setSection(section);
        holder.mViewDataBinding.setPhoto(photoParents.get(section));
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(ItemMainGridPhotoViewHolder holder, int section, int position) {
        // Section is range-checked and empty groups return early, but position is used as given,
        // so it must lie within the group's child list.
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
        holder.mViewDataBinding.setIsEnabled(isEnabled);
        holder.mViewDataBinding.setPhoto(photo);
        holder.mViewDataBinding.setSection(section);
        holder.mViewDataBinding.setPosition(position);
        holder.updateData(context,photo, width,photoParents);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Edit-mode flag shared by every header and cell; setAdapterEnabled changes it and rebinds
     * everything.
     */
    boolean isEnabled;

    LayoutInflater from;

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
    public int selectAll(boolean isSelectAll) {
        // The count grows only when selecting, so deselecting always returns 0. With groups of 3
        // and 4 photos, selectAll(true) returns 7.
        int count = 0;
        if (photoParents == null || photoParents.size() <= 0) {
            return count;
        }
        for (int i = 0; i < photoParents.size(); i++) {

            // Groups with a null child list are skipped, and the group flags themselves are not
            // changed here.
            if (photoParents.get(i).getChildList() == null)
                continue;

            for (int j = 0; j < photoParents.get(i).getChildList().size(); j++) {
                photoParents.get(i).getChildList().get(j).isSelect = isSelectAll;
                if (isSelectAll) {
                    count++;
                }
            }
        }
        notifyDataSetChanged();
        return count;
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
        photoParents.get(section).getChildList().get(position).isSelect = isSelected;

        /**
         *  当所有子项都被选中的时候  手动更新组项目选中状态
         */
        isAllGroupSelected(section);

        // Computes this section's header position: all items of earlier sections plus one header
        // per earlier section, with no footers. With earlier groups of 3 and 5 photos and section
        // 2, index is 8 and the notified position is 8 + 2 = 10. Only that header row is
        // refreshed, not the tapped cell.
        int index = 0;
        for (int i = 0; i < section; i++) {
            index += photoParents.get(i).getChildList().size();
        }
        //更新组
        notifyItemChanged(index + section);
        LogUtil.d(" index ----->  " + index + " section  " + section);
    }

    /**
     * 获取选中的数据
     */
    public List<GsFileModule.FileEntity> getSelectedDatas() {
        // Returns a new list of the selected photos in section and position order; it is empty
        // when there is no data or nothing is selected.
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

    public void setGroupSelected(int section, boolean isSelected) {
        if (photoParents == null) {
            return;
        }
        // Sets the group flag and every child to the same value, then redraws the whole list
        // because the header and all its cells change.
        photoParents.get(section).setSelect(isSelected);
        for (int i = 0; i < photoParents.get(section).getChildList().size(); i++) {
            photoParents.get(section).getChildList().get(i).isSelect = isSelected;
        }
        notifyDataSetChanged();
    }

    /**
     * 判断组下的所有子项是否被选中
     */
    public boolean isAllGroupSelected(int section) {

        if (photoParents == null) {
            return false;
        }

        // Starts true and is cleared by any unselected child, so an empty group reports selected.
        // The result is also written back to the group's flag.
        boolean groupSel = true;

        for (int i = 0; i < photoParents.get(section).getChildList().size(); i++) {
            if (!photoParents.get(section).getChildList().get(i).isSelect) {
                //只要有一个没有被选中  该组的选中状态位表示为 false
                groupSel = false;
            }
        }
        photoParents.get(section).setSelect(groupSel);
        return groupSel;
    }
}
