/*
 * Binds one photo cell in the date grid and handles its clicks. updateData makes the image square
 * at the given width and loads it with Glide. It also shows the check icon from the item's flag,
 * and an uploaded marker when FileUtils reports the path as backed up. Tapping the check toggles
 * the item's flag and posts OnLocalPhotoCheckEvent. Tapping the cell opens ImagePreviewActivity at
 * the photo's position counted across all date groups.
 */
package com.welvario.com.ui.local;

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
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GridContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivItemGrid)
    public ImageView ivItemGrid;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
    @BindView(R.id.flCheck)
    public View flCheck;
    @BindView(R.id.flParent)
    public View flParent;
    @BindView(R.id.iv_uploaded)
    public ImageView iv_uploaded;


    /**
     * Set from the latest bind and replaced on each updateData call.
     */
    private int section;

    private int itemWidth;

    private List<PhotoDateParent> photoDateParents= new ArrayList<>();
    public GridContentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * The listeners are set again on every bind and capture this call's entity, so a recycled
     * holder acts on the photo it currently shows.
     */
    public void updateData(Context context, ImageItem entity, int width, List<PhotoDateParent> photoDateParents, int section, int relativePosition) {
        this.itemWidth = width;

        if (entity.isSelect) {
            ivCheck.setImageResource(R.mipmap.icon_select);
        }else
        {
            ivCheck.setImageResource(R.mipmap.icon_unselect);
        }

        // The cast requires ivItemGrid to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivItemGrid.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemWidth;
        ivItemGrid.setLayoutParams(layoutParams);
        Glide.with(context).load(entity.path).into(ivItemGrid);

        this.photoDateParents =photoDateParents;
        this.section = section;

        flCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only this item's flag changes; the header's group flag is left as it is.
                if(!entity.isSelect){
                    entity.isSelect=true;
                    ivCheck.setImageResource(R.mipmap.icon_select);
                }else{
                    entity.isSelect=false;
                    ivCheck.setImageResource(R.mipmap.icon_unselect);
                }

                EventBus.getDefault().post(new OnLocalPhotoCheckEvent());

            }
        });
        flParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GsFileModule.FileEntity mData = new GsFileModule.FileEntity();
                mData.FileName =entity.name;
                mData.FileSize =0;
                mData.FileType= 0;
                int selectPos = 0;

                // The flat index is the size of every earlier group plus the position inside this
                // one. For example, groups of 3 and 5 photos with relativePosition 1 in section 2
                // give 3 + 5 + 1 = 9.
                for (int i = 0; i < section; i++) {
                    photoDateParents.get(i).getChildList().size();
                    selectPos += photoDateParents.get(i).getChildList().size();
                }
                selectPos += relativePosition;

                //跳转预览
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // Only the flat index travels in the intent.
                intent.putExtra("currentPositionPreviewActivity", selectPos);
                context.startActivity(intent);
            }
        });

        // The marker is hidden with INVISIBLE, so it keeps its space in the cell.
        if (FileUtils.isFileAutoBackUped(entity.path, 0)) {
            iv_uploaded.setVisibility(View.VISIBLE);
        } else {
            iv_uploaded.setVisibility(View.INVISIBLE);
        }

    }



}
