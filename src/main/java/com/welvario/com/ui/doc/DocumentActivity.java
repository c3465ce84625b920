/*
 * Shows the document files held in the shared file cache as a list, and lets the user open,
 * select, delete, rename, download, share and filter them by document type. The activity and its
 * adapter both work from the entities list: requestData or flushData refill it from the DOC_MAP_ID
 * module in GsDataManager, the item and toolbar handlers mark entries through their isSelect
 * flags, and each operation goes through GsJniManager with a callback. Those callbacks usually
 * clear the selection and then call mNotificationDataChange, which redraws the list and resets the
 * bottom tools and toolbar to match. initView must run before setListener because the listeners
 * are attached to views that initView looks up.
 */
package com.welvario.com.ui.doc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileOneCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.CallBack.GetLocalFileStateCallBack;
import com.welvario.com.controler.CallBack.ReNameFileCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.GsProgressDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.adapter.doc.DocumentListAdapter;
import com.welvario.com.ui.adapter.video.VideoListAdapter;
import com.welvario.com.ui.dialog.PhotoDetailDialog;
import com.welvario.com.ui.search.OpenFileUtils;
import com.welvario.com.ui.search.SearchHisActivity;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.ui.video.RenameDialogTip;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.MediaUtils;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.share.DownloadCallBack;
import com.welvario.com.utils.share.ShareDialog;
import com.welvario.com.utils.share.ShareUtils;
import com.welvario.com.viewimages.ViewImagesActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The DownUploadTask.DownUploadCallback methods below are all empty. Download results reach this
 * screen through the callback passed in downloadSelectedFiles.
 */
public class DocumentActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemChildClickListener, DownUploadTask.DownUploadCallback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolBarView)
    IncludeToolsBarView toolBarView;
    @BindView(R.id.bottomToolsView)
    IncludeBottomToolsView bottomToolsView;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    private GsProgressDialog mProgressDialog;
    /**
     * This is the single backing list for the screen. The same reference is handed to the adapter,
     * so every change made here is followed by a notify call on that adapter.
     */
    private List<FileEntity> entities = new ArrayList<>();
    private DocumentListAdapter documentListAdapter;
    private int pageNo = 0;
    private int pageSize = Integer.MAX_VALUE;
    ImageView btnBack;
    EditText editText;
    ImageButton ibMenu;
    private CustomPopWindow mPopWindow;
    /**
     * This becomes true after the first call to mNotificationDataChange. onResume uses it so that
     * the selection reset is skipped until the list has been shown once.
     */
    private boolean isShow = false;



    @Override
    public void onResult(int error_code, String error_msg, String strBody) {
    }

    @Override
    public void updateProgress(long countLen, long readLen, String pathName) {

    }

    @Override
    public void onStart(String fileName, String pathName) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_docment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView reads toolBarView and
        // recyclerview. Without the bind those fields are still null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();//界定变量初始化
        setListener();//事件监听
        processLogic();//数据逻辑
    }

    @Override
    public void initView() {
        super.initView();
        // btnBack, editText and ibMenu come from the toolbar here. setListener attaches handlers
        // to them, so it has to be called after this method.
        btnBack = toolBarView.getIvBack();
        editText = toolBarView.getSearchContent();
        ibMenu = toolBarView.getIbMore();
        toolBarView.setEditextNotUse();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        documentListAdapter = new DocumentListAdapter(this, entities);
        recyclerview.setAdapter(documentListAdapter);
        documentListAdapter.setOnItemChildClickListener(this);
        // Load-more is turned off. Pulling down to refresh is the only gesture that calls
        // requestData again.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void setListener() {
        super.setListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search box does not take text input, because setEditextNotUse is called on it. A tap
        // records a statistics event and opens SearchHisActivity with the TYPE extra set to "5".
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.trackCustomKVEvent(App.getInstance(), "index_doc_search", null);
                Intent intent = new Intent(DocumentActivity.this, SearchHisActivity.class);
                intent.putExtra("TYPE", "5");
                startActivity(intent);
            }
        });
        bottomToolsView.setDeleteListner(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The selection is copied before the dialog opens. The delete calls then act on
                // the files that were selected when the button was tapped.
                final List<FileEntity> selectLists = getCheckFile();
                // hasLocal is true if at least one selected file has local state 3. It is passed
                // to DeleteDialogTip together with a null message.
                boolean hasLocal = hasLocalFile(selectLists);
                new DeleteDialogTip(DocumentActivity.this, hasLocal, null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean localChecked, boolean remoteChecked, boolean optionShow) {
                        if (isConfirm) {
                            if (isConfirm) {
                                // If optionShow is set, the dialog's two checkboxes decide whether
                                // the local copy, the remote file, or both are deleted. Otherwise
                                // only the remote delete runs.
                                if (optionShow) {
                                    if (localChecked) {
                                        deleteLocalList(selectLists);

                                    }
                                    if (remoteChecked) {
                                        deleteRemoteFilesList(selectLists);
                                    }
                                } else {
                                    deleteRemoteFilesList(selectLists);
                                }
                            }

                            dialog.dismiss();
                        } else {
                            // On cancel every entry is deselected and the screen is refreshed,
                            // which also hides the bottom tools again.
                            changeCheck(false);
                            mNotificationDataChange();
                            dialog.dismiss();
                        }

                    }
                }).show();

            }
        });
        bottomToolsView.setDownLoadListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.trackCustomKVEvent(App.getInstance(), "index_doc_download", null);
                downloadSelectedFiles();
            }
        });
        ibMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopTopWithDarkBg();
            }
        });
        toolBarView.setTvSelectAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry is marked as selected. changeBtnState(true) enables download and
                // delete and switches the toolbar into select mode, and a full notify redraws all
                // the checkmarks.
                setSelectAll(true);
                changeBtnState(true);
                documentListAdapter.notifyDataSetChanged();
            }
        });
        toolBarView.setTvCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves select mode, clears every isSelect flag and hides the bottom
                // tools.
                toolBarView.setSelectToolView(false);
                setSelectAll(false);
                changeBtnState(false);
                documentListAdapter.notifyDataSetChanged();
            }
        });
        bottomToolsView.setMoreListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<FileEntity> fileEntities = getCheckFile();
                // The second argument is true when no more than one entry is selected. Inside the
                // menu, rename works only on the first selected entry.
                bottomToolsView.showMorePopupwindow(false, fileEntities.size() <= 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tvReName:
                                List<FileEntity> selectFile = getCheckFile();
                                if (selectFile != null && selectFile.size() > 0) {
                                    final FileEntity fileEntity = selectFile.get(0);
                                    // The dialog is pre-filled with the name returned by
                                    // FileUtil.getFileNameOnly. The callback passes the edited
                                    // text to the two-argument renameLogic.
                                    RenameDialogTip dialogTip = new RenameDialogTip(DocumentActivity.this, false, FileUtil.getFileNameOnly(fileEntity.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
                                        @Override
                                        public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, String putString) {
                                            if (isConfirm) {
                                                renameLogic(putString, fileEntity);
                                            } else {
                                                setSelectAll(false);
                                                mNotificationDataChange();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    dialogTip.show();
                                }
                                break;
                        }
                    }
                });
            }
        });
        bottomToolsView.setDetailListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileEntity> selectFile = getCheckFile();
                PhotoDetailDialog tipDialog = new PhotoDetailDialog(DocumentActivity.this, selectFile, false);
                tipDialog.show();
            }
        });
        bottomToolsView.setShareListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<FileEntity> selectFile = getCheckFile();
                if (selectFile.size() == 1) {
                    // Sharing is allowed only for exactly one selected file. If its data path
                    // already has content, localPath is set to that path and the share
                    // confirmation is shown right away. Otherwise the user is first asked to
                    // confirm a download, reusing DeleteDialogTip with the share_need_download
                    // message.
                    String path = GsFile.getAllDataPath(selectFile.get(0));
                    boolean isDownload = FileUtil.isFileExistContent(path);
                    if (isDownload) {
                        selectFile.get(0).localPath = path;
                        showShareDialog(selectFile.get(0));
                    } else {
                        DeleteDialogTip deleteDialogTip = new DeleteDialogTip(DocumentActivity.this, false, getString(R.string.share_need_download), new DeleteDialogTip.OnDoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean localChecked, boolean remoteChecked, boolean optionShow) {
                                if (isConfirm) {
                                   showDialog(selectFile.get(0));
                                }
                                dialog.dismiss();
                            }
                        });
                        deleteDialogTip.show();
                    }
                } else {
                    // Selecting zero files or two or more both fall through to this toast.
                    showToast(getString(R.string.only_share_one));
                }

            }
        });

    }

    /**
     * Shares directly if the entity's localPath already has content. Otherwise it opens a
     * ShareDialog that fetches the file. Result codes 0 and 1 both go on to the share
     * confirmation, and any other code shows a failure toast.
     */
    public void showDialog(FileEntity entity){

        if (FileUtil.isFileExistContent(entity.localPath)) {
            showShareDialog(entity);
        } else {
            ShareDialog dialog = new ShareDialog(this, entity, new DownloadCallBack() {
                @Override
                public void onDownloadCallBack(int resultCode, FileEntity fileEntity) {
                    if (resultCode == 0) {
                        showShareDialog(fileEntity);
                    } else if(resultCode == 1){
                        showShareDialog(fileEntity);
                    }else{
                        showToast(getString(R.string.share_download_fail));
                    }
                }
            });
            dialog.show();
        }

    }


    /**
     * Asks for confirmation with the sure_share_des text, reusing DeleteDialogTip.
     * ShareUtils.shareAllType runs only if the user confirms.
     */
    public void showShareDialog(final FileEntity fileEntity) {
        DeleteDialogTip dialogTip = new DeleteDialogTip(this, false, getString(R.string.sure_share_des), new DeleteDialogTip.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean localChecked, boolean remoteChecked, boolean optionShow) {
                if (isConfirm) {
                    ShareUtils.shareAllType(DocumentActivity.this, fileEntity);
                }
                dialog.dismiss();
            }
        });
        dialogTip.show();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Only onRefresh resets pageNo. Both handlers call requestData with fixed arguments, so
        // they load the same data.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 0;
                requestData();
            }
        });
        // The progress dialog opened here, and in the other operations below, is closed by
        // MyProgressDialog.stopDialog at the top of each callback.
        MyProgressDialog.getDialogInstance(this);
        requestData();

    }

    public void requestData() {
        // The result list is not read from responseBean. When bresult is true, the entities are
        // copied from the DOC_MAP_ID module in GsDataManager's fileMaps.
        GsJniManager.getInstance().getFileByType(4, 2, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse responseBean) {
                // Both the progress dialog and the refresh animation are stopped before the result
                // is checked, so failures end them as well.
                MyProgressDialog.stopDialog();
                finishRefresh();
                // Every other path, whether the request failed, fileMaps is null, or the module or
                // its list is missing, empties the list. That shows the no-data placeholder
                // instead of leaving stale rows on screen.
                if (responseBean.bresult) {
                    if (GsDataManager.getInstance().fileMaps != null) {
                        GsFileModule fileModule = GsDataManager.getInstance().fileMaps.get(Constants.DOC.DOC_MAP_ID);
                        if (fileModule != null && fileModule.fileList != null) {
                            entities.clear();
                            entities.addAll(fileModule.fileList);
                            mNotificationDataChange();
                        } else {
                            entities.clear();
                            mNotificationDataChange();
                        }
                    } else {
                        entities.clear();
                        mNotificationDataChange();
                    }
                } else {
                    entities.clear();
                    mNotificationDataChange();
                }
            }
        });
    }

    /**
     * Both are ended because the same requestData serves load-more and refresh, and the callback
     * does not know which one started it.
     */
    public void finishRefresh() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, final int position) {
        FileEntity fileEntity = entities.get(position);
        if (view.getId() == R.id.rl_content) {
            clickItemLogic(adapter, holder, view, position);
        } else if (view.getId() == R.id.iv_flag) {
            //选择

            if (fileEntity.isSelect) {
                fileEntity.isSelect = false;
                // After a deselect, the bottom tools stay visible only if some other entry is
                // still selected. For example, with two selected and one cleared, isHasCheck finds
                // the other one and the tools stay on.
                if (!isHasCheck(entities)) {
                    changeBtnState(false);
                } else {
                    changeBtnState(true);
                }
            } else {
                fileEntity.isSelect = true;
                changeBtnState(true);
            }
            // Only this row is redrawn, because only its checkmark changed.
            adapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.bt_delete) {
            //删除
            fileEntity.getState(new GetLocalFileStateCallBack() {
                @Override
                public void onLocalFileState(int state) {
                    // Local and remote choices are offered only when this entry's local state is
                    // 3, the value downSuccess sets after a download. For any other state
                    // optionShow is expected to be false, so only the remote delete runs.
                    DeleteDialogTip dialogTip = new DeleteDialogTip(getContext(), state == 3 ? true : false, null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean localChecked, boolean remoteChecked, boolean optionShow) {
                            if (isConfirm) {
                                if (optionShow) {
                                    if (localChecked) {
                                        // deleteLocalList takes a list, so the single entity is
                                        // wrapped in a new one-item list.
                                        List<FileEntity> selectList = new ArrayList<>();
                                        selectList.add(fileEntity);
                                        deleteLocalList(selectList);

                                    }
                                    if (remoteChecked) {
                                        deleteRemoteFilesOfOne(fileEntity, position, holder);
                                    }
                                } else {
                                    deleteRemoteFilesOfOne(fileEntity, position, holder);
                                }
                            } else {
                                // On cancel the selection is cleared and the swipe menu is closed,
                                // so the row does not stay open after the dialog is gone.
                                setSelectAll(false);
                                mNotificationDataChange();
                                ((SwipeMenuLayout) holder.itemView).quickClose();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialogTip.show();
                }
            });


        } else if (view.getId() == R.id.bt_rename) {
            RenameDialogTip dialogTip = new RenameDialogTip(DocumentActivity.this, false, FileUtil.getFileNameOnly(fileEntity.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
                @Override
                public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, String putString) {
                    if (isConfirm) {
                        // The four-argument renameLogic updates this row directly by its position.
                        // The swipe menu is closed whether the user confirmed or cancelled.
                        renameLogic(putString, fileEntity, position, holder);
                    } else {
                        setSelectAll(false);
                        mNotificationDataChange();
                    }
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    dialog.dismiss();
                }
            });
            dialogTip.show();
        }
    }

    /**
     * Sets isShow and re-runs isHasCheck, which shows or hides the bottom tools and the select
     * toolbar as a side effect. It then switches the no-data placeholder and redraws every row.
     */
    public void mNotificationDataChange() {
        isShow = true;
        isHasCheck(entities);
        if (entities != null && entities.size() != 0) {
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
        }
        documentListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // When the user comes back from another screen, any leftover selection is cleared so the
        // tools bar does not stay open. This happens only after the list has been shown once.
        if(isShow){
            setSelectAll(false);
            mNotificationDataChange();
        }
        super.onResume();
    }

    public void clickItemLogic(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        // The tapped entry is added to the recent files before it is opened.
        FileEntity fileItem = entities.get(position);
        if (fileItem != null) {
            FileUtils.addRecentFiles(fileItem);
        }
        if (FileUtils.isVideo(fileItem.FileName)) {
            // All video entries are gathered in list order and their isClickItem flags are
            // cleared, then only the tapped one is flagged. MediaUtils.playVideo gets the whole
            // set with the tapped item marked. Music follows the same steps below.
            ArrayList<FileEntity> videos = new ArrayList<>();
            for (int k = 0; k < entities.size(); k++) {
                if (FileUtils.isVideo(entities.get(k).FileName)) {
                    entities.get(k).isClickItem = false;
                    videos.add(entities.get(k));
                }
            }
            fileItem.isClickItem = true;
            MediaUtils.playVideo(DocumentActivity.this, videos);
        } else if (FileUtils.isMusic(fileItem.FileName)) {
            ArrayList<FileEntity> orgMusics = new ArrayList<>();
            for (int k = 0; k < entities.size(); k++) {
                if (FileUtils.isMusic(entities.get(k).FileName)) {
                    entities.get(k).isClickItem = false;
                    orgMusics.add(entities.get(k));
                }
            }
            fileItem.isClickItem = true;
            MediaUtils.playMusics(DocumentActivity.this, orgMusics);
        } else if (FileUtils.isPhoto(fileItem.FileName)) {
            Intent intent = new Intent(DocumentActivity.this, ViewImagesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The viewer receives every photo in the list, not only the selected ones, along with
            // the tapped file's Id in FILEID.
            intent.putExtra("msgOPicUrls", getCheckPic());
            intent.putExtra("FILEID", fileItem.Id);
            startActivity(intent);
        } else {
            /***
             * 点击其他类型文件打开
             */
            OpenFileUtils.openFile(getContext(), fileItem);

        }
    }

    /****
     * 获取集合中的图片
     *
     * @return
     */
    public ArrayList<FileEntity> getCheckPic() {
        // Collects every entry whose name FileUtils.isPhoto accepts, keeping list order. The
        // isSelect flags are not checked, and the result is empty when there are no photos.
        ArrayList<FileEntity> tempList = new ArrayList<>();
        for (FileEntity orgFile : entities) {
            if (FileUtils.isPhoto(orgFile.FileName)) {
                tempList.add(orgFile);
            }
        }
        return tempList;
    }

    /**
     * This version is used by the swipe-menu rename. On success it writes the returned name into
     * the entity, clears its selection and redraws only the given position. On failure the toast
     * is posted through runOnUiThread. The method returns false without waiting for the result.
     */
    private boolean renameLogic(String putString, final FileEntity fileEntity, final int position, final BaseRecyclerAdapter.ViewHolder holder) {
        MyProgressDialog.getDialogInstance(DocumentActivity.this);
        GsJniManager.getInstance().reNameRemoteFile(this, putString, entities, fileEntity, new ReNameFileCallBack() {
            @Override
            public void onReNameCallBack(Boolean bresult, String fileName, String detailMsg) {
                MyProgressDialog.stopDialog();
                if (bresult) {
                    showToast(getResources().getString(R.string.rename_success));
                    fileEntity.FileName = fileName;
                    fileEntity.isSelect = false;
                    documentListAdapter.notifyItemChanged(position);
                    // The swipe menu is closed here only when the holder is a
                    // VideoListAdapter.PortViewHolder.
                    if (holder != null && holder instanceof VideoListAdapter.PortViewHolder) {
                        ((SwipeMenuLayout) ((VideoListAdapter.PortViewHolder) holder).itemView).quickClose();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getResources().getString(R.string.rename_fail));
                        }
                    });
                }
            }
        });
        return false;
    }


    /**
     * This version is used by the rename in the more menu, which has no row position. It finds the
     * entity by Id, updates the first match and then redraws the whole list.
     */
    private boolean renameLogic(String putString, final FileEntity fileEntity) {
        MyProgressDialog.getDialogInstance(DocumentActivity.this);
        GsJniManager.getInstance().reNameRemoteFile(this, putString, entities, fileEntity, new ReNameFileCallBack() {
            @Override
            public void onReNameCallBack(Boolean bresult, String fileName, String detailMsg) {
                MyProgressDialog.stopDialog();
                if (bresult) {
                    showToast(getResources().getString(R.string.rename_success));
                    for (int k = 0; k < entities.size(); k++) {
                        FileEntity fileItem = entities.get(k);
                        if (fileEntity.Id.equals(fileItem.Id)) {
                            fileItem.FileName = fileName;
                            fileItem.isSelect = false;
                            break;
                        }
                    }
                    documentListAdapter.notifyDataSetChanged();

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getResources().getString(R.string.rename_fail));
                        }
                    });
                }
            }
        });
        return false;
    }

    public void deleteLocalList(List<FileEntity> fileList) {
        MyProgressDialog.getDialogInstance(DocumentActivity.this);
        // The outcome affects only the toast. Either way the selection is cleared and the list
        // refreshed. Entries are not removed from the list, because the remote file is still
        // there.
        GsJniManager.getInstance().deleteLocalList(fileList, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean result, String detail) {
                MyProgressDialog.stopDialog();
                if (result) {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_success));
                } else {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_fail));
                }
                changeCheck(false);
                mNotificationDataChange();
            }
        });
    }

    public void deleteRemoteFilesList(List<FileEntity> fileList) {
        MyProgressDialog.getDialogInstance(DocumentActivity.this);
        GsJniManager.getInstance().deleteRemoteFilesList(fileList, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean result, List<FileEntity> list) {
                MyProgressDialog.stopDialog();
                if (result) {
                    for (FileEntity fileEntity : list) {
                        deleteDataImp(fileEntity);
                    }
                    changeCheck(false);
                    mNotificationDataChange();
                    requestData();
                    showToast(mGetString(R.string.delete_success));
                } else {
                    showToast(mGetString(R.string.delete_fail));
                    changeCheck(false);
                    mNotificationDataChange();
                }
            }
        });
    }

    public void deleteRemoteFilesOfOne(final FileEntity fileEntity, final int position, final BaseRecyclerAdapter.ViewHolder holder) {
        MyProgressDialog.getDialogInstance(DocumentActivity.this);
        GsJniManager.getInstance().deleteRemoteFileOfOne(fileEntity, new DeleteRemoteFileOneCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean result, FileEntity fileEntity) {
                MyProgressDialog.stopDialog();
                if (result) {
                    // Removes the entry by the position captured when the row was tapped. For
                    // example, with five rows and position 2, the list drops to four before
                    // requestData reloads it.
                    entities.remove(position);
                    if (holder instanceof VideoListAdapter.PortViewHolder) {
                        ((SwipeMenuLayout) ((VideoListAdapter.PortViewHolder) holder).itemView).quickClose();
                    }
                    changeCheck(false);
                    mNotificationDataChange();
                    requestData();
                    showToast(fileEntity.FileName + mGetString(R.string.delete_success));
                } else {
                    changeCheck(false);
                    mNotificationDataChange();
                    showToast(fileEntity.FileName + mGetString(R.string.delete_fail));
                }
            }
        });
    }

    /**
     * Downloads every selected file. Each time the callback reports errorCode 0, downSuccess marks
     * that entry as done. On any code the selection is cleared and the list redrawn.
     */
    public void downloadSelectedFiles() {
        List<FileEntity> selectList = getCheckFile();
        GsJniManager.getInstance().downloadSelectedFiles(this, selectList, new DownLoadFileCallBack() {
            @Override
            public void onDownLoadCallBack(int errorCode, FileEntity fileEntity) {
                if (errorCode == 0) {
                    downSuccess(fileEntity.FileName);
                }
                changeCheck(false);
                mNotificationDataChange();
            }
        });
    }

    /**
     * Marks the first entry whose FileName equals the given name, setting loadingProgress to 100
     * and state to 3. It returns early for an empty name or an empty list, and does nothing if no
     * name matches.
     */
    private void downSuccess(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        if (entities == null || entities.size() == 0) {
            return;
        }
        for (int k = 0; k < entities.size(); k++) {
            if (fileName.equals(entities.get(k).FileName)) {
                entities.get(k).loadingProgress = 100;
                entities.get(k).state = 3;
                return;
            }
        }
    }

    /**
     * Removes every entry whose FileName ends with the given FileName, not only exact matches. For
     * "a.pdf", both "a.pdf" and "data.pdf" are removed. An Iterator is used so removing during the
     * loop does not throw ConcurrentModificationException.
     */
    public void deleteDataImp(FileEntity fileEntity) {
        Iterator<FileEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            FileEntity value = iterator.next();
            if (value.FileName.endsWith(fileEntity.FileName)) {
                iterator.remove();
            }
        }
    }

    /**
     * Sets isSelect on every entry, just like setSelectAll. The caller must call
     * mNotificationDataChange afterwards to redraw.
     */
    public void changeCheck(Boolean isChecked) {
        Iterator<FileEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            FileEntity value = iterator.next();
            value.isSelect = isChecked;
        }
    }

    /**
     * Returns true at the first selected entry and enables the bottom tools. If none is selected,
     * including an empty list, it disables them and returns false. Callers depend on this side
     * effect on the buttons.
     */
    public boolean isHasCheck(List<FileEntity> list) {
        Boolean isHasCheck = false;
        Iterator<FileEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            FileEntity value = iterator.next();
            if (value.isSelect) {
                changeBtnState(value.isSelect);
                isHasCheck = true;
                return isHasCheck;
            }
        }
        changeBtnState(false);
        return isHasCheck;
    }

    public void changeBtnState(Boolean isEnable) {
        bottomToolsView.setDownLoadCanClick(isEnable);
        bottomToolsView.setDeleteCanClick(isEnable);
        // The bottom tools bar is shown only while something is enabled. Passing false hides it
        // completely instead of just greying it out.
        bottomToolsView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        toolBarView.setSelectToolView(isEnable);


    }

    /**
     * Asks GsJniManager for each entry's state, using its Id and 1, and stops at the first state
     * 3. Returns false for an empty list.
     */
    public boolean hasLocalFile(List<FileEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            FileEntity entity = list.get(i);
            int state = GsJniManager.getInstance().getLocalFileState(entity.Id, 1);

            if (state == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list with the selected entries in display order, or an empty list if none are
     * selected. Changes to that list do not change entities.
     */
    public List<FileEntity> getCheckFile() {
        List<FileEntity> list = new ArrayList<>();
        Iterator<FileEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            FileEntity value = iterator.next();
            if (value.isSelect) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Returns true only for a non-empty list in which every entry is selected. An empty list keeps
     * the starting false value.
     */
    public boolean isAllCheck(List<FileEntity> list) {

        Boolean isAllCheck = false;
        Iterator<FileEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            FileEntity value = iterator.next();
            if (!value.isSelect) {
                return false;
            } else {
                isAllCheck = true;
            }
        }
        return isAllCheck;
    }

    private void showPopTopWithDarkBg() {
        // handleLogic attaches the menu handlers to the inflated view before the popup is built
        // around it.
        View contentView = LayoutInflater.from(DocumentActivity.this).inflate(R.layout.document_list_pop_menu, null);
        handleLogic(contentView);
        int width = getResources().getDimensionPixelSize(R.dimen.common_measure_400dp);
        // The popup spans the full screen width. Its height comes from the common_measure_400dp
        // dimension, even though that variable is named width. It dims the background to 0.7 alpha
        // and drops down under ibMenu.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(DocumentActivity.this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .size(DensityUtils.getScreenWidth(this), width)
                .create()
                .showAsDropDown(ibMenu, 0, 0);
    }

    private void handleLogic(View contentView) {
        // One listener serves all six menu items. It dismisses the popup first and then maps the
        // tapped id to a type key. tvWorld maps to "word".
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tvAll:
                        flushData("all");
                        break;
                    case R.id.tvExcel:
                        flushData("excel");
                        break;
                    case R.id.tvPpt:
                        flushData("ppt");
                        break;
                    case R.id.tvPdf:
                        flushData("pdf");
                        break;
                    case R.id.tvTxt:
                        flushData("txt");
                        break;
                    case R.id.tvWorld:
                        flushData("word");
                        break;

                }
            }
        };
        contentView.findViewById(R.id.tvAll).setOnClickListener(listener);
        contentView.findViewById(R.id.tvExcel).setOnClickListener(listener);
        contentView.findViewById(R.id.tvPdf).setOnClickListener(listener);
        contentView.findViewById(R.id.tvPpt).setOnClickListener(listener);
        contentView.findViewById(R.id.tvWorld).setOnClickListener(listener);
        contentView.findViewById(R.id.tvTxt).setOnClickListener(listener);
    }

    /**
     * Rebuilds the visible list from the full cached DOC_MAP_ID list, so choosing a second filter
     * does not narrow the first one's result. A key that is not recognised leaves typeCode at -1,
     * which matches no case and leaves the list unchanged.
     */
    private void flushData(String type) {
        List<FileEntity> list = new ArrayList<>();
        GsFileModule fileModule = GsDataManager.getInstance().fileMaps != null
                ? GsDataManager.getInstance().fileMaps.get(Constants.DOC.DOC_MAP_ID) : null;
        // 数据尚未加载时按空列表处理
        if (fileModule != null && fileModule.fileList != null) {
            list.addAll(fileModule.fileList);
        }
        int typeCode = -1;
        // The string key is turned into a code first. For example, "pdf" becomes 3, which keeps
        // only the entries that DocUtils.isPdf accepts for their FileName and FileType.
        switch (type) {
            case "all":
                typeCode = 0;
                break;
            case "word":
                typeCode = 1;
                break;
            case "excel":
                typeCode = 2;
                break;
            case "pdf":
                typeCode = 3;
                break;
            case "ppt":
                typeCode = 4;
                break;
            case "txt":
                typeCode = 5;
                break;
        }
        switch (typeCode) {
            // "all" restores the whole cached list with no filter. If the cache is empty, this
            // shows the no-data placeholder.
            case 0:
                entities.clear();
                entities.addAll(list);
                mNotificationDataChange();
                break;
            case 1:
                entities.clear();
                // fileEntity is declared once here and reused by the later cases, which share the
                // switch's scope.
                FileEntity fileEntity;
                for (int i = 0; i < list.size(); i++) {
                    fileEntity = list.get(i);
                    if (DocUtils.isWord(fileEntity.FileName, fileEntity.FileType)) {
                        entities.add(fileEntity);
                    }
                }
                mNotificationDataChange();
                break;
            case 2:
                entities.clear();
                for (int i = 0; i < list.size(); i++) {
                    fileEntity = list.get(i);
                    if (DocUtils.isExcel(fileEntity.FileName, fileEntity.FileType)) {
                        entities.add(fileEntity);
                    }
                }
                mNotificationDataChange();
                break;
            case 3:
                entities.clear();
                for (int i = 0; i < list.size(); i++) {
                    fileEntity = list.get(i);
                    if (DocUtils.isPdf(fileEntity.FileName, fileEntity.FileType)) {
                        entities.add(fileEntity);
                    }
                }
                mNotificationDataChange();
                break;
            case 4:
                entities.clear();
                for (int i = 0; i < list.size(); i++) {
                    fileEntity = list.get(i);
                    if (DocUtils.isPpt(fileEntity.FileName, fileEntity.FileType)) {
                        entities.add(fileEntity);
                    }
                }
                mNotificationDataChange();
                break;
            case 5:
                entities.clear();
                for (int i = 0; i < list.size(); i++) {
                    fileEntity = list.get(i);
                    if (DocUtils.isTxt(fileEntity.FileName, fileEntity.FileType)) {
                        entities.add(fileEntity);
                    }
                }
                mNotificationDataChange();
                break;

        }
    }

    /**
     * Sets every entry's isSelect to the given value without redrawing. Callers follow it with
     * notifyDataSetChanged or mNotificationDataChange.
     */
    public void setSelectAll(Boolean isSelect) {
        Iterator<FileEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            FileEntity value = iterator.next();
            if (isSelect) {
                value.isSelect = true;
            } else {
                value.isSelect = false;
            }
        }
    }

}
