/*
 * Shows the audio files held in the shared data store and lets the user select them to delete,
 * download, rename, share or inspect. getData asks GsJniManager for the file list, copies the
 * store's entry under key "6" into items, and posts message 1 to mHandler, which redraws the list
 * and ends the refresh animation. Selection lives only in each FileEntity's isSelect flag; every
 * toolbar action reads it back through getCheckMusicList. Bar visibility is recomputed from those
 * flags by isHasCheck, changeBtnState and the two EventBus handlers. Data is fetched in init and
 * again on every onResume.
 */
package com.welvario.com.music;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.CallBack.ReNameFileCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.music.event.CheckEvent;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.dialog.PhotoDetailDialog;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.ui.video.RenameDialogTip;
import com.welvario.com.ui.view.MTextWatch;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.share.DownloadCallBack;
import com.welvario.com.utils.share.ShareDialog;
import com.welvario.com.utils.share.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MusicListActivity";
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MusicListAdapter mAdapter;

    /**
     * The same list instance is given to MusicListAdapter, so every update clears and refills it
     * in place and then calls notifyDataSetChanged; replacing the reference would detach it from
     * the adapter.
     */
    private ArrayList<FileEntity> items = new ArrayList<>();

    private Context mContext;
    private boolean isRefresh;
    private EditText searchContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @BindView(R.id.toolBarView)
    IncludeToolsBarView toolBarView;
    @BindView(R.id.bottomToolsView)
    IncludeBottomToolsView bottomToolsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding must precede init and setListener, because both touch the bound views straight
        // away.
        ButterKnife.bind(this);
        registerEventBus();
        from = getIntent().getStringExtra("from");
        // init has to run before setListener, since the select-all and cancel handlers call
        // mAdapter, which init creates.
        init();

        setListener();
    }



    @Override
    public void setListener() {
        super.setListener();
        toolBarView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBarView.getIbMore().setVisibility(View.INVISIBLE);
        //事件监听处理
        bottomToolsView.setDeleteListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection does nothing, so the dialog only opens with at least one file
                // chosen.
                final List<FileEntity> checkList = getCheckMusicList(items);
                if (checkList == null || checkList.size() == 0) {
                    return;
                }

                // The dialog is told whether any selected file exists locally. In multi-option
                // mode each checkbox drives its own deletion, so both can run. In single mode only
                // the remote copies are deleted. Cancelling clears every selection, and
                // mNotificationDataChange then hides the bottom bar.
                new DeleteDialogTip(MusicListActivity.this, hasLocalFile(checkList), null, new DeleteDialogTip.OnDoubleButtonClickListener() {

                    @Override
                    public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean localCheck, boolean remoteCheck,boolean isMultiOption) {
                        if (isConfirm) {
                            if (isMultiOption) {
                                if (localCheck) {
                                    deleteLocalList(checkList);
                                }
                                if (remoteCheck) {
                                    deleteRemoteFilesList(checkList);
                                }
                            } else {
                                deleteRemoteFilesList(checkList);
                            }
                        } else {
                            setSelectAll(false);
                            mNotificationDataChange();
                        }
                        dialog.dismiss();
                    }
                }).show();

            }
        });
        bottomToolsView.setDownLoadListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<FileEntity> checkList = getCheckMusicList(items);
                if (checkList == null || checkList.size() == 0) {
                    return;
                }
                StatService.trackCustomKVEvent(App.getInstance(), "index_audio_download", null);
                downloadSelectedFiles();
            }
        });

        searchContent = toolBarView.getSearchContent();
        // Each text change reruns searchLogic against the full cached list, not against the
        // already filtered items.
        searchContent.addTextChangedListener(new MTextWatch(MusicListActivity.this, searchContent, new MTextWatch.OnChangeText() {
            @Override
            public void onChange(String text) {
                StatService.trackCustomKVEvent(App.getInstance(), "index_audio_search", null);
                searchLogic(text);
            }
        }));

        // Marks every entry, then forces both bars into selection mode even if the list is empty.
        toolBarView.setTvSelectAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectAll(true);
                changeBtnState(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Leaves selection mode: clears every flag and hides the bottom bar and the selection top
        // bar.
        toolBarView.setTvCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolBarView.setSelectToolView(false);
                setSelectAll(false);
                changeBtnState(false);
                mAdapter.notifyDataSetChanged();
            }
        });
        bottomToolsView.setMoreListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<FileEntity> checkFile = getCheckMusicList(items);
                // The second argument is false when two or more files are selected and true for
                // zero or one. Rename then acts only on the first selected entry, and the dialog
                // is prefilled from FileUtil.getFileNameOnly of its name.
                bottomToolsView.showMorePopupwindow(false, checkFile.size() > 1 ? false : true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tvReName:
                                if (checkFile != null && checkFile.size() > 0) {
                                    final FileEntity fileEntity = checkFile.get(0);
                                    new RenameDialogTip(MusicListActivity.this, false, FileUtil.getFileNameOnly(fileEntity.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
                                        @Override
                                        public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, String rename) {
                                            if (isConfirm) {
                                                renameLogic(rename, fileEntity);
                                            } else {
                                                setSelectAll(false);
                                                mNotificationDataChange();
                                            }
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                                break;
                        }
                    }
                });

            }
        });
        bottomToolsView.setDetailListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Receives the current selection, which may be empty.
                PhotoDetailDialog detailDialog = new PhotoDetailDialog(MusicListActivity.this, getCheckMusicList(items), false);
                detailDialog.show();
            }
        });
        bottomToolsView.setShareListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs exactly one selected file. If the computed local path has content,
                // it is stored on the entity and sharing is confirmed directly. Otherwise the user
                // is asked first and showDialog handles the download.
                final List<FileEntity> checkFile = getCheckMusicList(items);
                if (checkFile.size() == 1) {
                    String localPath = GsFile.getAllDataPath(checkFile.get(0));
                    if (FileUtil.isFileExistContent(localPath)) {
                        checkFile.get(0).localPath = localPath;
                        showShareDialog(checkFile.get(0));
                    } else {
                        new DeleteDialogTip(MusicListActivity.this, false, getString(R.string.share_need_download), new DeleteDialogTip.OnDoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean localCheck, boolean remoteCheck, boolean isMultiOption) {
                                if (isConfirm) {
                                    showDialog(checkFile.get(0));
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
     * Rechecks entity.localPath. When it has no content, ShareDialog gets the entity and a
     * callback: status 0 or 1 both lead to the share confirmation, and any other status shows a
     * failure toast.
     */
    public void showDialog(final FileEntity fileEntity) {
        if (FileUtil.isFileExistContent(fileEntity.localPath)) {
            showShareDialog(fileEntity);
        } else {
            ShareDialog shareDialog = new ShareDialog(this, fileEntity, new DownloadCallBack() {
                @Override
                public void onDownloadCallBack(int lastStatus, FileEntity fileEntity) {
                    if (lastStatus == 0) {
                        showShareDialog(fileEntity);
                    } else if (lastStatus == 1) {
                        showShareDialog(fileEntity);
                    } else {
                        showToast(getString(R.string.share_download_fail));
                    }
                }
            });
            shareDialog.show();
        }

    }

    /**
     * Asks for confirmation and only then hands the entity to ShareUtils.shareAllType; cancelling
     * just closes the dialog.
     */
    public void showShareDialog(final FileEntity fileEntity) {
        new DeleteDialogTip(this, false, getString(R.string.sure_share_des), new DeleteDialogTip.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean localCheck, boolean remoteCheck, boolean isMultiOption) {
                if (isConfirm) {
                    ShareUtils.shareAllType(MusicListActivity.this, fileEntity);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shows a progress dialog that the callback stops. On failure, a toast is posted to the UI
     * thread and the list and selection are left as they were. On success, the entry with the same
     * Id takes the callback's newName and is deselected. The return value is always false.
     */
    private boolean renameLogic(final String newName, final FileEntity fileEntity) {
        MyProgressDialog.getDialogInstance(this);
        GsJniManager.getInstance().
                reNameRemoteFile(this, newName, items, fileEntity, new ReNameFileCallBack() {
                    @Override
                    public void onReNameCallBack(Boolean flag, String newName, String currentPath) {
                        MyProgressDialog.stopDialog();
                        if (flag) {
                            showToast(getResources().getString(R.string.rename_success));
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getResources().getString(R.string.rename_fail));
                                }
                            });
                            return;
                        }

                        // Matches by Id rather than by name, since the name is what just changed.
                        for (int i = 0; i < items.size(); i++) {
                            FileEntity photoEntity = items.get(i);
                            if (fileEntity.Id.equals(photoEntity.Id)) {
                                photoEntity.FileName = newName;
                                photoEntity.isSelect = false;
                                break;
                            }
                        }
                        mNotificationDataChange();
                    }
                });
        return false;
    }

    /**
     * Returns true as soon as any entry's local state from getLocalFileState(Id, 1) equals 3; an
     * empty list gives false.
     */
    public boolean hasLocalFile(List<FileEntity> checkFile) {
        for (int i = 0; i < checkFile.size(); i++) {
            FileEntity fileEntity = checkFile.get(i);
            int state = GsJniManager.getInstance().getLocalFileState(fileEntity.Id, 1);

            if (state == 3) {
                return true;
            }
        }
        return false;
    }


    /**
     * Filters the cached entry under key "6" by case-sensitive substring, skipping null names. An
     * empty keyword matches every named file because String.contains("") is true. If the module or
     * its list is missing, items is left untouched; an empty cached list empties items.
     */
    public void searchLogic(String keywords) {
        List<FileEntity> resultFiles = new ArrayList<>();
        GsFileModule gsFileModule = GsDataManager.getInstance().fileMaps.get(String.valueOf(6));
        if (gsFileModule == null) {
            return;
        }
        List<FileEntity> fileList = gsFileModule.fileList;
        if (fileList == null) {
            return;
        }
        if (fileList != null && fileList.size() > 0) {
            for (FileEntity fileEntity : fileList) {
                if (fileEntity.FileName != null && fileEntity.FileName.contains(keywords)) {
                    resultFiles.add(fileEntity);
                }
            }
            items.clear();
            items.addAll(resultFiles);
            mAdapter.notifyDataSetChanged();

        } else {
            items.clear();
            items.addAll(fileList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The loading dialog opened here is closed at the end of getData's callback. Load more is
     * disabled, so only pull-to-refresh reaches getData through the listener.
     */
    void init() {
        MyProgressDialog.getDialogInstance(mContext, mGetString(R.string.loading));
        getData();
        mAdapter = new MusicListAdapter(mContext, items, TAG);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                getData();
            }
        });
        // 加载更多
        mSmartRefreshLayout.setEnableLoadmore(false);

    }


    /**
     * Requests the file list with type 3. On success, copies the store's entry under key "6" into
     * items. For each entry whose download task state is 3 and whose file exists at
     * GsFile.getAllDataPath, it records localPath. Every other outcome clears items. Each branch
     * posts message 1, so the redraw and the end of the refresh animation happen on the handler's
     * thread.
     */
    void getData() {
        GsJniManager.getInstance().getFileByType(GPFManager.getUpLoadGpf(3), 3, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                if (response.bresult) {
                    if (GsDataManager.getInstance().fileMaps != null) {
                        GsFileModule gsFileModule = GsDataManager.getInstance().fileMaps.get(String.valueOf(6));
                        if (gsFileModule != null && gsFileModule.fileList != null) {
                            Log.d(TAG, "onResult: gsFileModule.fileList "+gsFileModule.fileList.size());
                            items.clear();
                            items.addAll(gsFileModule.fileList);
                            for (int i = 0; i < items.size(); i++) {
                                FileEntity photoEntity = items.get(i);
                                if (photoEntity != null) {
                                    String localPath = GsFile.getAllDataPath(photoEntity);
                                    int state = GsDownUploadManager.getInstance().getTaskState(photoEntity.Id);
                                    if (state == 3) {
                                        File file = new File(localPath);
                                        if (file.exists()) {
                                            photoEntity.localPath = localPath;
                                        }
                                    }
                                }
                            }
                            mHandler.sendEmptyMessage(1);
                        } else {
                            items.clear();
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        items.clear();
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    items.clear();
                    mHandler.sendEmptyMessage(1);
                }
                MyProgressDialog.stopDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Created at field initialisation on the activity's thread with the no-argument constructor,
     * so handleMessage runs on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Syncs the bars with the current selection, redraws, and ends both the refresh
                // and load-more animations whichever one started.
                case 1:
                    mNotificationDataChange();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadmore();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Whether it succeeds or fails, every selection is cleared and the list redrawn; no entries
     * are removed from items.
     */
    public void deleteLocalList(List<FileEntity> deleteList) {
        GsJniManager.getInstance().deleteLocalList(deleteList, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean flag, String error) {
                if (flag) {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_success));
                } else {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_fail));
                }
                changeCheck(false);
                mNotificationDataChange();
            }
        });

    }

    /**
     * Returns a new list of selected entries in display order; it is empty, never null, when
     * nothing is selected.
     */
    public List<FileEntity> getCheckMusicList(List<FileEntity> items) {
        List<FileEntity> checkedList = new ArrayList<>();
        for (FileEntity fileEntity : items) {
            if (fileEntity.isSelect) {
                checkedList.add(fileEntity);
            }
        }
        return checkedList;
    }


    /**
     * On success, each entity in the callback's list is removed via deleteDataImp, selections are
     * cleared and the list redrawn, and getData then reloads from the source. On failure, only the
     * selection is cleared.
     */
    public void deleteRemoteFilesList(final List<FileEntity> deleteList) {
        MyProgressDialog.getDialogInstance(this);
        GsJniManager.getInstance().deleteRemoteFilesList(deleteList, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean flag, final List<FileEntity> failDeleteList) {
                MyProgressDialog.stopDialog();
                if (flag) {
                    for (FileEntity entity : failDeleteList) {
                        deleteDataImp(entity);
                    }
                    changeCheck(false);
                    mNotificationDataChange();
                    getData();
                    showToast(mGetString(R.string.delete_success));
                } else {
                    showToast(mGetString(R.string.delete_fail));
                    changeCheck(false);
                    mNotificationDataChange();
                }

            }
        });
    }

    /**
     * Uses iterator.remove so entries can be dropped while looping without a
     * ConcurrentModificationException. Matching uses endsWith on FileName, so several entries can
     * be removed for one name.
     */
    public void deleteDataImp(FileEntity fileEntity) {
        Iterator<FileEntity> iterator = items.iterator();
        while (iterator.hasNext()) {
            FileEntity iteratorEntity = iterator.next();
            if (iteratorEntity.FileName.endsWith(fileEntity.FileName)) {
                iterator.remove();
            }
        }
    }


    /**
     * Sends the current selection. Every callback redraws the list, but only status 0 marks the
     * named file as finished.
     */
    public void downloadSelectedFiles() {
        GsJniManager.getInstance().downloadSelectedFiles(this, getCheckMusicList(items), new DownLoadFileCallBack() {
            @Override
            public void onDownLoadCallBack(int lastStatus, FileEntity downloadFile) {
                if (lastStatus == 0) {
                    downSuccess(downloadFile.FileName);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Finds the first entry whose name equals fileName exactly and sets progress to 100 and state
     * to 3, the same state getData treats as downloaded. An empty name or an empty list does
     * nothing.
     */
    private void downSuccess(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (fileName.equals(items.get(i).FileName)) {
                items.get(i).loadingProgress = 100;
                items.get(i).state = 3;
                break;
            }
        }
    }


    private String from;


    /**
     * A check event always shows the tools. An uncheck shows them only while some other entry is
     * still selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(CheckEvent event) {
        if (event.getCheck()) {
            changeBtnState(event.getCheck());
        } else {
            if (checkListState()) {
                changeBtnState(true);

            } else {
                changeBtnState(false);
            }
        }
    }

    /**
     * True if at least one entry in items is selected; an empty list gives false.
     */
    public Boolean checkListState() {
        for (FileEntity fileEntity : items) {
            if (fileEntity.isSelect) {
                return true;
            }
        }
        return false;
    }

    /**
     * One flag drives download and delete enablement, bottom bar visibility (VISIBLE or GONE) and
     * the top bar's selection mode together.
     */
    public void changeBtnState(Boolean flag) {
        bottomToolsView.setDownLoadCanClick(flag);
        bottomToolsView.setDeleteCanClick(flag);
        bottomToolsView.setVisibility(flag ? View.VISIBLE : View.GONE);
        toolBarView.setSelectToolView(flag);
    }

    /**
     * Besides answering, calls changeBtnState with the result, so calling it is enough to show or
     * hide the bars.
     */
    public boolean isHasCheck(List<FileEntity> list) {

        for (FileEntity fileEntity : list) {
            if (fileEntity.isSelect) {
                changeBtnState(fileEntity.isSelect);
                return true;
            }
        }
        changeBtnState(false);

        return false;
    }

    /**
     * The flag starts false, so an empty list returns false; a non-empty list returns true only
     * when every entry is selected.
     */
    public boolean isAllCheck(List<FileEntity> list) {
        Boolean isAllCheck = false;
        for (FileEntity fileEntity : list) {
            if (!fileEntity.isSelect) {
                return false;
            } else {
                isAllCheck = true;
            }
        }

        return isAllCheck;
    }

    /**
     * Only changes the flags; callers must redraw and update the bars themselves.
     */
    public void setSelectAll(Boolean flag) {
        for (FileEntity fileEntity : items) {
            if (flag) {
                fileEntity.isSelect = true;

            } else {
                fileEntity.isSelect = false;
            }
        }

    }


    /**
     * Recomputes bar state from the flags before redrawing, so any change to selection should go
     * through here.
     */
    public void mNotificationDataChange() {
        isHasCheck(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the entry at the event's position in items. When deselecting, isHasCheck already
     * updates the bars and the following changeBtnState applies the same value again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCheckEvent(ClickItemEvent event) {
        int position = event.getPosition();
        FileEntity fileEntity = items.get(position);
        if (fileEntity.isSelect) {
            fileEntity.isSelect = false;
            if (!isHasCheck(items)) {
                changeBtnState(false);
            } else {
                changeBtnState(true);
            }
        } else {
            fileEntity.isSelect = true;
            changeBtnState(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * init also calls getData, so a fresh start issues two requests; each return to the activity
     * reloads the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Sets every entry's flag to the given value without redrawing, the same effect as
     * setSelectAll.
     */
    public void changeCheck(boolean flag) {
        for (FileEntity fileEntity : items) {
            fileEntity.isSelect = flag;
        }
    }

}
