/*
 * Binds the date header above one section of the backup grid. It shows the date and, when
 * showCheck is set, a check icon that matches the section's select flag. Tapping the check area
 * flips that flag and gives every child photo the same value. It then redraws the whole adapter,
 * because the child cells belong to other holders, and posts UpdateSelectBtnState so the upload
 * button text can update.
 */
package com.welvario.com.ui.photo.backup.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.bean.PhotoDateParent;
import com.welvario.com.bean.UpdateSelectBtnState;
import com.welvario.com.ui.photo.backup.NeedBackupPhotoAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeedBpPhotoHeadViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
    @BindView(R.id.flCheck)
    public View flCheck;
    @BindView(R.id.rlParent)
    public View rlParent;

    public NeedBpPhotoHeadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only ivCheck is hidden when showCheck is false; flCheck and its click listener stay in place
     * either way.
     */
    public void updateData(NeedBackupPhotoAdapter adapter, PhotoDateParent photoParent, boolean showCheck) {
        tvDate.setText(photoParent.getDate());
        if (showCheck) {
            ivCheck.setVisibility(View.VISIBLE);
            if (photoParent.isSelect()) {
                ivCheck.setImageResource(R.mipmap.icon_select);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_unselect);
            }
        } else {
            ivCheck.setVisibility(View.GONE);
        }
        flCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ImageItem> childList = photoParent.getChildList();
                boolean select = photoParent.isSelect();
                // The new state comes from the parent flag alone, not from the children. For
                // example, if the parent is unselected but all three children are selected, a tap
                // selects all three again and marks the parent selected.
                if (!select) {
                    photoParent.setSelect(true);
                    for (int i = 0; i < childList.size(); i++) {
                        ImageItem photoChild = childList.get(i);
                        photoChild.isSelect  = true;
                    }
                } else {
                    photoParent.setSelect(false);
                    for (int i = 0; i < childList.size(); i++) {
                        ImageItem photoChild = childList.get(i);
                        photoChild.isSelect = false;
                    }
                }
                // A full refresh is needed so the content holders redraw their icons from the
                // changed isSelect values.
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new UpdateSelectBtnState());
            }
        });

    }
}
