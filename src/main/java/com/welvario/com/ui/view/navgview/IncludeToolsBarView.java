/*
 * Top toolbar holding a search row and a selection row, configured from XML attributes. initView
 * reads the item_content attributes to choose the more icon and which of the more, upload and
 * new-folder buttons appear, then inflates the layout. Screens then attach listeners through the
 * setters and switch rows with setSelectToolView, and setEditextNotUse stops the search field from
 * taking typed input.
 */
package com.welvario.com.ui.view.navgview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvario.com.R;

public class IncludeToolsBarView extends LinearLayout {
    private Context mContext;
    private Integer maxTxtlength = 32;
    public IncludeToolsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    public IncludeToolsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }
    private TextView tvSelectAll;
    private TextView tvChkAmount;
    private TextView tvCancel;
    private EditText searchContent;
    private ImageView ivBack;
    private ImageView ivSearch;
    private ImageButton ibMore, ibUpload, ibNewFolder;

    private View flSelectShow,llSearch;

    public void initView(Context context, AttributeSet attributeSet){
        // Values are read by index into R.styleable.item_content. Index 4 is an optional drawable
        // for the more button; 3 (upload) and 2 (new folder) default to hidden; 1 (more) defaults
        // to shown. Unset attributes fall back to these defaults.
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.item_content);
        Drawable moreDrawable = typedArray.getDrawable(4);
        boolean hasUpload = typedArray.getBoolean(3, false);
        boolean hasnewfolder = typedArray.getBoolean(2, false);
        boolean hasmore = typedArray.getBoolean(1, true);

        View view = View.inflate(mContext, R.layout.include_search_toolsbar_layout, this);
        searchContent = (EditText) view.findViewById(R.id.edtSearch);//设定搜索框
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivSearch = (ImageView) view.findViewById(R.id.ivSearch);
        tvSelectAll = view.findViewById(R.id.tvSelectAll);
        tvChkAmount = view.findViewById(R.id.tvChkAmount);
        tvCancel = view.findViewById(R.id.tvCancel);
        flSelectShow = view.findViewById(R.id.flSelectShow);
        llSearch = view.findViewById(R.id.llSearch);

        ibUpload = (ImageButton)view.findViewById(R.id.ibUpload);//设定上传按钮
        ibNewFolder = (ImageButton)view.findViewById(R.id.ibNewFolder);//设定新建文件夹按钮
        ibMore = (ImageButton)view.findViewById(R.id.ibMore);//设定多功能菜单按钮
        // Without a drawable at index 4, the layout's own icon stays.
        if (moreDrawable != null){
            ibMore.setImageDrawable(moreDrawable);
        }
        ibMore.setVisibility(hasmore?View.VISIBLE:View.GONE);
        ibUpload.setVisibility(hasUpload?View.VISIBLE:View.GONE);
        ibNewFolder.setVisibility(hasnewfolder?View.VISIBLE:View.GONE);
    }

    public TextView getTvSelectAll() {
        return tvSelectAll;
    }
    public void setTvSelectAllListener(OnClickListener l){
        tvSelectAll.setOnClickListener(l);
    }
    public TextView getTvChkAmount() {
        return tvChkAmount;
    }
    /**
     * Attaches a click listener to the count label; it does not change the label's text.
     */
    public void setTvChkAmount(OnClickListener l){
        tvChkAmount.setOnClickListener(l);
    }
    public TextView getTvCancel() {
        return tvCancel;
    }
    public void setTvCancel(OnClickListener l){
        tvCancel.setOnClickListener(l);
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

    public ImageButton getIbMore() {
        return ibMore;
    }

    public ImageButton getIbUpload() {
        return ibUpload;
    }

    public ImageButton getIbNewFolder() {
        return ibNewFolder;
    }

    public void setIbMore(OnClickListener l){
        ibMore.setOnClickListener(l);
    }
    public void setIbUpload(OnClickListener l){
        ibUpload.setOnClickListener(l);
    }
    public void setIbNewFolder(OnClickListener l){
        ibNewFolder.setOnClickListener(l);
    }

    /**
     * TYPE_NULL stops the field from taking typed input, and the hidden cursor and disabled
     * selection remove the other editing cues. Nothing in this class turns these back on.
     */
    public void setEditextNotUse() {
        searchContent.setCursorVisible(false);
        searchContent.setInputType(InputType.TYPE_NULL);
        searchContent.setTextIsSelectable(false);
    }

    /**
     * The two rows are toggled in opposite directions, so exactly one of the selection row and the
     * search row is visible after each call. A null show throws on unboxing.
     */
    public void setSelectToolView(Boolean show){
        flSelectShow.setVisibility(show? View.VISIBLE:View.GONE);
        llSearch.setVisibility(show?View.GONE:View.VISIBLE);
    }

}
