/*
 * Deprecated square grid cell for one photo entry, with a check box and a download-state icon.
 * updateData sizes the cell, draws the local thumbnail or else the full file, and otherwise queues
 * a thumbnail download if none is waiting, running or done. Tapping the check box flips the
 * entry's isSelect flag and posts OnClickCheckEvent; tapping the cell flattens every row, caches
 * that list under PhotoChildList and opens PhotoDetailActivity on the tapped entry.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.photo.model.OnClickCheckEvent;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.photo.PhotoDetailActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.image.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class GridPopContentViewHolder extends RecyclerView.ViewHolder {


    /**
     * These five fields are filled by GridPopContentViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor.
     */
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;

    @BindView(R.id.flCheck)
    public View flCheck;

    @BindView(R.id.flParent)
    public View flParent;

    @BindView(R.id.ivImgBg)
    public ImageView ivImgBg;

    @BindView(R.id.ivState)
    public ImageView ivState;




    private View itemView;
    public GridPopContentViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);

    }

    /**
     * Binds one entry. x is both width and height of the cell and the image, in pixels, and
     * childList holds every row of the grid for the tap handler. It changes views, so it must run
     * on the UI thread.
     */
    public void updateData(final Context context, final GsFileModule.FileEntity fileEntity, int x, final List<PhotoParent> childList) {
        // Set from the entry on every bind, because a recycled holder still shows the previous
        // entry's icon.
        if (fileEntity.isSelect) {
            ivCheck.setImageResource(R.mipmap.icon_select);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_unselect);
        }
        ViewGroup.LayoutParams linearLayoutParams = flParent.getLayoutParams();
        linearLayoutParams.height = x;
        linearLayoutParams.width = x;
                flParent.setLayoutParams(linearLayoutParams);
        ViewGroup.LayoutParams layoutParams = ivImgBg.getLayoutParams();
        layoutParams.width = x;
        layoutParams.height = x;
        ivImgBg.setLayoutParams(layoutParams);
        // Resetting to the error image first keeps a recycled cell from showing the last entry's
        // picture while the new one loads or is missing.
        ivImgBg.setImageResource(R.mipmap.ic_img_error);
        ivImgBg.setTag(R.id.tag_imgae_id, fileEntity.Id);
        String thumbDbId = GsDownUploadManager.getThumbDbId(fileEntity.Id, 0);
        itemView.setTag(fileEntity.Id);
        itemView.setTag(R.id.tag_holder_id, this);
        String thumbPath = GsFile.getThumbPath(fileEntity.Id, fileEntity.FileName, 0);
                String imagePath = GsFile.getAllDataPath(fileEntity);
                // The order is thumbnail, then full file, then download; a path counts only when
                // both the existence and the content checks pass.
                if (FileUtil.isFileExist(thumbPath) && FileUtil.isFileExistContent(thumbPath)) {
                    //如果存在缩略图
                    GlideUtil.displayDefaultImgcenterCropNoSave(App.getInstance().getContext(), thumbPath,ivImgBg, R.mipmap.ic_img_error, R.mipmap.ic_img_error);
                } else if (FileUtil.isFileExist(imagePath) && FileUtil.isFileExistContent(imagePath)) {
                    GlideUtil.displayDefaultImgcenterCropNoSave(App.getInstance().getContext(), imagePath,ivImgBg, R.mipmap.ic_img_error, R.mipmap.ic_img_error);
                } else {
                    //如果不存在缩略图
                    ivImgBg.setImageResource(R.mipmap.ic_img_error);
                    // Queues a download only when the key is in none of the waiting, running or
                    // completed maps, so rebinding the same entry does not add it twice.
                    if (!GsDownUploadManager.getInstance().getmDownloadWaitingMaps().containsKey(thumbDbId)
                            && !GsDownUploadManager.getInstance().getmDownloadRunningMaps().containsKey(thumbDbId)
                            && !GsDownUploadManager.getInstance().getDownloadCompletedMaps().containsKey(thumbDbId)) {
                        //如果队列没有下载任务
                        ImageUtils.downLoadThumbIamge(fileEntity, fileEntity.FileName, fileEntity.Id, 0, new ImageUtils.DownLoadCallBack() {
                        @Override
                         public void callBack(int stateCode, String errorMsg, String localPath) {

                        }
                     });
                    }
        }

        // Both listeners are replaced on each bind so they capture this entry, not one left over
        // from an earlier bind.
        flCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fileEntity.isSelect) {
                    //选中
                    fileEntity.isSelect = true;
                    ivCheck.setImageResource(R.mipmap.icon_select);
                } else {
                    //未选中
                    fileEntity.isSelect = false;
                    ivCheck.setImageResource(R.mipmap.icon_unselect);
                }
                // The event carries no data, so receivers must read isSelect from the entries
                // themselves.
                EventBus.getDefault().post(new OnClickCheckEvent());


            }
        });

        flParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For rows holding 3 and 2 entries, the cached list has 5 entries in row order.
                List<GsFileModule.FileEntity> entityList = getEntityList(childList);
                byte[] bytes = ObjectUtils.objectToBytes(entityList);
                App.getInstance().mAcache.remove("PhotoChildList");
                App.getInstance().mAcache.put("PhotoChildList", bytes);
                // The tapped entry goes in the intent while the full list goes through the cache;
                // CLEAR_TOP finishes any activities above an existing PhotoDetailActivity in the
                // task.
                Intent intent = new Intent(context, PhotoDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("PhotoChild", fileEntity);
                context.startActivity(intent);
                FileUtils.addRecentFiles(fileEntity);
            }
        });
        // The tag was set to this id above, so the match holds and the state icon is refreshed for
        // the current entry.
        String tagId = (String) ivImgBg.getTag(R.id.tag_imgae_id);
        if (fileEntity.Id.equals(tagId)) {
            //判断id 是否一致
            ImageUtils.updateDownLoadStateW(ivState, fileEntity, 0);
        }

    }

    /**
     * Shows a fixed drawable; only flParent is resized, and listeners, tags and the check icon
     * from an earlier bind stay as they were.
     */
    public void updateData(int res, int x) {
        ViewGroup.LayoutParams linearLayoutParams = flParent.getLayoutParams();
        linearLayoutParams.height = x;
        linearLayoutParams.width = x;
        flParent.setLayoutParams(linearLayoutParams);
        ivImgBg.setImageResource(res);
    }


    /**
     * Flattens rows in order. An empty childList gives an empty list, and a row whose child list
     * is null makes addAll throw NullPointerException.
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
