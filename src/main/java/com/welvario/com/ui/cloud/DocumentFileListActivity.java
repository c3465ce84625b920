/*
 * Shows the document files held in the local cloud cache as a list that can be refreshed, filtered
 * by kind, selected, downloaded and deleted. notifyData requests files through GsJniManager. Its
 * callback copies the fileList of the DOC_MAP_ID entry in GsDataManager.fileMaps into documentList
 * and then posts message 1 to mHandler. The handler redraws the list, ends the refresh spinner and
 * shows or hides the empty view. documentList is one list object shared with the adapter: it is
 * cleared and refilled in place, including by flushData for the popup filters. The adapter reports
 * selections through onSelectChange, and the delete and download buttons hand the work back to the
 * adapter.
 */
package com.welvario.com.ui.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.GsDividerDecoration;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.search.SearchHisActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the toolbar views and the adapter's selection
 * listener, so onClick dispatches on view id and onSelectChange dispatches on the reported list's
 * size.
 */
public class DocumentFileListActivity extends BaseActivity implements View.OnClickListener, DocumentFileListAdapter.OnSelectChangeListener {
    public static final String TAG = "DocumentFileListActivity";

    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_seach_table)
    RelativeLayout rl_seach_table;
    @BindView(R.id.ib_menu)
    ImageButton ib_menu;
    @BindView(R.id.ib_delete)
    ImageButton ib_delete;
    @BindView(R.id.ib_download)
    ImageButton ib_download;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    /**
     * Only ever set, to true, by a pull-to-refresh. The first load from init runs with it false
     * and appends to the still-empty list. After one refresh, every later load clears documentList
     * before refilling it.
     */
    private boolean isRefresh;
    private Context mContext;
    private DocumentFileListAdapter mAdapter;
    /**
     * This same object is given to the adapter in init and passed again through setData. It is
     * always cleared and refilled, never reassigned, so the adapter keeps seeing the current
     * contents.
     */
    private List<GsFileModule.FileEntity> documentList=new ArrayList<>();
    /**
     * Replaced by the list the adapter passes to onSelectChange; this class only reads its size.
     */
    private List<GsFileModule.FileEntity> selectedList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Must run before init, which dereferences the bound views; without it those fields stay
        // null.
        ButterKnife.bind(this);
        init();
    }

    void init(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //divider
        GsDividerDecoration itemDecoration = new GsDividerDecoration(mContext);
        // Draws a divider under the last row as well.
        itemDecoration.isLastItemShowDivider(true);
        itemDecoration.setDividerColor(getResources().getColor(R.color.color_devider_line));
        mRecyclerView.addItemDecoration(itemDecoration);
        //adapter
        mAdapter=new DocumentFileListAdapter(mContext,documentList);
        mAdapter.setmOnSelectChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //smart refresh
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Flags the load so that old entries are dropped before the cache is copied in
                // again; otherwise each pull would append duplicates.
                isRefresh = true;
                getData();
            }
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        // Load-more is switched off because one request returns the whole document set, so only
        // pull-down refresh is offered.
        mSmartRefreshLayout.setEnableLoadmore(false);
        // Initial load, with isRefresh still false.
        getData();

        rl_back.setOnClickListener(this);
        rl_seach_table.setOnClickListener(this);
        ib_menu.setOnClickListener(this);
        ib_delete.setOnClickListener(this);
        ib_download.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);

    }

    /**
     * Clears the list only when refreshing, then starts the request; the callback clears again on
     * the same flag before copying.
     */
    private void getData() {
        if(isRefresh){
            documentList.clear();
        }
        notifyData();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
                // Uses INVISIBLE for the non-empty case, which keeps the empty view's layout
                // space; flushData uses GONE instead.
                if(documentList.size() <= 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else{
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
            }
            super.handleMessage(msg);
        }
    };

    public void notifyData() {
        MyProgressDialog.getDialogInstance(mContext);
        // The numeric arguments are passed through unchanged to the native request. The dialog
        // started just above is stopped first thing in the callback.
        GsJniManager.getInstance().getFileByType(4, 2, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                MyProgressDialog.stopDialog();
                boolean bresult = response.bresult;
               if (isRefresh) {
                    documentList.clear();
                }
                // If fileMaps or the document entry is absent, the list stays as it is: emptied on
                // a refresh, unchanged otherwise. The message below is still sent, so the spinner
                // stops and the empty view is updated.
                if (GsDataManager.getInstance().fileMaps != null && GsDataManager.getInstance().fileMaps.get(Constants.DOC.DOC_MAP_ID)!= null) {
                    documentList.addAll(GsDataManager.getInstance().fileMaps.get(Constants.DOC.DOC_MAP_ID).fileList);
                }

                // Defers the view updates to mHandler rather than touching views directly in the
                // callback.
                mHandler.sendEmptyMessage(1);
            }
        });
        // Runs right after the request is issued, not when it completes. It hands over the same
        // list object, so results arrive through that object and the handler's
        // notifyDataSetChanged.
        mAdapter.setData(documentList);

    }
    /**
     * Calls GsFileHelper.getFileNameType once per listed value and compares the results exactly.
     * Only the casings spelled out here match: "pdf" and "PDF" pass, "Pdf" does not.
     */
    private boolean isDocument(String name, int fileType) {
        return "pdf".equals(GsFileHelper.getFileNameType(name, fileType)) || "PDF".equals(GsFileHelper.getFileNameType(name, fileType)) || "text".equals(GsFileHelper.getFileNameType(name, fileType)) || "txt".equals(GsFileHelper.getFileNameType(name, fileType)) || "doc".equals(GsFileHelper.getFileNameType(name, fileType)) || "docx".equals(GsFileHelper.getFileNameType(name, fileType)) || "DOC".equals(GsFileHelper.getFileNameType(name, fileType)) || "DOCX".equals(GsFileHelper.getFileNameType(name, fileType)) || "ppt".equals(GsFileHelper.getFileNameType(name, fileType)) || "PPT".equals(GsFileHelper.getFileNameType(name, fileType)) || "xls".equals(GsFileHelper.getFileNameType(name, fileType)) || "xlsx".equals(GsFileHelper.getFileNameType(name, fileType)) || "chm".equals(GsFileHelper.getFileNameType(name, fileType)) || "CHM".equals(GsFileHelper.getFileNameType(name, fileType));
    }
    /**
     * Word kind: doc and docx in lower or upper case, plus lower-case "pages".
     */
    private boolean isWord(String name, int fileType) {
        return "doc".equals(GsFileHelper.getFileNameType(name, fileType)) || "docx".equals(GsFileHelper.getFileNameType(name, fileType)) ||  "DOC".equals(GsFileHelper.getFileNameType(name, fileType)) || "DOCX".equals(GsFileHelper.getFileNameType(name, fileType)) || "pages".equals(GsFileHelper.getFileNameType(name, fileType));

    }
    /**
     * Excel kind matches only lower-case values, so "XLSX" does not count as Excel here.
     */
    private boolean isExcel(String name, int fileType) {
        return "xls".equals(GsFileHelper.getFileNameType(name, fileType)) || "xlsx".equals(GsFileHelper.getFileNameType(name, fileType)) || "numbers".equals(GsFileHelper.getFileNameType(name, fileType));
    }
    /**
     * PDF kind: "pdf" or "PDF" only.
     */
    private boolean isPdf(String name, int fileType) {
        return "pdf".equals(GsFileHelper.getFileNameType(name, fileType)) || "PDF".equals(GsFileHelper.getFileNameType(name, fileType));
    }
    /**
     * Presentation kind: ppt in either case, "key", and "pptx" in lower case only.
     */
    private boolean isPpt(String name, int fileType) {
        return "ppt".equals(GsFileHelper.getFileNameType(name, fileType)) || "PPT".equals(GsFileHelper.getFileNameType(name, fileType)) || "key".equals(GsFileHelper.getFileNameType(name, fileType)) || "pptx".equals(GsFileHelper.getFileNameType(name, fileType));
    }
    /**
     * Text kind: "text" or "txt", lower case only.
     */
    private boolean isTxt(String name, int fileType) {
        return "text".equals(GsFileHelper.getFileNameType(name, fileType)) || "txt".equals(GsFileHelper.getFileNameType(name, fileType));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.rl_seach_table:
                Intent intent=new Intent(this, SearchHisActivity.class);
                // The search screen receives TYPE as the string "5".
                intent.putExtra("TYPE","5");
                startActivity(intent);
                break;
            case R.id.ib_menu:
                showPopTopWithDarkBg();
                break;
            case R.id.ib_download:
                // Download starts only when the last reported selection is non-empty. The
                // select-all bar is hidden either way.
                if (selectedList.size() > 0) {
                    mAdapter.downloadSelectedFiles();
                }
                rl_select_all.setVisibility(View.INVISIBLE);
                break;
            case R.id.ib_delete:
                // deleteSelect already hides the bar, so the next line repeats that step.
                deleteSelect();
                rl_select_all.setVisibility(View.INVISIBLE);
                break;

            case R.id.rl_select_all:
                // If the adapter reports everything as already selected, the bar slides out before
                // selectAll runs.
                if(mAdapter.isSelectedAll()){
                    rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right));
                    rl_select_all.setVisibility(View.INVISIBLE);
                }
                mAdapter.selectAll();
                // Re-applies the icon and bar state from selectedList, the list most recently
                // stored by onSelectChange.
                onSelectChange(selectedList);
                break;
            default:
                break;
        }
    }
    @Override
    public void onSelectChange(List<GsFileModule.FileEntity> list) {
        // A non-empty selection enables both action icons. The bar animates in only when it is not
        // already visible, so each further selection does not replay the slide and shake.
        if (list.size() > 0) {
            ib_delete.setImageResource(R.mipmap.icon_title_delete_enable);
            ib_download.setImageResource(R.mipmap.icon_title_download_enable);
            if (rl_select_all.getVisibility() != View.VISIBLE) {
                rl_select_all.setVisibility(View.VISIBLE);
                rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right));
                // Moves from 3 px right to 3 px left of the bar's position. With 100 ms per pass,
                // 4 repeats and REVERSE mode, that gives 5 passes of back-and-forth shaking, 500
                // ms in all, with overshoot at each end.
                TranslateAnimation translateAnimation = new TranslateAnimation(3,-3,0,0);
                translateAnimation.setInterpolator(new OvershootInterpolator());
                translateAnimation.setDuration(100);
                translateAnimation.setRepeatCount(4);
                translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
                rl_select_all.startAnimation(translateAnimation);
            }
        } else {
            // An empty selection greys out both icons and slides the bar away.
            ib_delete.setImageResource(R.mipmap.icon_title_delete_unable);
            ib_download.setImageResource(R.mipmap.icon_title_download_unable);
            rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right));
            rl_select_all.setVisibility(View.INVISIBLE);
        }
        // Stored after the UI update. It keeps the adapter's list reference, and later size checks
        // in onClick and deleteSelect read it.
        this.selectedList =list;
    }

    /**
     * delete data
     */
    private void deleteSelect() {
        // The adapter's deleteMuti performs the deletion, and only when something is selected. The
        // bar is hidden regardless.
        if (selectedList.size() > 0) {
            mAdapter.deleteMuti();
        }
        rl_select_all.setVisibility(View.INVISIBLE);
    }
    /**
     * Holds the menu most recently opened, so the menu's row listener can dismiss it. A new
     * instance replaces it on every open.
     */
    private CustomPopWindow mPopWindow;
    private void showPopTopWithDarkBg() {
        // Inflated with no parent because it becomes the popup's content view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.document_list_pop_menu, null);
        // Row listeners are attached before the popup is built and shown.
        handleLogic(contentView);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAsDropDown(ib_menu, 0, 0);
    }
    /**
     * One shared listener serves all six rows. It dismisses the popup first, then maps the tapped
     * row's id to a filter name for flushData.
     */
    private void handleLogic(View contentView){
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // mPopWindow is assigned when the builder chain returns, which is before any row
                // can be tapped.
                if(mPopWindow != null){
                    mPopWindow.dissmiss();
                }
                switch (v.getId()){
                    case R.id.rl_all:
                        flushData("all");
                        break;
                    case R.id.rl_word:
                        flushData("word");
                        break;
                    case R.id.rl_excel:
                        flushData("excel");
                        break;
                    case R.id.rl_ppt:
                        flushData("ppt");
                        break;
                    case R.id.rl_pdf:
                        flushData("pdf");
                        break;
                    case R.id.rl_txt:
                        flushData("txt");
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.rl_all).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_word).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_excel).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_pdf).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_ppt).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_txt).setOnClickListener(listener);
    }
    /**
     * Rebuilds documentList from a copy of the cached document entry, keeping only the chosen
     * kind. As in notifyData, without fileMaps or the DOC_MAP_ID entry the list is left
     * unchanged, and so is it for type strings not listed, which leave the flag at -1.
     */
    private void flushData(String type){
        if (GsDataManager.getInstance().fileMaps == null || GsDataManager.getInstance().fileMaps.get(Constants.DOC.DOC_MAP_ID) == null) {
            return;
        }
        // The loops below read from this snapshot of the cache entry while documentList is cleared
        // and rebuilt.
        List<GsFileModule.FileEntity> tempList = new ArrayList<>();
        tempList.addAll(GsDataManager.getInstance().fileMaps.get(Constants.DOC.DOC_MAP_ID).fileList);
        // Turns the name into a case number: for example, "pdf" gives 3, and case 3 keeps only
        // entries for which isPdf is true.
        int flag = -1;
        switch (type){
            case "all":
                flag = 0;
                break;
            case "word":
                flag = 1;
                break;
            case "excel":
                flag = 2;
                break;
            case "pdf":
                flag = 3;
                break;
            case "ppt":
                flag = 4;
                break;
            case "txt":
                flag = 5;
                break;
            default:
                break;
        }
        switch (flag){
            // "all" restores every cached entry without filtering.
            case 0:
                documentList.clear();
                documentList.addAll(tempList);
                // Refreshes the adapter directly; unlike notifyData, no handler message is sent
                // and the refresh spinner is not touched.
                mAdapter.setData(documentList);
                if(documentList.size() == 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else{
                    rl_no_data.setVisibility(View.GONE);
                }
                break;
            case 1:
                documentList.clear();
                // Filtering keeps the cache's order. Each entry is tested on its FileName and
                // FileType.
                for (int i=0;i<tempList.size();i++){
                    GsFileModule.FileEntity fileEntity = tempList.get(i);
                    if(isWord(fileEntity.FileName,fileEntity.FileType)){
                        documentList.add(fileEntity);
                    }
                }
                mAdapter.setData(documentList);
                if(documentList.size() == 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else{
                    rl_no_data.setVisibility(View.GONE);
                }
                break;
            case 2:
                documentList.clear();
                for (int i=0;i<tempList.size();i++) {
                    GsFileModule.FileEntity fileEntity = tempList.get(i);
                    if (isExcel(fileEntity.FileName, fileEntity.FileType)) {
                        documentList.add(fileEntity);
                    }
                }
                mAdapter.setData(documentList);
                if(documentList.size() == 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else{
                    rl_no_data.setVisibility(View.GONE);
                }
                break;
            case 3:
                documentList.clear();
                for (int i=0;i<tempList.size();i++) {
                    GsFileModule.FileEntity fileEntity = tempList.get(i);
                    if (isPdf(fileEntity.FileName, fileEntity.FileType)) {
                        documentList.add(fileEntity);
                    }
                }
                mAdapter.setData(documentList);
                if(documentList.size() == 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else{
                    rl_no_data.setVisibility(View.GONE);
                }
                break;
            case 4:
                documentList.clear();
                for (int i=0;i<tempList.size();i++) {
                    GsFileModule.FileEntity fileEntity = tempList.get(i);
                    if (isPpt(fileEntity.FileName, fileEntity.FileType)) {
                        documentList.add(fileEntity);
                    }
                }
                mAdapter.setData(documentList);
                if(documentList.size() == 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else{
                    rl_no_data.setVisibility(View.GONE);
                }
                break;
            case 5:
                documentList.clear();
                for (int i=0;i<tempList.size();i++) {
                    GsFileModule.FileEntity fileEntity = tempList.get(i);
                    if (isTxt(fileEntity.FileName, fileEntity.FileType)) {
                        documentList.add(fileEntity);
                    }
                }
                mAdapter.setData(documentList);
                if(documentList.size() == 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else{
                    rl_no_data.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row each time the screen returns to the foreground; the null check covers
        // an adapter that init has not yet built.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
