/*
 * Shows a date group's header and toggles selection for the whole group. updateData writes the
 * date and shows the group's check state when isShowCheck is true, hiding the icon otherwise. It
 * also sets a click handler on the check area. The click flips the group's flag, copies the new
 * value to every photo in the group, redraws the whole adapter so the cells pick it up, and posts
 * OnLocalPhotoCheckEvent.
 */
package com.welvario.com.ui.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.bean.PhotoDateParent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GridDateHeadContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
    @BindView(R.id.flCheck)
    public View flCheck;

    public GridDateHeadContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void updateData(final DateImageGrideAdapter adapter, final PhotoDateParent photoParent, boolean isShowCheck) {
        tvDate.setText(photoParent.getDate());
        if(isShowCheck){
            ivCheck.setVisibility(View.VISIBLE);
            if(photoParent.isSelect()){
                ivCheck.setImageResource(R.mipmap.icon_select);
            }else{
                ivCheck.setImageResource(R.mipmap.icon_unselect);
            }
        }else{
            // GONE also removes the icon's space, unlike INVISIBLE.
            ivCheck.setVisibility(View.GONE);
        }
        flCheck.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                //选择状态
                List<ImageItem> imageItems = photoParent.getChildList();
                    // The group flag decides the direction. A group not marked selected gets all
                    // its photos selected, even if some already were.
                    if(!photoParent.isSelect()){
                        photoParent.setSelect(true);
                        for (int i = 0; i < imageItems.size(); i++) {
                            imageItems.get(i).isSelect = true;
                        }
                    }else{
                        photoParent.setSelect(false);
                        for (int i = 0; i < imageItems.size(); i++) {
                            imageItems.get(i).isSelect = false;
                        }
                    }
                // Full redraw, since every cell in the section may have changed.
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new OnLocalPhotoCheckEvent());
            }
        });

    }
}
