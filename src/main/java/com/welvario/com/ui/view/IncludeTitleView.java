/*
 * A LinearLayout compound view that inflates include_title_layout into itself and hands callers
 * its back, share, upload and title views through getters. The host attaches its own listeners and
 * text. Both constructors run the same initView, and the attributes themselves are not read.
 */
package com.welvario.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvario.com.R;

public class IncludeTitleView extends LinearLayout {

    private Context mContext;

    private ImageButton ibShare;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivUpload;

    public IncludeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs);
    }

    public IncludeTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView(context, attrs);
    }

    /**
     * Runs from every constructor, so the getters return the found views from construction on. Any
     * id missing from the layout leaves its getter returning null.
     */
    public void initView(Context context, AttributeSet attrs) {
        View view = inflate(mContext, R.layout.include_title_layout, this);
        ibShare = view.findViewById(R.id.ibShare);
        ivBack = view.findViewById(R.id.ivBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivUpload = view.findViewById(R.id.iv_upload);

    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageButton getIbShare() {
        return ibShare;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvUpload() {
        return ivUpload;
    }
}
