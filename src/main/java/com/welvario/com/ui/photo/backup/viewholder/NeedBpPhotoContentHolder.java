/*
 * Binds one photo cell in a date-sectioned grid of photos. It sizes the thumbnail square, loads it
 * with Glide, draws the selected or unselected check icon, and shows a marker when FileUtils
 * reports the file as auto-backed-up. Tapping the check area flips the item's own isSelect flag
 * and posts UpdateSelectBtnState on EventBus. Tapping the cell turns the section and position into
 * one flat index and opens ImagePreviewActivity at it. Both listeners are replaced on every
 * updateData call, so a recycled holder always acts on the item it last bound.
 */
package com.welvario.com.ui.photo.backup.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ipeer.imageselect.bean.ImageItem;
import com.ipeer.imageselect.ui.ImagePreviewActivity;
import com.welvario.com.R;
import com.welvario.com.bean.PhotoDateParent;
import com.welvario.com.bean.UpdateSelectBtnState;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeedBpPhotoContentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.flParent)
    public View flParent;
    @BindView(R.id.ivItemGrid)
    public ImageView ivItemGrid;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
    @BindView(R.id.flCheck)
    public View flCheck;
    @BindView(R.id.iv_uploaded)
    public ImageView iv_uploaded;
    private int itemWidth;
    private List<PhotoDateParent> photoDateParents = new ArrayList<>();
    private int section;

    public NeedBpPhotoContentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * itemWidth is in pixels and is used for both sides. section indexes photoDateParents, and
     * position indexes that section's child list.
     */
    public void updateData(Context context, ImageItem entity, int itemWidth,
            List<PhotoDateParent> photoDateParents,
            int section, int position) {

        this.itemWidth = itemWidth;
        if (entity.isSelect) {
            ivCheck.setImageResource(R.mipmap.icon_select);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_unselect);
        }
        // The cast only works while ivItemGrid sits inside a RelativeLayout; any other parent
        // layout throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivItemGrid.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemWidth;
        ivItemGrid.setLayoutParams(layoutParams);
        Glide.with(context).load(entity.path).into(ivItemGrid);
        this.photoDateParents = photoDateParents;
        this.section = section;

        // The listener changes the same ImageItem object the caller passed in, so the new flag is
        // still there when the cell is bound again.
        flCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!entity.isSelect) {
                    entity.isSelect = true;
                    ivCheck.setImageResource(R.mipmap.icon_select);
                } else {
                    entity.isSelect = false;
                    ivCheck.setImageResource(R.mipmap.icon_unselect);
                }
                //更新上传按钮的文字提示
                EventBus.getDefault().post(new UpdateSelectBtnState());
            }
        });
        flParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                fileEntity.FileName = entity.name;
                fileEntity.FileSize = 0;
                fileEntity.FileType = 0;
                //跳转到预览界面
                List<PhotoDateParent> photoParents = photoDateParents;

                // Position in the flat list: items of all earlier sections plus the position within this one
                int previewPosition = position;
                // Adds the child counts of every earlier section. For example, with section 2,
                // earlier sections of 3 and 5 photos and position 1, the index is 1 + 3 + 5 = 9.
                // section must be smaller than the list size, or get throws.
                for (int i = 0; i < section; i++) {
                    PhotoDateParent photoParent = photoParents.get(i);
                    int num = photoParent.getChildList().size();
                    int size = photoParent.getChildList().size();
                    previewPosition += size;
                }
                // Only the flat index is passed, under the extra key below.
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra(
                        "currentPositionPreviewActivity",
                        previewPosition);
                context.startActivity(intent);
            }
        });
        if (FileUtils.isFileAutoBackUped(entity.path,0)){
            iv_uploaded.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the marker's space, so cell layout stays the same
            // either way.
            iv_uploaded.setVisibility(View.INVISIBLE);
        }
    }
}
