/*
 * Footer row holder that shows a single text: ButterKnife binds the row in the constructor, and
 * render writes the given string to textView.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public CountFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void render(String content) {
        textView.setText(content);
    }

}
