/*
 * A LinearLayout compound view that inflates include_hardware_item_layout into itself and exposes
 * its title, state and parent views through getters. Construction reads the item_content styleable
 * from the XML attributes. When the title attribute is non-empty, it is written into the title
 * TextView. Both constructors take an AttributeSet, so the view is always built with one.
 */
package com.welvario.com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvario.com.R;

public class IncludeHardwareView extends LinearLayout {

    private Context mContext;
    private TextView tvTitle,tvState;
    private LinearLayout llParent;

    public IncludeHardwareView(Context context ,AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initView(context,attrs);
    }

    public IncludeHardwareView(Context context , AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext=context;
        initView(context,attrs);
    }

    public void initView(Context context ,AttributeSet attrs){
        /**读取在布局文件中写的属性值*/
        TypedArray a = mContext.obtainStyledAttributes(attrs,
                R.styleable.item_content);

        // The 5 is an index into the R.styleable.item_content array, not an attribute id. It must
        // match the attribute's place in that declaration, and reordering the declaration changes
        // what is read. getString returns null when the attribute is unset, and the isEmpty check
        // below covers that.
        String title = a.getString(5);


        // With this as root, the layout's children attach to this view and the returned view is
        // this view, so the lookups below search inside it.
        View view = inflate(mContext, R.layout.include_hardware_item_layout, this);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvState = view.findViewById(R.id.tvState);
        llParent = view.findViewById(R.id.llParent);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

    }


    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvState() {
        return tvState;
    }

    public LinearLayout getLlParent() {
        return llParent;
    }
}
