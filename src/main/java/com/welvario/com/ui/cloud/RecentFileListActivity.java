/*
 * Shows the user's recently opened files (the read history kept by SearchLogic) as a selectable
 * list, with download, delete, rename, share, details and search. getData and searchLogic fill the
 * shared recentFiles list and pass it to the adapter, then post message 1 to mHandler, which
 * refreshes the list and stops the refresh animation. The adapter reports selection through
 * onSelectChange, which stores the selected items in selectedList and shows or hides the tool
 * views. Each bottom-bar action reads selectedList, often through changeRecentToGsFileMoudle,
 * before clearing the selection. onResume clears the selection on every resume after the first.
 */
package com.welvario.com.ui.cloud;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.GsDividerDecoration;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.interfaces.GsResponseObject;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.dialog.PhotoDetailDialog;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.ui.view.MTextWatch;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.share.DownloadCallBack;
import com.welvario.com.utils.share.ShareDialog;
import com.welvario.com.utils.share.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls back into onSelectChange whenever its selection changes, so the tool bars
 * always follow the adapter's selection.
 */
public class RecentFileListActivity extends BaseActivity implements View.OnClickListener, RecendFileListAdapter.OnSelectChangeListener {
    private Context mContext;
    private RecendFileListAdapter mAdapter;
    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolBarView)
    IncludeToolsBarView toolsBarView;
    @BindView(R.id.bottomToolsView)
    IncludeBottomToolsView bottomToolsView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Replaced by the list the adapter passes to onSelectChange, so it can be the adapter's own
     * list rather than a private copy.
     */
    private List<RecentFile> selectedList = new ArrayList<>();
    private boolean isRefresh;
    /**
     * The one list shown by the adapter; getData and searchLogic clear and refill it in place
     * instead of assigning a new list.
     */
    private List<RecentFile> recentFiles = new ArrayList<>();
    private String from;
    /**
     * Message 1 is the single "data changed" signal, sent by getData and mNotificationDatachange.
     * Handling it also ends any running pull-to-refresh, so a refresh never stays spinning after a
     * reload.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stays false until the first onResume, which follows onCreate, so the selection is cleared
     * only when the screen comes back later.
     */
    private Boolean isShow= false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        init();
    }

    void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        GsDividerDecoration itemDecoration = new GsDividerDecoration(mContext);
        itemDecoration.isLastItemShowDivider(true);
        itemDecoration.setDividerColor(getResources().getColor(R.color.color_devider_line));
        mRecyclerView.addItemDecoration(itemDecoration);

        // The adapter must exist before getData, because getData calls mAdapter.setData.
        mAdapter = new RecendFileListAdapter(mContext, recentFiles, new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        },"/",rl_no_data);
        // Runs before the adapter is attached; the adapter is notified later, when the handler
        // message posted here is handled after init returns.
        getData();
        //设置选择器改变监听
        mAdapter.setmOnSelectChangeListener(this);

        mRecyclerView.setAdapter(mAdapter);
        // Paired with mAdapter.onDestory in onDestroy.
        mAdapter.onCreate();
        mAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {}
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getData();
            }
        });

        // Load-more is turned off, so the empty onLoadmore never does any work.
        mSmartRefreshLayout.setEnableLoadmore(false);

        setListener();
    }

    @Override
    public void setListener() {
        super.setListener();
        //设置选择器tool点击事件
        toolsBarView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolsBarView.setTvCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.cancelSelectAll();
                // Calls onSelectChange directly with the current field, so the tool views update
                // at once after the adapter clears its selection.
                onSelectChange(selectedList);
            }
        });
        toolsBarView.getIbMore().setVisibility(View.INVISIBLE);
        toolsBarView.setTvSelectAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.selectAll();
                onSelectChange(selectedList);
            }
        });

        //设置底部下载删除
        bottomToolsView.setDownLoadListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection does nothing: no stat event and no download.
                if (selectedList.size() > 0) {
                    StatService.trackCustomKVEvent(RecentFileListActivity.this, "index_recent_download", null);
                    // Copied first because the selection is cleared before the download starts,
                    // and selectedList may be the very list that clearing empties.
                    List<RecentFile> copy_selectedList = new ArrayList<>();
                    copy_selectedList.addAll(selectedList);
                    mAdapter.cancelSelectAll();
                    mAdapter.downloadSelectedFiles(copy_selectedList);
                }
            }
        });
        bottomToolsView.setDeleteListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有选中的，直接return
                if (selectedList == null || selectedList.size() == 0) {
                    return;
                }
                // The confirm dialog deletes the selected items; on cancel it calls onResume,
                // which clears the selection and hides the tool views because isShow is already
                // true by then.
                new DeleteDialogTip(RecentFileListActivity.this, false, null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(boolean sure, Dialog dialog, boolean isShowBox, boolean isCheckBox, boolean isGone) {
                        if (sure) {
                            // The selection is checked again because it may have changed while the
                            // dialog was open.
                            if (selectedList.size() > 0) {
                                mAdapter.deleteSelect();
                            }
                        } else {
                            onResume();
                        }
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // Typing and tapping the search icon both run searchLogic, so the list filters as the user
        // types.
        final EditText searchContent = toolsBarView.getSearchContent();
        searchContent.addTextChangedListener(new MTextWatch(this,searchContent,new MTextWatch.OnChangeText(){

            @Override
            public void onChange(String text) {
                searchLogic(text);
            }
        }));
        toolsBarView.getIvSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    StatService.trackCustomKVEvent(App.getInstance(), "index_video_search", null);
                    String search = searchContent.getText().toString();
                    searchLogic(search);
                }

        });

        bottomToolsView.setDetailListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows details for every selected item, after turning them into FileEntity
                // objects.
                List<GsFileModule.FileEntity> gsFileEntityList = changeRecentToGsFileMoudle();
                PhotoDetailDialog photoDetailDialog = new PhotoDetailDialog(RecentFileListActivity.this, gsFileEntityList, false);
                photoDetailDialog.show();
            }
        });


        bottomToolsView.setMoreListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converted before cancelSelectAll, because the conversion reads selectedList and
                // clearing the selection would leave nothing to convert.
                final List<GsFileModule.FileEntity> checkFile = changeRecentToGsFileMoudle();
                mAdapter.cancelSelectAll();
                bottomToolsView.showMorePopupwindow(false, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tvReName://重命名
                                // Only the first selected file is renamed, even if more are
                                // selected.
                                if (checkFile != null &&checkFile.size()>0) {
                                    GsFileModule.FileEntity file = checkFile.get(0);
                                    // The same rename as the row's own: GsUtil.renameFile asks for the name.
                                    GsUtil.renameFile(RecentFileListActivity.this, file, new GsResponseObject<String>() {
                                        @Override
                                        public void onSuccess(final String newName) {
                                            // The new name is applied on the UI thread, because it
                                            // changes recentFiles and the views.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    for (RecentFile recentFile : recentFiles) {
                                                        // Matched by uuid, since the FileEntity's Id was
                                                        // copied from RecentFile.uuid; every entry with that
                                                        // uuid gets the new name.
                                                        if (file.Id.equals(recentFile.uuid)) {
                                                            recentFile.FileName = newName;
                                                        }
                                                    }
                                                    mNotificationDatachange();
                                                    showToast(getString(R.string.rename_success));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(final String errorCode, String errorMessage) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // An errorCode of "-2" ends the rename with no
                                                    // toast. The selection is still cleared and the list
                                                    // still refreshed.
                                                    if (!"-2".equals(errorCode)) {
                                                        showToast(getString(R.string.rename_fail));
                                                    }
                                                    mAdapter.cancelSelectAll();
                                                    mNotificationDatachange();
                                                }
                                            });
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
            }
        });


       bottomToolsView.setShareListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<GsFileModule.FileEntity> checkFile = changeRecentToGsFileMoudle();
                mAdapter.cancelSelectAll();
                // Exactly one file can be shared; none or several selected shows the "only share
                // one" toast.
                if (checkFile.size() == 1) {
                    // If the file already has content on disk, its local path is filled in and the
                    // share confirmation appears directly; otherwise the user is asked to download
                    // it first.
                    String filePath = GsFile.getAllDataPath(checkFile.get(0));
                    if (FileUtil.isFileExistContent(filePath)) {
                        checkFile.get(0).localPath = filePath;
                        showShareDialog(checkFile.get(0));
                    } else {
                        new DeleteDialogTip(RecentFileListActivity.this, false, getString(R.string.share_need_download), new DeleteDialogTip.OnDoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(boolean sure, Dialog dialog, boolean isShowBox, boolean isCheckBox, boolean isGone) {
                                if (sure) {
                                    // showDialog checks localPath again and opens the download
                                    // ShareDialog when the file is not there.
                                    showDialog(checkFile.get(0));
                                } else {
                                    mAdapter.cancelSelectAll();
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } else {
                    showToast(getString(R.string.only_share_one));
                }
            }
        });
    }


    /**
     * Always reloads from the full read history, which drops any search filter in effect.
     */
    private void getData() {
        recentFiles.clear();
        List<RecentFile> readHistory = SearchLogic.getInstance().getReadHistory();

        recentFiles.addAll(readHistory);

        // With no history the no-data view is shown and setData is not called. The empty list
        // still reaches the adapter through notifyDataSetChanged.
        if (recentFiles.size() > 0) {
            mAdapter.setData(recentFiles);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.onDestory();
    }

    @Override
    public void onSelectChange(List<RecentFile> selectedList) {
        //选择器点击事件
        if (selectedList != null && selectedList.size() > 0) {
            toolsBarView.setSelectToolView(true);
        } else {
            toolsBarView.setSelectToolView(false);
        }
        bottomToolsView.setVisibility((selectedList == null || selectedList.size() <= 0) ? View.GONE : View.VISIBLE);

        // Stored after the views are updated; the download, delete, share and details actions
        // later read this field.
        this.selectedList = selectedList;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen when the view clicked is rl_back; any other id is ignored.
        switch (v.getId()) {
            case R.id.rl_back:
            finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_list;
    }
    @Override
    protected void onResume() {
        // The first resume only sets isShow. Each later resume clears the selection flag on every
        // item and empties selectedList through onSelectChange.
        super.onResume();
        if(isShow) {
            onSelectChange(new ArrayList<>());
            setAllSelectState(false);
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        }
        isShow = true;
    }

    /**
     * Sets the flag on the data objects only; the list is redrawn by whoever calls this.
     */
    public void setAllSelectState(Boolean select) {
        for (int i = 0; i < recentFiles.size(); i++) {
            recentFiles.get(i).setIsSelect(select);
        }
    }

    /**
     * Filters a fresh copy of the read history, not the current list, so each query starts from
     * the full history. String.contains is case-sensitive: "rep" matches "report.pdf" but not
     * "Report.pdf". Empty text matches every entry that has a name, and entries with a null name
     * never match.
     */
    public void searchLogic(String data) {
        List<RecentFile> searchList = new ArrayList<>();
        List<RecentFile> readHistory = SearchLogic.getInstance().getReadHistory();
        if (readHistory != null && readHistory.size()>0) {
            for (RecentFile recentFile : readHistory) {
                if (recentFile.FileName != null && recentFile.FileName.contains(data)) {
                    searchList.add(recentFile);
                }
            }
            recentFiles.clear();
            recentFiles.addAll(searchList);
            mNotificationDatachange();
        }else{
            recentFiles.clear();
            recentFiles.addAll(searchList);
            mNotificationDatachange();
        }
    }
    /**
     * Unlike getData, this also hides the no-data view when there are results, so a search can
     * switch between the empty and filled states.
     */
    private void mNotificationDatachange() {
        if (recentFiles.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
            mAdapter.setData(recentFiles);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
        mHandler.sendEmptyMessage(1);
    }

    public void showDialog(GsFileModule.FileEntity file) {
        // A file that already has content at localPath is shared right away. Otherwise ShareDialog
        // downloads it, and the callback shares the file for state 0 or 1 and shows a failure
        // toast for any other state.
        if (FileUtil.isFileExistContent(file.localPath)) {
            showShareDialog(file);
        } else {
            new ShareDialog(this, file, new DownloadCallBack() {
                @Override
                public void onDownloadCallBack(int state, GsFileModule.FileEntity fasFileEntity) {
                    if (state == 0) {
                        showShareDialog(fasFileEntity);
                    } else if (state == 1) {
                        showShareDialog(fasFileEntity);
                    } else {
                        showToast(getString(R.string.share_download_fail));
                    }
                }
            }).show();
        }
    }

    public void showShareDialog(final GsFileModule.FileEntity file) {
        // Sharing always asks for confirmation first; cancelling only closes the dialog.
        new DeleteDialogTip(this, false, getString(R.string.sure_share_des), new DeleteDialogTip.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean sure, Dialog dialog, boolean isShowBox, boolean isCheckBox, boolean isGone) {
                if (sure) {
                    ShareUtils.shareAllType(RecentFileListActivity.this,file);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Builds new FileEntity objects from the selection, with uuid becoming Id. No selection, or a
     * null selectedList, gives an empty list, never null.
     */
    public List<GsFileModule.FileEntity> changeRecentToGsFileMoudle() {
        List<GsFileModule.FileEntity> gsFileEntityList = new ArrayList<>();
        if (selectedList != null && selectedList.size() > 0) {
            for (RecentFile recentFile : selectedList) {
                GsFileModule.FileEntity file = new GsFileModule.FileEntity();
                file.Id = recentFile.uuid;
                file.FileName = recentFile.FileName;
                file.FileType = recentFile.FileType;
                file.FileSize = recentFile.FileSize;
                file.state = recentFile.state;
                file.FileSize = recentFile.FileSize;
                gsFileEntityList.add(file);
            }
        }

        return gsFileEntityList;
    }
}
