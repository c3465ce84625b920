/*
 * Full-screen, transparent-background dialog showing details of one or more selected files through
 * a data-binding layout. The layout reads the getters and calls the click handlers. The
 * constructor computes everything once: the first entry supplies the name, date, size and path,
 * and the FileSize values are summed into the total. It also sets isShow, a public flag exposed to
 * the layout.
 */
package com.welvario.com.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvario.com.R;
import com.welvario.com.databinding.DialogSinglePhotoDetailBinding;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.video.BaseDialog;
import com.welvario.com.utils.CommonUtils;
import com.welvario.com.utils.image.FileUtil;

import java.util.List;

public class PhotoDetailDialog extends BaseDialog {
    DialogSinglePhotoDetailBinding mViewBinding;
    GsFileModule.FileEntity singlePhoto;
    List<GsFileModule.FileEntity> mPhotos;
    public boolean isShow = true;
    int totoFileSize;
    public int photoCount;

    /**
     * The photos list must be non-empty, because get(0) is called unconditionally. isForceShow
     * must be non-null, because it is unboxed. With isForceShow true, isShow depends only on the
     * count: 1 file gives true and 3 files give false. With isForceShow false, a single file must
     * also pass FileUtil.isImage, so a single non-image gives false.
     */
    public PhotoDetailDialog(Context mContext , List<GsFileModule.FileEntity> photos, Boolean isForceShow) {
        super(mContext, R.style.CustomdialogStyle);

        mPhotos = photos;
        singlePhoto = photos.get(0);
        photoCount = photos.size();
        if(isForceShow){
            isShow = photoCount == 1;
        }else {
            if (photoCount==1){
                if (FileUtil.isImage(singlePhoto.FileName)){
                    isShow = true;
                }else {
                    isShow = false;
                }
            }else {
                isShow = false;
            }
        }
        //计算文件大小
        for (int i = 0; i < photoCount; i++) {
            totoFileSize+=photos.get(i).FileSize;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DialogSinglePhotoDetailBinding.inflate(LayoutInflater.from(getContext()));
        // The dialog is bound before setContentView so the layout's expressions can resolve
        // getters such as getFileName and the click handlers.
        mViewBinding.setDialog(this);
        setContentView(mViewBinding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen and its background is transparent, so only the layout's own
        // content is visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onConfirmClick(View view ){
        dismiss();
    }
    public void onCloseClick(View view ){
        dismiss();
    }

    public String getFileName(){return singlePhoto.FileName;}

    public String getFileCreateTime(){return singlePhoto.getDate();}


    public String getFileSize(){return CommonUtils.simpleFormetFileSize(singlePhoto.FileSize);}

    /**
     * Prefixes the localized path label to the entity's FullPath.
     */
    public String getFileCloudPath(){return getContext().getResources().getString(R.string.photo_detail_label_path)+singlePhoto.FullPath;}

    public String getTotalFileSize(){
        // The empty-string concatenation only ensures a String result. The total comes from the
        // sum computed in the constructor.
        return "" + CommonUtils.simpleFormetFileSize(totoFileSize);
    }
    /**
     * The count is read from mPhotos at call time rather than from photoCount.
     */
    public String getTotalFileCount(){return mPhotos.size() + "项";}
}
