/*
 * Shows the cached video list in a RecyclerView that switches between a two-column grid and a
 * one-item-per-row list. From that list the user can play, select, search, rename, delete,
 * download, share and inspect entries. The fileEntities list feeds the adapter: getData,
 * searchLogic and the delete callbacks clear, refill or edit it in place, then call
 * mNotificationDatachange, which syncs the selection toolbars before redrawing. Remote and local
 * operations go through GsJniManager with callbacks, and the rename and delete calls show a
 * progress dialog first and stop it in their callback. After each load a background runnable
 * fetches thumbnails and reports each finished row through a weakly referenced Handler, which
 * redraws that row.
 */
package com.welvario.com.ui.video;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileOneCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.CallBack.GetLocalFileStateCallBack;
import com.welvario.com.controler.CallBack.ReNameFileCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPoolImage;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.adapter.video.VideoListAdapter;
import com.welvario.com.ui.dialog.PhotoDetailDialog;
import com.welvario.com.ui.view.GridSpacingItemDecoration;
import com.welvario.com.ui.view.MTextWatch;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.MediaUtils;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.share.DownloadCallBack;
import com.welvario.com.utils.share.ShareDialog;
import com.welvario.com.utils.share.ShareUtils;
import com.welvario.com.video.RetriveThumbRunnable;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.stat.StatService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 视频模块的列表展示，类似相册一样的上线拉刷新 和搜索功能
 */
public class MainVideoActivity extends BaseActivity implements RetriveThumbRunnable.OnRetriveThumbFinishListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bottomToolsView)
    IncludeBottomToolsView bottomToolsView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built over fileEntities in initView, so the positions it reports to click listeners are
     * indices into that list.
     */
    VideoListAdapter pagingAdapter;
    @BindView(R.id.toolBarView)
    IncludeToolsBarView toolBarView;
    /**
     * Rows on screen. It is handed to the adapter in initView and afterwards only cleared,
     * refilled or edited in place, never reassigned.
     */
    private List<GsFileModule.FileEntity> fileEntities = new ArrayList<>();
    private Integer pageSize = 10;
    private Integer pageNo = 1;
    /**
     * Message code for thumbnail-ready messages. MyHandler does not check the what value and only
     * reads arg1.
     */
    private static final int REFRESH_THUMB = 13059;
    private RetriveThumbRunnable mRetriveThumbRunnable;
    /**
     * Static and replaced on every onCreate. The weak reference inside lets a pending message find
     * the activity already collected, in which case the message is dropped.
     */
    private static MyHandler mHandler;
    public static final int LIST_TYPE = 1; //item展示list类型
    public static final int GRID_TYPE = 2; //item展示grid类型
    /**
     * Current layout mode. getData and changeType also stamp it onto each entry through
     * setShowType.
     */
    private int currentShowType = GRID_TYPE;
    GridLayoutManager layoutManager; //grid布局
    /**
     * Span size each row takes in the two-column grid, set by changeType: 1 puts two items on a
     * row, 2 puts one. It starts at 0, but no span lookup is installed until changeType first
     * runs.
     */
    int count = 0;
    private GridSpacingItemDecoration itemDecoration; //自定义装饰器
    private Boolean isAllSelect = false;

    /**
     * Redraws one adapter row per message, using arg1 as the row index.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MainVideoActivity> mAct;

        public MyHandler(MainVideoActivity out) {
            mAct = new WeakReference<MainVideoActivity>(out);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainVideoActivity out = mAct.get();
            if (null != out) {
                // arg1 holds the type argument passed to onRetriveThumbFinish, which is used here
                // as the adapter position.
                out.pagingAdapter.notifyItemChanged(msg.arg1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mHandler = new MyHandler(this);
        // Must follow ButterKnife.bind, because initView reads the bound views.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_video;
    }

    @Override
    public void initView() {
        pagingAdapter = new VideoListAdapter(this, fileEntities);
        // Two columns, vertical; changeType later changes only the span each item takes, not the
        // column count.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        // A 7dp gap converted to pixels for the screen density. changeType removes and re-adds
        // this same decoration object.
        itemDecoration = new GridSpacingItemDecoration(2, DensityUtils.dip2px(this, 7f), true);
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(pagingAdapter);
        setListener();
        // processLogic opens the progress dialog that getData's callback dismisses; the list
        // itself is loaded from onResume, which runs after onCreate.
        processLogic();
        // Runs against the still empty list, so no entry is selected and the bottom tools start
        // hidden.
        mNotificationDatachange();
    }

    @Override
    public void setListener() {
        toolBarView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bottomToolsView.setDeleteListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is captured when delete is tapped. hasLocalFile decides whether
                // the dialog offers a local-delete choice: only when at least one selected file
                // reports local state 3.
                List<GsFileModule.FileEntity> selectLists = getCheckVideoList(fileEntities);
                new DeleteDialogTip(MainVideoActivity.this, hasLocalFile(selectLists), null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(boolean yesOrNo, Dialog dialog, boolean hasLocalDevice, boolean hasRemote, boolean has_options_cb) {
                        if (yesOrNo) {
                            if (yesOrNo) {
                                // With has_options_cb true, the local and remote choices are
                                // applied separately and both may run; otherwise only the remote
                                // deletion runs.
                                if (has_options_cb) {
                                    if (hasLocalDevice) {
                                        deleteLocalList(selectLists);
                                    }
                                    if (hasRemote) {
                                        deleteRemoteFilesList(selectLists);
                                    }
                                } else {
                                    deleteRemoteFilesList(selectLists);
                                }
                            }
                            dialog.dismiss();
                        } else {
                            // Cancel clears every selection and redraws, which also hides the
                            // bottom tools.
                            changeCheck(false);
                            mNotificationDatachange();
                            dialog.dismiss();
                        }
                    }
                }).show();
            }
        });
        bottomToolsView.setDownLoadListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a custom analytics event, then downloads every selected entry.
                StatService.trackCustomKVEvent(App.getInstance(), "index_video_download", null);
                downloadSelectedFiles();
            }
        });

        // The same field feeds the search button below and the text watcher further down.
        EditText editView = toolBarView.getSearchContent();
        toolBarView.getIvSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.trackCustomKVEvent(App.getInstance(), "index_video_search", null);
                searchLogic(editView.getText().toString());
            }
        });

        pagingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                // Every entry's isClickItem is cleared so only the tapped one is flagged when the
                // whole list goes to the player; the tapped entry is also added to the recent
                // files.
                for (int i = 0; i < fileEntities.size(); i++) {
                    GsFileModule.FileEntity fileEntity = fileEntities.get(i);
                    fileEntity.isClickItem = false;
                }
                GsFileModule.FileEntity lists = fileEntities.get(position);
                FileUtils.addRecentFiles(lists);
                lists.isClickItem = true;
                playVideo(fileEntities);
            }
        });
        pagingAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                // Child clicks reset the same flag, then branch on which view in the row was
                // tapped.
                for (int i = 0; i < fileEntities.size(); i++) {
                    fileEntities.get(i).isClickItem = false;
                }
                GsFileModule.FileEntity fileEntity = fileEntities.get(position);
                fileEntity.isClickItem = true;
                if (view.getId() == R.id.llParent) {
                    playVideo(fileEntities);
                } else if (view.getId() == R.id.llCheck) {
                    // Unchecking re-scans the list so the tools stay visible while any other entry
                    // is still selected; checking always enables them.
                    if (fileEntity.isSelect) {
                        fileEntity.isSelect = false;
                        if (!isHasCheck(fileEntities)) {
                            changeBtnState(false);
                        } else {
                            changeBtnState(true);
                        }
                    } else {
                        fileEntity.isSelect = true;
                        changeBtnState(true);
                    }
                    // Only this row is redrawn; the toolbars were already updated through
                    // changeBtnState above.
                    adapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.btnDel) {
                    // The local state arrives through a callback. State 3 turns on the
                    // local-delete choice for this single entry.
                    fileEntity.getState(new GetLocalFileStateCallBack() {
                        @Override
                        public void onLocalFileState(int state) {
                            new DeleteDialogTip(getContext(), state == 3 ? true : false, null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                                @Override
                                public void onDoubleButtonClick(boolean yesOrNo, Dialog dialog, boolean hasLocalDevice, boolean hasRemote, boolean has_options_cb) {
                                    if (yesOrNo) {
                                        if (has_options_cb) {
                                            if (hasLocalDevice) {
                                                List<GsFileModule.FileEntity> selectLists = new ArrayList<>();
                                                // deleteLocalList takes a list, so the single entry
                                                // is wrapped in one.
                                                selectLists.add(fileEntity);
                                                deleteLocalList(selectLists);
                                            }
                                            if (hasRemote) {
                                                // The remote single delete later removes the list
                                                // item at this captured position.
                                                deleteRemoteFilesOfOne(fileEntity, position, holder);
                                            }
                                        } else {
                                            deleteRemoteFilesOfOne(fileEntity, position, holder);
                                        }
                                    } else {
                                        changeCheck(false);
                                        mNotificationDatachange();
                                    }
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    });
                } else if (view.getId() == R.id.btnRename) {
                    RenameDialogTip renameDialogTip = new RenameDialogTip(MainVideoActivity.this, false, FileUtil.getFileNameOnly(fileEntity.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean yesOrNo, Dialog dialog, String newName) {
                            if (yesOrNo) {
                                renameLogic(newName, fileEntity, position, holder);
                            } else {
                                changeCheck(false);
                                mNotificationDatachange();
                            }
                            ((SwipeMenuLayout) holder.itemView).quickClose();
                            dialog.dismiss();
                        }
                    });
                    renameDialogTip.show();
                }

            }
        });

        // Pull-to-refresh and load-more both reload the full list; getData's callback ends both
        // indicators.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // Starts with no selection: bottom tools hidden and the toolbar out of select mode.
        changeBtnState(false);

        editView.addTextChangedListener(new MTextWatch(this, editView, new MTextWatch.OnChangeText() {
            @Override
            public void onChange(String content) {
                // Every text change reruns the search against the cached list.
                searchLogic(content);
            }

        }));

        toolBarView.setTvSelectAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every entry and shows the tools directly. notifyDataSetChanged is called
                // alone, without mNotificationDatachange.
                setSelectAll(true);
                changeBtnState(true);
                pagingAdapter.notifyDataSetChanged();
            }
        });

        toolBarView.setTvCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves select mode, clears every selection and hides the bottom tools.
                toolBarView.setSelectToolView(false);
                setSelectAll(false);
                changeBtnState(false);
                pagingAdapter.notifyDataSetChanged();
            }
        });

        toolBarView.setIbMore(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current mode; changeType flips it.
                changeType(fileEntities, currentShowType);
            }
        });

        bottomToolsView.setMoreListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is captured before the popup opens. Rename acts on the first
                // selected entry, and cancel clears all selections.
                List<GsFileModule.FileEntity> checkFile = getCheckVideoList(fileEntities);
                bottomToolsView.showMorePopupwindow(false, checkFile.size() <= 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tvReName) {
                            if (checkFile != null && checkFile.size() > 0) {
                                GsFileModule.FileEntity fileEntity = checkFile.get(0);
                                new RenameDialogTip(MainVideoActivity.this, false, FileUtil.getFileNameOnly(fileEntity.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
                                    @Override
                                    public void onDoubleButtonClick(boolean isOk, Dialog dialog, String newName) {
                                        if (isOk) {
                                            renameLogic(newName, fileEntity);
                                        } else {
                                            setSelectAll(false);
                                            mNotificationDatachange();
                                        }
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        }
                    }
                });
            }
        });

        bottomToolsView.setDetailListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current selection, which may hold several entries or
                // none.
                PhotoDetailDialog photoDetailDialog = new PhotoDetailDialog(MainVideoActivity.this, getCheckVideoList(fileEntities), false);
                photoDetailDialog.show();
            }
        });

        bottomToolsView.setShareListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GsFileModule.FileEntity> checkFile = getCheckVideoList(fileEntities);
                // Sharing needs exactly one selected entry; any other count only shows a toast.
                if (checkFile.size() == 1) {
                    String localPath = GsFile.getAllDataPath(checkFile.get(0));   //获取文件本地路径
                    boolean localExist = FileUtil.isFileExistContent(localPath);
                    // A local copy with content is recorded on the entry and goes straight to
                    // confirmation. Otherwise the user is asked to download it first.
                    if (localExist) {
                        checkFile.get(0).localPath = localPath;  //如果文件存在 直接进行分享
                        showShareDialog(checkFile.get(0));
                    } else {
                        DeleteDialogTip dialogTip = new DeleteDialogTip(MainVideoActivity.this, false, getString(R.string.share_need_download), new DeleteDialogTip.OnDoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(boolean yesOrNo, Dialog dialog, boolean hasLocalDevice, boolean hasRemote, boolean has_options_cb) {
                                if (yesOrNo) {
                                    showDialog(checkFile.get(0));
                                }
                                dialog.dismiss();
                            }

                        });
                        dialogTip.show();
                    }
                } else {
                    showToast(getString(R.string.only_share_one));
                }
            }
        });
    }

    /**
     * Shares directly when the entry's localPath already has content; otherwise ShareDialog is
     * shown with a callback. Download states 0 and 1 both continue to the share confirmation, and
     * any other state shows a failure toast.
     */
    public void showDialog(GsFileModule.FileEntity checkFile) {
        if (FileUtil.isFileExistContent(checkFile.localPath)) {
            showShareDialog(checkFile);
        } else {
            new ShareDialog(this, checkFile, new DownloadCallBack() {
                @Override
                public void onDownloadCallBack(int state, GsFileModule.FileEntity fileEntity) {
                    if (state == 0) {
                        showShareDialog(fileEntity);
                    } else if (state == 1) {
                        showShareDialog(fileEntity);
                    } else {
                        showToast(getString(R.string.share_download_fail));
                    }
                }
            }).show();
        }
    }

    /**
     * Last confirmation; ShareUtils.shareAllType runs only if the user accepts.
     */
    public void showShareDialog(GsFileModule.FileEntity fileEntity) {
        DeleteDialogTip dialogTip = new DeleteDialogTip(MainVideoActivity.this, false, getString(R.string.sure_share_des), new DeleteDialogTip.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean yesOrNo, Dialog dialog, boolean hasLocalDevice, boolean hasRemote, boolean has_options_cb) {
                if (yesOrNo) {
                    ShareUtils.shareAllType(MainVideoActivity.this, fileEntity);
                }
                dialog.dismiss();
            }
        });
        dialogTip.show();
    }

    /**
     * Rename from the bottom popup, where no row position is known. On success the displayed entry
     * with the same Id gets the new name and is deselected, then the whole list redraws.
     */
    private boolean renameLogic(String newName, GsFileModule.FileEntity fileEntity) {
        MyProgressDialog.getDialogInstance(MainVideoActivity.this);
        GsJniManager.getInstance().reNameRemoteFile(MainVideoActivity.this, newName, fileEntities, fileEntity, new ReNameFileCallBack() {
            @Override
            public void onReNameCallBack(Boolean reNameState, String newNameStr, String message) {
                MyProgressDialog.stopDialog();
                if (reNameState == true) {
                    showToast(getResources().getString(R.string.rename_success));
                    for (int i = 0; i < fileEntities.size(); i++) {
                        GsFileModule.FileEntity entity = fileEntities.get(i);
                        if (fileEntity.Id.equals(entity.Id)) {
                            entity.FileName = newNameStr;
                            entity.isSelect = false;
                            break;
                        }
                    }
                    mNotificationDatachange();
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
     * Sets isSelect on every displayed entry without redrawing; callers notify the adapter
     * afterwards.
     */
    public void setSelectAll(Boolean isAllSelect) {
        for (int i = 0; i < fileEntities.size(); i++) {
            GsFileModule.FileEntity fileEntity = fileEntities.get(i);
            if (isAllSelect) {
                fileEntity.isSelect = true;
            } else {
                fileEntity.isSelect = false;
            }
        }
    }

    /**
     * True only when the list is non-empty and every entry is selected. For example, [selected,
     * unselected] returns false at the second entry, and an empty list returns false.
     */
    public boolean isAllCheck(List<GsFileModule.FileEntity> fileEntities) {
        boolean isAllCheck = false;
        for (int i = 0; i < fileEntities.size(); i++) {
            GsFileModule.FileEntity fileEntity = fileEntities.get(i);
            if (!fileEntity.isSelect) {
                return false;
            } else {
                isAllCheck = true;
                continue;
            }
        }
        return isAllCheck;
    }

    /**
     * Queries each entry's local state in order and stops at the first with state 3. An empty list
     * returns false.
     */
    public boolean hasLocalFile(List<GsFileModule.FileEntity> select_lists) {
        for (int i = 0; i < select_lists.size(); i++) {
            GsFileModule.FileEntity fileEntity = select_lists.get(i);
            int state = GsJniManager.getInstance().getLocalFileState(fileEntity.Id, 1);
            if (state == 3) { // 存在本地
                return true;
            }
        }
        return false;
    }

    public void searchLogic(String searchKey) {
        // This local list shadows the field, so the field is reached through this.
        List<GsFileModule.FileEntity> fileEntities = new ArrayList<>();
        // Filters the cached module under key "4", the same one getData reads, not the list on
        // screen. Narrowing the key and then widening it therefore brings entries back.
        GsFileModule gsFileModule = GsDataManager.getInstance().fileMaps.get("4");
        List<GsFileModule.FileEntity> fileInfo = gsFileModule != null ? gsFileModule.fileList : null;

        if (fileInfo != null) {
            if (fileInfo != null && fileInfo.size() > 0) {
                for (GsFileModule.FileEntity fileEntity : fileInfo) {
                    if (fileEntity.FileName != null)
                        if (fileEntity.FileName.contains(searchKey)) {
                            fileEntities.add(fileEntity);
                        }
                }
                this.fileEntities.clear();
                this.fileEntities.addAll(fileEntities);
                mNotificationDatachange();
            } else {
                // The cached list is empty here, so this leaves the screen empty. If no cached
                // module exists at all, the screen list is left unchanged.
                this.fileEntities.clear();
                this.fileEntities.addAll(fileInfo);
                mNotificationDatachange();
            }
        }
    }

    /**
     * Rename from the swipe menu. On success it updates the passed entry itself and redraws only
     * its row, then closes the swipe menu when the holder is a PortViewHolder.
     */
    private boolean renameLogic(String newName, GsFileModule.FileEntity fileEntity, int position, BaseRecyclerAdapter.ViewHolder holder) {
        MyProgressDialog.getDialogInstance(MainVideoActivity.this);
        GsJniManager.getInstance().reNameRemoteFile(MainVideoActivity.this, newName, fileEntities, fileEntity, new ReNameFileCallBack() {
            @Override
            public void onReNameCallBack(Boolean reNameState, String newNameStr, String message) {
                MyProgressDialog.stopDialog();
                if (reNameState == true) {
                    showToast(getResources().getString(R.string.rename_success));
                    fileEntity.FileName = newNameStr;
                    fileEntity.isSelect = false;
                    pagingAdapter.notifyItemChanged(position);
                    if (holder instanceof VideoListAdapter.PortViewHolder) {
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
     * Selections are cleared whatever the result, then a toast and a redraw follow. The displayed
     * list itself is not edited here.
     */
    public void deleteLocalList(List<GsFileModule.FileEntity> selectLists) {
        MyProgressDialog.getDialogInstance(MainVideoActivity.this);
        GsJniManager.getInstance().deleteLocalList(selectLists, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean isLocalState, String message) {
                MyProgressDialog.stopDialog();
                changeCheck(false);
                if (isLocalState == true) {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_success));
                } else {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_fail));
                }
                mNotificationDatachange();
            }
        });
    }

    /**
     * On success, each entry the callback reports as deleted is removed from the screen list,
     * selections are cleared and the head icon is fetched again. On failure only the reported
     * entries are deselected.
     */
    public void deleteRemoteFilesList(List<GsFileModule.FileEntity> select_lists) {
        MyProgressDialog.getDialogInstance(MainVideoActivity.this);
        GsJniManager.getInstance().deleteRemoteFilesList(select_lists, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean isOk, List<GsFileModule.FileEntity> deleteLists) {
                MyProgressDialog.stopDialog();
                if (isOk == true) {
                    for (GsFileModule.FileEntity fileEntity : deleteLists) {
                        deleteDataImp(fileEntity);
                    }
                    changeCheck(false);
                    mNotificationDatachange();
                    ImageUtils.downLoadHeadIcon(MainVideoActivity.this);
                    showToast(mGetString(R.string.delete_success));
                } else {
                    showToast(mGetString(R.string.delete_fail));
                    checkLogic(deleteLists, false);
                }
            }
        });
    }

    /**
     * Removes by the position captured when the swipe button was tapped, not by matching the
     * entry.
     */
    public void deleteRemoteFilesOfOne(GsFileModule.FileEntity fileEntity, int position, BaseRecyclerAdapter.ViewHolder holder) {
        MyProgressDialog.getDialogInstance(MainVideoActivity.this);
        GsJniManager.getInstance().deleteRemoteFileOfOne(fileEntity, new DeleteRemoteFileOneCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean isOk, GsFileModule.FileEntity deleteFileEntity) {
                MyProgressDialog.stopDialog();
                if (isOk == true) {
                    fileEntities.remove(position);
                    if (holder instanceof VideoListAdapter.PortViewHolder) {
                        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) ((VideoListAdapter.PortViewHolder) holder).itemView;
                        ((SwipeMenuLayout) swipeMenuLayout).quickClose();
                    }
                    changeCheck(false);
                    mNotificationDatachange();
                    // processLogic reopens the progress dialog, and getData then reloads the list
                    // and closes it.
                    processLogic();
                    getData();
                    showToast(mGetString(R.string.delete_success));
                } else {
                    changeCheck(false);
                    mNotificationDatachange();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(mGetString(R.string.delete_fail));
                        }
                    });
                }
            }
        });
    }

    public void deleteDataImp(GsFileModule.FileEntity fileEntity) {
        // An Iterator is used so entries can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<GsFileModule.FileEntity> it = fileEntities.iterator();
        while (it.hasNext()) {
            // Matches by name suffix rather than by Id: deleting "a.mp4" removes every entry whose
            // name ends in "a.mp4", including "clip_a.mp4".
            if (it.next().FileName.endsWith(fileEntity.FileName)) {
                it.remove();
            }
        }
    }

    public void downloadSelectedFiles() {
        // The callback may fire for any file. Every call deselects all displayed entries and
        // redraws, and state 0 also marks the named entry finished.
        GsJniManager.getInstance().downloadSelectedFiles(MainVideoActivity.this, getCheckVideoList(fileEntities), new DownLoadFileCallBack() {
            @Override
            public void onDownLoadCallBack(int state, GsFileModule.FileEntity fileEntity) {
                if (state == 0) {
                    downSuccess(fileEntity.FileName);
                }
                checkLogic(fileEntities, false);
                mNotificationDatachange();
            }
        });
    }

    /**
     * Only the first entry with exactly the same name gets progress 100 and state 3, the value
     * hasLocalFile treats as stored locally. An empty name or an empty list returns early.
     */
    private void downSuccess(String FileName) {
        if (TextUtils.isEmpty(FileName)) return;
        if (fileEntities == null || fileEntities.size() == 0) return;
        for (int i = 0; i < fileEntities.size(); i++) {
            if (FileName.equals(fileEntities.get(i).FileName)) {
                fileEntities.get(i).loadingProgress = 100;
                fileEntities.get(i).state = 3;
                return;
            }
        }
    }

    @Override
    public void onRetriveThumbFinish(int type, String videoPath) {
        // Called from the thumbnail runnable; posting to the handler created in onCreate moves the
        // row redraw onto the main thread.
        mHandler.obtainMessage(REFRESH_THUMB, type, 0).sendToTarget();
    }

    private void getVideoThumbnails() {
        // A fresh runnable is built over the current list after each load. shutdownNow is called
        // on the shared pool before the new one is executed.
        mRetriveThumbRunnable = new RetriveThumbRunnable(fileEntities);
        mRetriveThumbRunnable.setOnRetriveThumbFinishListener(this);
        Log.d(TAG, "getVideoThumbnails: GsThreadPoolImage.getInstance().submit");
        GsThreadPoolImage.getInstance().shutdownNow();
        GsThreadPoolImage.getInstance().execute(mRetriveThumbRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reloads the whole video list. The callback first dismisses the dialog and ends both refresh
     * indicators, then refills or clears the list.
     */
    public void getData() {
        GsJniManager.getInstance().getFileByType(GPFManager.getUpLoadGpf(3), 1, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse value) {
                MyProgressDialog.stopDialog();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if (value.bresult) {
                    if (GsDataManager.getInstance().fileMaps != null) {
                        GsFileModule fileinfos = GsDataManager.getInstance().fileMaps.get("4");
                        if (fileinfos != null && fileinfos.fileList != null) {
                            // Any failed result, missing map or missing module clears the screen
                            // instead of keeping old rows.
                            fileEntities.clear();
                            fileEntities.addAll(fileinfos.fileList);
                            for (GsFileModule.FileEntity fileEntity : fileEntities) {
                                if (fileEntity != null) {
                                    fileEntity.setShowType(currentShowType);
                                    String localPath = GsFile.getAllDataPath(fileEntity);
                                    // Only entries whose download task state is 3 and whose cache
                                    // file exists get localPath set, which the share flow then
                                    // checks.
                                    int state = GsDownUploadManager.getInstance().getTaskState(fileEntity.Id);
                                    if (state == 3) {
                                        File cacheFile = new File(localPath);
                                        if (cacheFile.exists()) {
                                            fileEntity.localPath = localPath;
                                        }
                                    }
                                }
                            }
                            mNotificationDatachange();
                        } else {
                            fileEntities.clear();
                            mNotificationDatachange();
                        }
                    } else {
                        fileEntities.clear();
                        mNotificationDatachange();
                    }
                } else {
                    fileEntities.clear();
                    mNotificationDatachange();
                }
                // Runs after every result, even an empty one, so the thumbnail runnable always
                // matches the current list.
                getVideoThumbnails();
            }
        });
    }

    @Override
    public void processLogic() {
        // Shows the progress dialog that getData's callback stops; every caller follows with a
        // getData call, directly or through onResume.
        ImageUtils.downLoadHeadIcon(this);
        MyProgressDialog.getDialogInstance(getContext());
    }

    /**
     * The download and delete buttons, the bottom bar's visibility and the toolbar's select mode
     * all follow one flag.
     */
    public void changeBtnState(Boolean isHas) {
        bottomToolsView.setDownLoadCanClick(isHas);
        bottomToolsView.setDeleteCanClick(isHas);
        bottomToolsView.setVisibility(isHas ? View.VISIBLE : View.GONE);
        toolBarView.setSelectToolView(isHas);

    }

    /**
     * Returns a new list of the selected entries in screen order, or an empty list when none are
     * selected.
     */
    public List<GsFileModule.FileEntity> getCheckVideoList(List<GsFileModule.FileEntity> fileEntities) {
        List<GsFileModule.FileEntity> photoModels = new ArrayList<>();
        for (GsFileModule.FileEntity fileEntity : fileEntities) {
            if (fileEntity.isSelect) {
                photoModels.add(fileEntity);
            }
        }
        return photoModels;
    }

    /**
     * Besides answering, it calls changeBtnState, so the toolbars match the selection after every
     * call.
     */
    public boolean isHasCheck(List<GsFileModule.FileEntity> fileEntities) {
        for (GsFileModule.FileEntity fileEntity : fileEntities) {
            if (fileEntity.isSelect) {
                changeBtnState(fileEntity.isSelect);
                return true;
            }
        }
        changeBtnState(false);
        return false;
    }

    /**
     * Sets the selection on the given list, which may be a callback's subset, and redraws.
     */
    public void checkLogic(List<GsFileModule.FileEntity> fileEntities, boolean isCheck) {
        for (GsFileModule.FileEntity fileEntity : fileEntities) {
            fileEntity.isSelect = isCheck;
        }
        mNotificationDatachange();
    }

    /**
     * Example: from GRID_TYPE (2) it switches to LIST_TYPE, sets count to 2 and removes the
     * spacing, so each item fills both columns. From LIST_TYPE it sets count to 1, giving two
     * items per row.
     */
    public void changeType(List<GsFileModule.FileEntity> modelLists, int type) {
        if (type == GRID_TYPE) {
            type = LIST_TYPE;
            count = 2;
            recyclerview.removeItemDecoration(itemDecoration);
        } else {
            type = GRID_TYPE;
            count = 1;
            recyclerview.addItemDecoration(itemDecoration);
        }
        currentShowType = type;
        for (GsFileModule.FileEntity modelList : modelLists) {
            modelList.setShowType(type);
        }

        Log.d(TAG, "count:" + count);
        // The lookup reads the count field at layout time, so a later toggle applies on the next
        // layout.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return count;
            }
        });

        mNotificationDatachange();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first start after onCreate.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the runnable's loop and detaches this activity as its listener, so a late result
        // cannot post a redraw. The next getData builds a new runnable.
        if (mRetriveThumbRunnable != null) {
            mRetriveThumbRunnable.setLoop(false);
            mRetriveThumbRunnable.setOnRetriveThumbFinishListener(null);
            GsThreadPoolImage.getInstance().shutdownNow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void playVideo(List<GsFileModule.FileEntity> photoInfos) {
        // The whole list goes to the player; the entry flagged isClickItem is the one tapped.
        MediaUtils.playVideo(this, photoInfos);
    }

    public void mNotificationDatachange() {
        // Syncs the toolbars to the selection before the redraw, which is why every data change
        // goes through here.
        isHasCheck(fileEntities);
        pagingAdapter.notifyDataSetChanged();
    }

    /**
     * Changes selection only and does not redraw; callers follow it with mNotificationDatachange.
     */
    public void changeCheck(Boolean isCheck) {
        for (GsFileModule.FileEntity fileEntity : fileEntities) {
            fileEntity.isSelect = isCheck;
        }
    }

}
