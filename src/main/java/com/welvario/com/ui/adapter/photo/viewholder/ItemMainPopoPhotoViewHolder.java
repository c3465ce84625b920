/*
 * Binds one photo entry to a data-bound row in the popup photo list: caption, voice icon, date, a
 * sized image, a download-state icon and the avatar. The five-argument updateData sizes the image
 * view from the entity's stored pop size or from the window width. It shows an error placeholder,
 * then replaces it with the local thumbnail or else the original file, but only after the entity's
 * isLoadFinish is set. Tapping the image joins every PhotoParent's children through getEntityList
 * and opens the detail view with the tapped entity. The avatar loads on a shared thread pool, so
 * context must be an Activity.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.welvario.com.R;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.GsThreadPoolImage;
import com.welvario.com.databinding.ItemMainPopoPhotoBinding;
import com.welvario.com.downupload.GsDownUploadManager;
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

public class ItemMainPopoPhotoViewHolder extends BaseViewHolder<ItemMainPopoPhotoBinding> {

    /**
     * Gives the image view the shared GsThreadPoolImage executor, so its image loading runs on
     * that pool for every row.
     */
    public ItemMainPopoPhotoViewHolder(ItemMainPopoPhotoBinding itemMainPopoVideoBinding) {
        super(itemMainPopoVideoBinding);
        mViewDataBinding.ivImgBg.setExecutor(GsThreadPoolImage.getInstance().getPoolExecutor());

    }


    /**
     * Binds nothing; rows are filled only through the five-argument overload below.
     */
    public void updateData(GsFileModule.FileEntity data) {

    }

    public void updateData(final GsFileModule.FileEntity photoChild,  final int wmindowsWidth,
                           final Context context,  int ttype, final List<PhotoParent> photoParentList) {
        mViewDataBinding.tvContent.setText(null);
        mViewDataBinding.tvContent.setText(photoChild.txtCotent);
        // The voice icon shows the player image when the entity has a voice note set, and the
        // record image otherwise.
        if (photoChild.isSetVoice) {
            mViewDataBinding.ivVoiceState.setImageResource(R.mipmap.ic_voice_player1);
        } else {
            mViewDataBinding.ivVoiceState.setImageResource(R.mipmap.ic_voice_record1);
        }
        mViewDataBinding.tvTime.setText(photoChild.getDate());
        photoChild.localPath = GsFile.getAllDataPath(photoChild);
        mViewDataBinding.ivImgBg.setZoomEnabled(false);//禁止放大
        mViewDataBinding.ivImgBg.setTag(R.id.tag_imgae_id, photoChild.Id);//防止缩略图错乱
        // The row view carries both the entity Id and this holder, so code that has only the view
        // can find the entity and the holder that drew it.
        itemView.setTag(photoChild.Id);
        itemView.setTag(R.id.tag_holder_id, this);

        // An exact size is used only when both stored dimensions are positive. For example,
        // popWidth 300 with popHeight 0 falls to the else branch: window width and wrap-content
        // height.
        if (photoChild.popHeight > 0 && photoChild.popWidth > 0) {
            ViewGroup.LayoutParams layoutParams = mViewDataBinding.ivImgBg.getLayoutParams();
            layoutParams.width = photoChild.popWidth;
            layoutParams.height = photoChild.popHeight;
            mViewDataBinding.ivImgBg.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams mPhotoBgParams = new RelativeLayout.LayoutParams(
                    wmindowsWidth, GridLayoutManager.LayoutParams.WRAP_CONTENT);
            mPhotoBgParams.height = GridLayoutManager.LayoutParams.WRAP_CONTENT;
            mViewDataBinding.ivImgBg.setLayoutParams(mPhotoBgParams);
        }

        GsDownUploadManager.getThumbDbId(photoChild.Id, 1);
        String thumbIconPath = GsFile.getThumbPath(photoChild.Id, photoChild.FileName, 1);
        String originPath = GsFile.getAllDataPath(photoChild);

        try {
            // The placeholder is set first so a recycled row never keeps the previous entity's
            // image. It stays when no local file exists or isLoadFinish is false. Because of the
            // else-if, a valid thumbnail with isLoadFinish false also keeps the placeholder, and
            // the original is then not tried.
            mViewDataBinding.ivImgBg.setImage(ImageSource.resource(R.mipmap.ic_img_error));
            if (FileUtil.isFileExist(thumbIconPath) && FileUtil.isFileExistContent(thumbIconPath)) {
                if (photoChild.isLoadFinish) {
                    mViewDataBinding.ivImgBg.setImage(ImageSource.uri(thumbIconPath));
                }
            } else if (FileUtil.isFileExist(originPath) && FileUtil.isFileExistContent(originPath)) {
                if (photoChild.isLoadFinish) {
                    mViewDataBinding.ivImgBg.setImage(ImageSource.uri(originPath));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        ImageUtils.updateDownLoadState(mViewDataBinding.ivState, photoChild, 1);
        mViewDataBinding.ivImgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flat list is built at tap time, so it reflects what the parent list holds
                // when the user taps.
                List<GsFileModule.FileEntity> childList = getEntityList(photoParentList);
                OpenPhotoDetailUtils.getInstance().openPhotoDetails(context, childList, photoChild);
                FileUtils.addRecentFiles(photoChild);
            }
        });

        // The avatar is set from a pool thread, and the cast fails if context is not an Activity.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ImageUtils.showHeadIcon((Activity) context, mViewDataBinding.ivHead);
            }
        });
    }

    /**
     * Concatenates children in parent order. For example, parents holding 2 and 3 children give 5
     * entries, and an empty parent list gives an empty list.
     */
    public List<GsFileModule.FileEntity> getEntityList(List<PhotoParent> photoParentList) {
        List<GsFileModule.FileEntity> allPhotoList = new ArrayList<>();
        for (int i = 0; i < photoParentList.size(); i++) {
            PhotoParent photoParent = photoParentList.get(i);
            allPhotoList.addAll(photoParent.getChildList());
        }
        return allPhotoList;
    }
}
