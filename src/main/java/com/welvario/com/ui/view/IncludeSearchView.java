/*
 * A LinearLayout compound view that inflates include_search_layout into itself. It exposes the
 * back, search, down, delete and switch buttons and the search EditText through getters, so the
 * caller wires up listeners and behaviour. getDatas builds a fixed list of ten strings, each a
 * constant prefix followed by an index from 0 to 9.
 */
package com.welvario.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvario.com.R;
import com.welvario.com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class IncludeSearchView extends LinearLayout {

    private ImageButton ibDown;
    private EditText searchContent;
    private ImageButton ibDelete;
    private ImageView ivBack;
    private ImageView ivSearch;
    private ImageButton ibSwitch1;
    private Integer maxTxtlength = 32;
    private Context mContext;

    public IncludeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs);
    }

    public IncludeSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // With this as root, the inflated children attach directly to this layout and the returned
        // view is this view. Each findViewById below therefore searches inside it and returns null
        // if the layout lacks that id.
        View view = inflate(mContext, R.layout.include_search_layout, this);
        ibDown = view.findViewById(R.id.ibDown);
        searchContent = view.findViewById(R.id.edtSearch);
        ibDelete = view.findViewById(R.id.ibDel);
        ivBack = view.findViewById(R.id.ivBack);
        ivSearch = view.findViewById(R.id.ivSearch);
        ibSwitch1 = view.findViewById(R.id.ibSwitch1);

        int screenHalfW = DensityUtils.getScreenWidth(context)/ 2;


    }

    /**
     * Builds a new list on every call, so a caller may change it without affecting later calls.
     * Example: the entries carry the suffixes 0 through 9 in order.
     */
    public List<String> getDatas() {
        List<String> datas = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            datas.add("你好" + i);
        }

        return datas;

    }

    public ImageButton getIbDelete() {
        return ibDelete;
    }

    public ImageButton getIbDown() {
        return ibDown;
    }

    /**
     * Returns the button found under R.id.ibSwitch1.
     */
    public ImageButton getIbSwitch() {
        return ibSwitch1;
    }

    public ImageView getIvSearch() {
        return ivSearch;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public EditText getSearchContent() {
        return searchContent;
    }

}
