/*
 * Deprecated Butter Knife version of the same photo-row binding: views are injected in the
 * constructor, not taken from a generated data binding. Unlike the data-bound holder, it shows the
 * thumbnail or the original regardless of isLoadFinish. When neither local file exists, it keeps
 * the error placeholder and starts a thumbnail download, unless GsDownUploadManager already lists
 * that thumbnail's id as waiting, running or completed. A tap serializes the flattened entity list
 * into the app cache and starts PhotoDetailActivity with the tapped entity.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.GsThreadPoolImage;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.photo.PhotoDetailActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.image.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PopContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Refers to the same view passed to super, and within this class it hides the itemView field
     * inherited from ViewHolder.
     */
    private View itemView;


    /**
     * These views are assigned by ButterKnife.bind through PopContentViewHolder_ViewBinding and
     * set back to null by its unbind.
     */
    @BindView(R.id.ivVoiceState)
    public ImageView ivVoiceState;
    @BindView(R.id.ivState)
    public ImageView ivState;
    @BindView(R.id.ivHead)
    public ImageView ivHead;
    @BindView(R.id.ivImgBg)
    public SubsamplingScaleImageView ivImgBg;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvTime)
    public TextView tvTime;

    public PopContentViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the next lines, because ivImgBg is null until it runs.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        ivImgBg.setExecutor(GsThreadPoolImage.getInstance().getPoolExecutor());

    }


    public void updateData(final GsFileModule.FileEntity photoChild, final int wmindowsWidth,
                           final Context context,  int ttype, final List<PhotoParent> photoParentList) {
        tvContent.setText(null);
        tvContent.setText(photoChild.txtCotent);
        if (photoChild.isSetVoice) {
            ivVoiceState.setImageResource(R.mipmap.ic_voice_player1);
        } else {
            ivVoiceState.setImageResource(R.mipmap.ic_voice_record1);
        }
        tvTime.setText(photoChild.getDate());
        photoChild.localPath = GsFile.getAllDataPath(photoChild);
        ivImgBg.setZoomEnabled(false);//禁止放大
        ivImgBg.setTag(R.id.tag_imgae_id, photoChild.Id);//防止缩略图错乱
        itemView.setTag(photoChild.Id);
        itemView.setTag(R.id.tag_holder_id, this);

        // The placeholder has its own try, so a failure here does not skip the sizing below.
        try {
            ivImgBg.setImage(ImageSource.resource(R.mipmap.ic_img_error));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (photoChild.popHeight > 0 && photoChild.popWidth > 0) {
            ViewGroup.LayoutParams layoutParams = ivImgBg.getLayoutParams();
            layoutParams.width = photoChild.popWidth;
            layoutParams.height = photoChild.popHeight;
            ivImgBg.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams mPhotoBgParams = new RelativeLayout.LayoutParams(
                    wmindowsWidth, GridLayoutManager.LayoutParams.WRAP_CONTENT);
            ivImgBg.setLayoutParams(mPhotoBgParams);
        }

        // This id keys the download manager's waiting, running and completed maps checked further
        // down.
        String id = GsDownUploadManager.getThumbDbId(photoChild.Id, 1);
        String thumbIconPath = GsFile.getThumbPath(photoChild.Id, photoChild.FileName, 1);
        String originPath = GsFile.getAllDataPath(photoChild);
        try {
            // Order of preference: a non-empty thumbnail file, then a non-empty original file,
            // then the placeholder.
            if (FileUtil.isFileExist(thumbIconPath) && FileUtil.isFileExistContent(thumbIconPath)) {
                ivImgBg.setImage(ImageSource.uri(thumbIconPath));
            } else {
                if (FileUtil.isFileExist(originPath) && FileUtil.isFileExistContent(originPath)) {
                    ivImgBg.setImage(ImageSource.uri(originPath));
                } else {

                    ivImgBg.setImage(ImageSource.resource(R.mipmap.ic_img_error));
                    // A download starts only when the id is in none of the three maps, so
                    // rebinding the same row while its thumbnail is queued, running or done does
                    // not start another download.
                    if(!GsDownUploadManager.getInstance().getmDownloadWaitingMaps().containsKey(id)
                            && !GsDownUploadManager.getInstance().getmDownloadRunningMaps().containsKey(id)
                            && !GsDownUploadManager.getInstance().getDownloadCompletedMaps().containsKey(id)){
                        Log.d("ImageUtils","downLoadThumbIamge ");

                        ImageUtils.downLoadThumbIamge(photoChild,photoChild.FileName, photoChild.Id, 1, new ImageUtils.DownLoadCallBack() {
                            @Override
                            public void callBack(int state, String fillPath,String fileId) {
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        ImageUtils.updateDownLoadState(ivState, photoChild, 1);
        ivImgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GsFileModule.FileEntity> childList = getEntityList(photoParentList);
                // The full list travels through App.mAcache under the "PhotoChildList" key, and it
                // is removed before being put again. Only the tapped entity goes into the intent.
                byte[] photoList = ObjectUtils.objectToBytes(childList);
                App.getInstance();
                App.mAcache.remove("PhotoChildList");
                App.getInstance();
                App.mAcache.put("PhotoChildList", photoList);
                Intent toIntent = new Intent(context, PhotoDetailActivity.class);
                // With CLEAR_TOP, if a PhotoDetailActivity is already in the task, the activities
                // above it are closed instead of a second one being stacked.
                toIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // putExtra with a FileEntity compiles only if the entity is Serializable or
                // Parcelable.
                toIntent.putExtra("PhotoChild", photoChild);
                context.startActivity(toIntent);
                //record in recent files
                FileUtils.addRecentFiles(photoChild);
            }
        });

        // As in the bound holder, the avatar loads on a pool thread and requires context to be an
        // Activity.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ImageUtils.showHeadIcon((Activity) context, ivHead);
            }
        });
    }

    /**
     * Joins each parent's children in list order, and an empty parent list yields an empty list.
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
