/*
 * Square grid cell for one photo entry, built on data binding. updateData sizes the cell, draws
 * the local thumbnail or else the full file, and refreshes the state icon. Unlike
 * GridPopContentViewHolder, it has no check box and starts no downloads. Tapping the image
 * flattens every row, opens the detail screen through OpenPhotoDetailUtils, then records the entry
 * as recent.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.databinding.ItemMainGridPhotoBinding;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseViewHolder;
import com.welvario.com.ui.adapter.photo.OpenPhotoDetailUtils;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemMainGridPhotoViewHolder extends BaseViewHolder<ItemMainGridPhotoBinding> {


    public ItemMainGridPhotoViewHolder(ItemMainGridPhotoBinding itemViewDataBinding) {
        super(itemViewDataBinding);
    }

    /**
     * x sets both width and height of the cell and the image, in pixels; childList holds every row
     * of the grid for the tap handler.
     */
    public void updateData(final Context context, final GsFileModule.FileEntity fileEntity, int x, final List<PhotoParent> childList) {
        ViewGroup.LayoutParams linearLayoutParams = mViewDataBinding.flParent.getLayoutParams();
        linearLayoutParams.height = x;
        linearLayoutParams.width = x;
        mViewDataBinding.flParent.setLayoutParams(linearLayoutParams);
        ViewGroup.LayoutParams layoutParams = mViewDataBinding.ivImgBg.getLayoutParams();
        layoutParams.width = x;
        layoutParams.height = x;
        mViewDataBinding.ivImgBg.setLayoutParams(layoutParams);
        // Reset first so a recycled cell does not keep the previous entry's picture.
        mViewDataBinding.ivImgBg.setImageResource(R.mipmap.ic_img_error);
        mViewDataBinding.ivImgBg.setTag(R.id.tag_imgae_id, fileEntity.Id);
        GsDownUploadManager.getThumbDbId(fileEntity.Id, 0);
        itemView.setTag(fileEntity.Id);
        itemView.setTag(R.id.tag_holder_id, this);
        String thumbPath = GsFile.getThumbPath(fileEntity.Id, fileEntity.FileName, 0);
        String imagePath = GsFile.getAllDataPath(fileEntity);
        // The thumbnail wins over the full file; with neither present, the placeholder stays and
        // nothing is downloaded from here.
        if (FileUtil.isFileExist(thumbPath) && FileUtil.isFileExistContent(thumbPath)) {
            //如果存在缩略图
            GlideUtil.displayDefaultImgcenterCropNoSave(App.getInstance().getContext(), thumbPath, mViewDataBinding.ivImgBg, R.mipmap.ic_img_error, R.mipmap.ic_img_error);
        } else if (FileUtil.isFileExist(imagePath) && FileUtil.isFileExistContent(imagePath)) {
            GlideUtil.displayDefaultImgcenterCropNoSave(App.getInstance().getContext(), imagePath, mViewDataBinding.ivImgBg, R.mipmap.ic_img_error, R.mipmap.ic_img_error);
        }

        // The listener is replaced on each bind so it captures this entry; it sits on ivImgBg, not
        // on flParent.
        mViewDataBinding.ivImgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For rows of 3 and 2 entries, the detail screen receives 5 entries in row order,
                // with the tapped one passed separately.
                List<GsFileModule.FileEntity> entityList = getEntityList(childList);
                OpenPhotoDetailUtils.getInstance().openPhotoDetails(context, entityList, fileEntity);
                FileUtils.addRecentFiles(fileEntity);
            }
        });
        // The tag was set to this id a few lines up, so the state icon is refreshed for the
        // current entry on every bind.
        String tagId = (String) mViewDataBinding.ivImgBg.getTag(R.id.tag_imgae_id);
        if (fileEntity.Id.equals(tagId)) {
            //判断id 是否一致
            ImageUtils.updateDownLoadStateW(mViewDataBinding.ivState, fileEntity, 0);
        }

    }

    /**
     * Shows a fixed drawable; only flParent is resized, and the click listener and tags from an
     * earlier bind remain.
     */
    public void updateData(int res, int x) {
        ViewGroup.LayoutParams linearLayoutParams = mViewDataBinding.flParent.getLayoutParams();
        linearLayoutParams.height = x;
        linearLayoutParams.width = x;
        mViewDataBinding.flParent.setLayoutParams(linearLayoutParams);
        mViewDataBinding.ivImgBg.setImageResource(res);
    }


    /**
     * Same flattening as in GridPopContentViewHolder: empty input gives an empty list, and a row
     * with a null child list throws NullPointerException.
     */
    public List<GsFileModule.FileEntity> getEntityList(List<PhotoParent> childList) {
        List<GsFileModule.FileEntity> entityList = new ArrayList<>();
        for (int i = 0; i < childList.size(); i++) {
            PhotoParent photoChild = childList.get(i);
            entityList.addAll(photoChild.getChildList());
        }
        return entityList;
    }

}
