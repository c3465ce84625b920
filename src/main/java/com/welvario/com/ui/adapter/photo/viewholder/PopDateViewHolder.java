/*
 * Holds the date header row of the photo list. Binding sets its text from the group's date.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;

public class PopDateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned by ButterKnife.bind in the constructor from the row's tvDate view.
     */
    @BindView(R.id.tvDate)
    public TextView tvDate;

    public PopDateViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void updateData(PhotoParent photoParent, boolean isExpand) {
        tvDate.setText(photoParent.getDate());
    }
}
