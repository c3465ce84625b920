/*
 * Lists cloud files in a RecyclerView driven by GsFileAdapter and lets the user select, delete,
 * download, rename, share, upload and move them, with a left drawer that lists folders to move
 * into. Loads go through GsJniManager callbacks, which clear a static in-progress flag, reload the
 * adapter from stored data, then send message 1 to a Handler that redraws the list and ends the
 * pull-to-refresh animation. The main list and the drawer each rebuild a row of breadcrumb tabs
 * from their current path, storing path-to-id pairs in App.mAcache so a tab click can reopen that
 * folder. selectedList is replaced whenever the adapter reports a selection change, and the
 * toolbar, rename, share and move actions all read it. Folder encryption actions save the folder
 * id, start a child activity, and apply the change in onActivityResult only when it returns
 * RESULT_OK.
 */
package com.welvario.com.ui.cloud;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.example.zhouwei.library.CustomPopWindow;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.DirTabItem;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.ReNameFileCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.GsThreadPoolImage;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.CustomFileRenameDialog;
import com.welvario.com.customview.GsDividerDecoration;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileAdapter;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsResponse;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.dialog.PhotoDetailDialog;
import com.welvario.com.ui.folderencrypt.CancelFolderPwdActivity;
import com.welvario.com.ui.folderencrypt.ViewFolderActivity;
import com.welvario.com.ui.search.SearchHisActivity;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.ui.video.RenameDialogTip;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.welvario.com.utils.ByteUtils;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.filemanager.FsActivity;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.share.DownloadCallBack;
import com.welvario.com.utils.share.ShareDialog;
import com.welvario.com.utils.share.ShareUtils;
import com.welvario.com.utils.zToast;
import com.welvario.com.video.RetriveThumbRunnable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.stat.StatService;

import dr.android.fileselector.FileSelectConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the adapter, drawer-adapter and thumbnail-task listener interfaces so that these
 * objects call back into this activity. It also serves as the click listener for every view
 * registered with setOnClickListener(this).
 */
public class CloudFileListActivity extends BaseActivity implements View.OnClickListener, GsFileAdapter.FlushDirTabListener, GsFileAdapter.OnSelectChangeListener
        , CloudFileLeftMenuAdapter.FlushLeftMenuDirTabListener, RetriveThumbRunnable.OnRetriveThumbFinishListener, GsFileAdapter.OnOpenEncryptFolderListener {

    public static final String TAG = "CloudFileListActivity";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottomToolsView)
    IncludeBottomToolsView bottomToolsView;
    @BindView(R.id.toolBarView)
    IncludeToolsBarView toolBarView;
    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;
    /**
     * Built in init. Its mCurrentPath and mCurrentPathId give the folder that refresh, upload,
     * thumbnail scanning and breadcrumb clicks work on.
     */
    private GsFileAdapter mAdapter;
    /**
     * Static, so the flag is shared by every instance of this activity. getData and refrestData
     * both check and set it. It is reset only inside their response callbacks, so any later load
     * call returns early until a response arrives.
     */
    private static boolean in_progress_all_files;
    /**
     * Same guard for getDataLeft, kept apart so drawer loads never block main-list loads.
     */
    private static boolean in_progress_all_files_left;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recyclerView_left)
    RecyclerView mRecyclerView_left;
    @BindView(R.id.ll_tabs_left)
    LinearLayout ll_tabs_left;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.srl_left)
    SmartRefreshLayout mSmartRefreshLayout_left;
    /**
     * Drawer adapter, created at "/" in initLeftSlideMenu. Its mCurrentPathId is the destination
     * for file moves and the parent for folders created from the drawer.
     */
    private CloudFileLeftMenuAdapter mAdapter_left;
    @BindView(R.id.rl_no_data_left)
    RelativeLayout rl_no_data_left;
    @BindView(R.id.rl_new_floder)
    RelativeLayout rl_new_floder;
    private Context mContext;
    private String from;
    private CustomPopWindow mPopWindow;
    private boolean isRefresh, isRefresh_left;
    /**
     * Starts as an empty list so the size checks in onClick work before any selection is reported.
     * onSelectChange then swaps in the list the adapter passes.
     */
    private List<GsFileModule.FileEntity> selectedList = new ArrayList<>();
    /**
     * Holds the most recent thumbnail task, which getVideoThumbnails replaces on every reload.
     * onStop uses it to end the loop and detach this activity as listener.
     */
    private RetriveThumbRunnable mRetriveThumbRunnable;
    /**
     * mOpenEncryptFolderId and mOpenEncryptCurrentPath are saved in onOpenEncryptFolder. They are
     * read back when REQUEST_CODE_OPEN_ENCRYPT_FOLDER returns, to navigate into that folder.
     */
    private String mOpenEncryptFolderId;
    private String mOpenEncryptCurrentPath;
    /**
     * The three encryption request codes differ from each other and from 1, the file selector's
     * code, so onActivityResult can tell which child activity finished.
     */
    private static final int REQUEST_CODE_OPEN_ENCRYPT_FOLDER = 12834;
    /**
     * Saved by onCancelEncryptFolder. On a successful return it is used to mark that folder item
     * as not encrypted.
     */
    private String mCancelEncryptFolderId;
    private static final int REQUEST_CODE_CANCEL_ENCRYPT_FOLDER = 12835;
    /**
     * Saved by onEncryptFolder. On a successful return it is used to mark that folder item as
     * encrypted.
     */
    private String mEncryptFolderId;
    private static final int REQUEST_CODE_ENCRYPT_FOLDER = 12836;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread. Load callbacks can therefore send message 1 from any thread and the UI
     * work still runs on the main thread. onRetriveThumbFinish posts through it too.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled: redraw the list, then stop both the refresh and the
            // load-more animations so the spinner never stays visible.
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Drawer counterpart of mHandler, sent by getDataLeft's callback to redraw the drawer list and
     * end its refresh animation.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandlerLeft = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter_left.notifyDataSetChanged();
                mSmartRefreshLayout_left.finishRefresh();
                mSmartRefreshLayout_left.finishLoadmore();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Views must be bound before setListener, init and initLeftSlideMenu run, because all three
     * use bound views. init also starts the first load of the main list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        setListener();
        init();
        initLeftSlideMenu();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_list;
    }

    /**
     * Sets up the main list's layout, divider and adapter, hooks pull-to-refresh to refrestData,
     * starts the first getData, and registers this activity for the toolbar buttons.
     */
    void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        final GsDividerDecoration itemDecoration = new GsDividerDecoration(mContext);
        itemDecoration.isLastItemShowDivider(true); // 最后一个item显示分割线
        itemDecoration.setDividerColor(getResources().getColor(R.color.color_devider_line));
        mRecyclerView.addItemDecoration(itemDecoration);

        // 加载数据
        mAdapter = new GsFileAdapter(GsDataManager.getInstance().files.fileList, mContext, rl_no_data);
        mAdapter.setmFlushDirTabListener(this);
        mAdapter.setmOnSelectChangeListener(this);
        mAdapter.setOpenEncryptFolderListener(this);
        // 绑定adapter
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Pulling down reloads the adapter's current folder. Load-more is switched off just below,
        // so onLoadmore is left empty.
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                refrestData();
            }
        });
        mSmartRefreshLayout.setEnableLoadmore(false);
        // The load is asynchronous, so the click listeners below are registered before any data
        // arrives.
        getData();
        toolBarView.getIvBack().setOnClickListener(this);
        bottomToolsView.getTvDelete().setOnClickListener(this);
        bottomToolsView.getTvDown().setOnClickListener(this);
        // rl_no_data_left is the drawer's empty-state view. Tapping it runs the same move branch
        // in onClick as rl_confirm.
        rl_no_data_left.setOnClickListener(this);
        toolBarView.getTvSelectAll().setOnClickListener(this);
        toolBarView.getTvCancel().setOnClickListener(this);

        // The search field does not take input here (setEditextNotUse). Tapping it opens
        // SearchHisActivity with TYPE "4".
        toolBarView.getSearchContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CloudFileListActivity.this, SearchHisActivity.class);
                intent.putExtra("TYPE", "4");
                startActivity(intent);
            }
        });
    }

    /**
     * Wires the toolbar's upload and new-folder buttons and the bottom toolbar's detail, share and
     * more actions. onCreate calls it after binding views and before init.
     */
    @Override
    public void setListener() {
        super.setListener();
        toolBarView.setEditextNotUse();
        toolBarView.setIbUpload(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a custom analytics event and then opens FsActivity for multi-file
                // selection with request code 1. The picked paths are uploaded in
                // onActivityResult.
                StatService.trackCustomKVEvent(App.getInstance(), "index_manage_upload", null);
                //弹出fileSelect组件
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), FsActivity.class);
                intent.putExtra("selector_request_code_key", FileSelectConstant.SELECTOR_MODE_FILE);
                intent.putExtra("selector_is_multiple", true);
                startActivityForResult(intent, 1);
            }
        });
        toolBarView.setIbNewFolder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.trackCustomKVEvent(App.getInstance(), "index_manage_add", null);
                mAdapter.newFolder();
            }
        });

        // Shows details for whatever is currently selected. The bottom toolbar is visible only
        // while the selection is non-empty, so selectedList has items here.
        bottomToolsView.setDetailListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoDetailDialog photoDetailDialog = new PhotoDetailDialog(CloudFileListActivity.this, selectedList, false);
                photoDetailDialog.show();
            }
        });

        // Sharing works on exactly one item. If its full local copy already has content, the
        // entity's localPath is set to that copy and the share confirmation opens. Otherwise the
        // user is asked to download first, and confirming goes through showDialog.
        bottomToolsView.setShareListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList.size() == 1) {
                    String allDataPath = GsFile.getAllDataPath(selectedList.get(0));
                    final boolean fileExistContent = FileUtil.isFileExistContent(allDataPath);
                    if (fileExistContent) {
                        selectedList.get(0).localPath = allDataPath;
                        showShareDialog(selectedList.get(0));
                    } else {
                        new DeleteDialogTip(CloudFileListActivity.this, false, getString(R.string.share_need_download), new DeleteDialogTip.OnDoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean choice1, boolean choice2, boolean choice3) {
                                if (isConfirm) {
                                    showDialog(selectedList.get(0));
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
        // The second argument to showMorePopupwindow is true only when at most one item is
        // selected. For example, 1 selected gives true and 3 selected give false. Rename works on
        // the first selected item, and Move opens the drawer to choose a destination.
        bottomToolsView.setMoreListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local keeps the list reference from the moment of the tap. A later
                // onSelectChange replaces the field but not this local, so the popup acts on the
                // selection it was opened for.
                List<GsFileModule.FileEntity> checkFile = selectedList;
                bottomToolsView.showMorePopupwindow(true, checkFile.size() <= 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tvReName) {
                            if (checkFile != null && checkFile.size() > 0) {
                                final GsFileModule.FileEntity tempFile = checkFile.get(0);
                                // The dialog is prefilled with FileUtil.getFileNameOnly of the
                                // current name. Cancelling still calls notifyData, which reloads
                                // the adapter at its current folder.
                                RenameDialogTip mRenameDialog = new RenameDialogTip(CloudFileListActivity.this, false, FileUtil.getFileNameOnly(tempFile.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
                                    @Override
                                    public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, String result) {
                                        if (isConfirm) {
                                            renameLogic(result, tempFile);

                                        } else {
                                            notifyData();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                mRenameDialog.show();
                            }

                        } else if (v.getId() == R.id.tvMove) {
                            StatService.trackCustomKVEvent(App.getInstance(), "index_manage_move", null);
                            openDrawer();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a progress dialog and asks GsJniManager to rename tempFile, passing the whole
     * selection. On success it writes newFileName into the selected entry with the same Id, clears
     * its select flag and reloads through notifyData. On failure it only shows a toast. The return
     * value is always false, and the caller ignores it.
     */
    private boolean renameLogic(final String newName, final GsFileModule.FileEntity tempFile) {
        MyProgressDialog.getDialogInstance(this);
        GsJniManager.getInstance().reNameRemoteFile(this, newName, selectedList, tempFile, new ReNameFileCallBack() {
            @Override
            public void onReNameCallBack(Boolean bResult, String newFileName, String filePath) {
                // The dialog is stopped before branching, so it closes whether the rename
                // succeeded or failed.
                MyProgressDialog.stopDialog();
                if (bResult) {
                    showToast(getResources().getString(R.string.rename_success));
                    // Entries are matched by Id rather than by reference, and the loop stops at
                    // the first match.
                    for (int i = 0; i < selectedList.size(); i++) {
                        GsFileModule.FileEntity file = selectedList.get(i);
                        if (tempFile.Id.equals(file.Id)) {
                            file.FileName = newFileName;
                            file.isSelect = false;
                            break;
                        }
                    }
                    notifyData();
                } else {
                    // The failure toast goes through runOnUiThread so it runs on the main thread
                    // whichever thread invokes the callback.
                    CloudFileListActivity.this.runOnUiThread(new Runnable() {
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
     * If file.localPath already has content, the share confirmation opens directly. Otherwise
     * ShareDialog fetches the file. A download result of 0 or 1 shares the returned entity; any
     * other value shows the download-failed toast.
     */
    public void showDialog(GsFileModule.FileEntity file) {
        boolean fileExistContent = FileUtil.isFileExistContent(file.localPath);
        if (fileExistContent) {
            showShareDialog(file);
        } else {
            new ShareDialog(CloudFileListActivity.this, file, new DownloadCallBack() {
                @Override
                public void onDownloadCallBack(int result, GsFileModule.FileEntity newFile) {
                    if (result == 0) {
                        showShareDialog(newFile);
                    } else if (result == 1) {
                        showShareDialog(newFile);
                    } else {
                        showToast(getString(R.string.share_download_fail));
                    }
                }
            }).show();
        }

    }

    /**
     * Asks for confirmation before handing the entity to ShareUtils.shareAllType. The dialog is
     * dismissed on both buttons.
     */
    public void showShareDialog(final GsFileModule.FileEntity file) {
        new DeleteDialogTip(CloudFileListActivity.this, false, getString(R.string.sure_share_des), new DeleteDialogTip.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isConfirm, Dialog dialog, boolean choice1, boolean choice2, boolean choice3) {
                if (isConfirm) {
                    ShareUtils.shareAllType(CloudFileListActivity.this, file);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The progress dialog is shown before the in-progress check. A call made while a load is
     * already running therefore still shows it and then returns, and the running request's
     * callback stops it.
     */
    private void getData() {
        MyProgressDialog.getDialogInstance(mContext, getResources().getString(R.string.msg_load_ing));
        GsLog.d("开始获取文件");
        if (in_progress_all_files) {
            return;
        }
        in_progress_all_files = true;
        // Requests a listing with type 4 for the fixed id that flushDirTab pairs with "/", not for
        // the adapter's current folder. The callback then reloads the adapter at whatever folder
        // it is showing from stored data, and sends message 1 to redraw and finish the refresh.
        GsJniManager.getInstance().getPathFileId(4, "00000000-0000-0000-0000-000000000000", 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                //数据接收完成，通知更新UI
                MyProgressDialog.stopDialog();
                in_progress_all_files = false;
                boolean bResult = response.bresult;
                notifyData();
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refrestData() {
        MyProgressDialog.getDialogInstance(mContext, getResources().getString(R.string.msg_load_ing));
        Log.d("CloudFileListActivity", "开始获取文件");
        if (in_progress_all_files) {
            return;
        }
        in_progress_all_files = true;
        GsJniManager.getInstance().getPathFileRefresh(4, mAdapter.mCurrentPathId, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                MyProgressDialog.stopDialog();
                in_progress_all_files = false;
                boolean bResult = response.bresult;
                notifyData();
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Reloads the adapter at its own current path and id, then restarts the video-thumbnail task.
     * Both load callbacks and the rename paths end here.
     */
    public void notifyData() {
        mAdapter.updateData(mAdapter.mCurrentPath.toString(), mAdapter.mCurrentPathId, true);
        getVideoThumbnails();
    }

    /**
     * Collects the video entries of the adapter's current folder from GsDataManager.fileMaps. A
     * missing folder or a null fileList yields an empty list. A new RetriveThumbRunnable is built
     * over that list, and its listener is attached before it is submitted so no finish callback is
     * missed.
     */
    private void getVideoThumbnails() {
        // 获取视频缩略图任务，循环取
        List<GsFileModule.FileEntity> videoList = new ArrayList<>();
        GsFileModule gsFileModule = GsDataManager.getInstance().fileMaps.get(mAdapter.mCurrentPathId);
        if (gsFileModule != null && gsFileModule.fileList != null) {
            for (int i = 0; i < gsFileModule.fileList.size(); i++) {
                GsFileModule.FileEntity gsFileEntity = gsFileModule.fileList.get(i);
                if (FileUtils.isVideo(gsFileEntity.FileName)) {
                    videoList.add(gsFileEntity);
                }
            }
        }
        // The field is overwritten so that onStop reaches the task started most recently.
        mRetriveThumbRunnable = new RetriveThumbRunnable(videoList);
        mRetriveThumbRunnable.setOnRetriveThumbFinishListener(this);
        GsThreadPoolImage.getInstance().shutdownNow();
        GsThreadPoolImage.getInstance().execute(mRetriveThumbRunnable);
    }

    /**
     * An open drawer is closed first and nothing else happens. Otherwise the adapter is asked to
     * go up one folder, and the activity finishes only when the adapter reports there was nothing
     * to go back to.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
            return;
        }
        // 还有上一个目录就返回上一个目录
        if (!mAdapter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Detaches the encryption listener, closes any progress dialog still showing, and cancels
     * pending thumbnail image tasks for the adapter's pictures.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.setOpenEncryptFolderListener(null);
        MyProgressDialog.stopDialog();
        cancelLoadImageTask();
    }

    /**
     * Collects the Id of every picture in the adapter's picture list and passes them to
     * cancelThumbImageTask. A null picture list results in an empty id list.
     */
    private void cancelLoadImageTask() {
        List<String> picList = new ArrayList<>();
        if (mAdapter.getPicList() != null) {
            for (GsFileModule.FileEntity file : mAdapter.getPicList()) {
                picList.add(file.Id);
            }
        }
        GsJniManager.getInstance().cancelThumbImageTask(picList);
    }

    /**
     * Stops the thumbnail loop and removes this activity as its listener. After onStop,
     * onRetriveThumbFinish is no longer called from that task.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mRetriveThumbRunnable != null) {
            mRetriveThumbRunnable.setLoop(false);
            mRetriveThumbRunnable.setOnRetriveThumbFinishListener(null);
        }
    }

    /**
     * Rebuilds the main breadcrumb: a root tab, then one tab per path segment. For "/a/b",
     * indexOf("/") is 0, substring(1) is "a/b" and split gives ["a","b"], producing tabs "a" (path
     * "/a") and "b" (path "/a/b"). For "//a", the split gives ["","a"] and the empty segment is
     * skipped.
     */
    @Override
    public void flushDirTab(String currentPath, final String id) {
        currentPath.replace("//", "/");
        GsLog.d("当前文件夹目录是：" + currentPath);
        // A path with no "/" gives indexOf -1, so substring(0) keeps the whole string.
        // String.split drops trailing empty strings, so "/a/b/" still yields ["a","b"].
        String[] splitStr = currentPath.substring(currentPath.indexOf("/") + 1).split("/");
        try {
            // The root path is put in the cache on every rebuild. A cache failure only prints a
            // stack trace and the tabs are still built.
            App.mAcache.put("/", "00000000-0000-0000-0000-000000000000");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Old tabs are removed first; otherwise each folder change would append another breadcrumb
        // row.
        ll_tabs.removeAllViews();
        final View tabViewroot = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
        ((TextView) tabViewroot.findViewById(R.id.tv_name)).setText(R.string.move_disk);
        tabViewroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The root tab jumps straight to "/" with its fixed id and hides its own arrow.
                mAdapter.updateData("/", "00000000-0000-0000-0000-000000000000", true);
                final ImageView iv_arrow_right = (ImageView) tabViewroot.findViewById(R.id.iv_arrow_right);
                iv_arrow_right.setVisibility(View.INVISIBLE);
                GsLog.d("点击的tab目录为：" + "/");
            }
        });
        ll_tabs.addView(tabViewroot);
        if (!TextUtils.isEmpty(currentPath) && !currentPath.equals("/")) {
            for (int i = 0; i < splitStr.length; i++) {
                final String name = splitStr[i];
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                final String value = App.mAcache.getAsString(name);
                GsLog.d("子级目录是：" + name);
                String oldPath = "";
                // Joins segments 0..i into the cumulative path. For i = 1 over ["a","b"], this
                // gives "/a/b".
                for (int k = 0; k <= i; k++) {
                    String string = splitStr[k];
                    oldPath = oldPath + "/" + string;
                }
                // Only paths missing from the cache take the passed id; existing entries are kept.
                // Opening "/a" first stores its id under "/a". Opening "/a/b" later leaves "/a"
                // alone and stores the new id under "/a/b".
                String pathId = App.mAcache.getAsString(oldPath);
                if (TextUtils.isEmpty(pathId)) {
                    App.mAcache.put(oldPath, id);
                }
                // The tab captures the path and cached id at build time, and its click reopens
                // exactly that pair.
                final DirTabItem tabItem = new DirTabItem("" + oldPath, App.mAcache.getAsString(oldPath));
                View tabViewroot1 = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
                ((TextView) tabViewroot1.findViewById(R.id.tv_name)).setText(name);
                tabViewroot1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.updateData(tabItem.path, tabItem.Id, true);
                        GsLog.d("点击的tab目录为：" + tabItem.path);
                    }
                });
                ll_tabs.addView(tabViewroot1);
                // Only the last segment's tab hides its arrow, marking it as the current folder.
                if (i == splitStr.length - 1) {
                    ImageView iv_arrow_right = (ImageView) tabViewroot1.findViewById(R.id.iv_arrow_right);
                    iv_arrow_right.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * A null or empty list hides the bottom toolbar and leaves selection mode on the top toolbar.
     * Any item switches both on.
     */
    @Override
    public void onSelectChange(List<GsFileModule.FileEntity> selectedList, Boolean showUpDown) {
        toolBarView.setSelectToolView(selectedList != null && selectedList.size() > 0);
        bottomToolsView.setVisibility((selectedList == null || selectedList.size() <= 0) ? View.GONE : View.VISIBLE);
        // Later actions read this reference, so they see the adapter's list as last reported.
        this.selectedList = selectedList;
    }

    /**
     * 比系统自带菜单灵活性强
     */
    private void showPopTopWithDarkBg() {
        final View popView = LayoutInflater.from(this).inflate(R.layout.file_list_pop_menu, null);
        handleLogic(popView);
    }


    /**
     * 为中间布局item添加点击事件
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {
        // Each item first dismisses the popup if one exists. New folder and upload repeat the
        // toolbar actions, including request code 1 for upload, and move opens the drawer.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.rl_new:
                        StatService.trackCustomKVEvent(App.getInstance(), "index_manage_add", null);
                        mAdapter.newFolder();
                        break;
                    case R.id.rl_upload:
                        StatService.trackCustomKVEvent(App.getInstance(), "index_manage_upload", null);
                        //弹出fileSelect组件
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), FsActivity.class);
                        intent.putExtra("selector_request_code_key", FileSelectConstant.SELECTOR_MODE_FILE);
                        intent.putExtra("selector_is_multiple", true);
                        startActivityForResult(intent, 1);

                        break;
                    case R.id.rl_move:
                        StatService.trackCustomKVEvent(App.getInstance(), "index_manage_move", null);
                        openDrawer();
                        break;
                }
            }
        };

        contentView.findViewById(R.id.rl_new).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_upload).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_move).setOnClickListener(listener);
    }

    /**
     * Single dispatcher for every view registered with this activity as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSelectAll:
                mAdapter.selectAll();
                break;
            case R.id.tvCancel:
                mAdapter.setNotSelectAll();
                break;
            case R.id.tvDelete:
                StatService.trackCustomKVEvent(this, "index_manage_del", null);
                deleteSelect();
                break;
            // Download runs only when something is selected.
            case R.id.tvDown:
                if (selectedList.size() > 0) {
                    mAdapter.downloadSelectedFiles();
                }
                break;
            // Closes the drawer, then, if something is selected, moves each selected id (type 4)
            // into the drawer's current folder from a GsThreadPool thread. With nothing selected
            // it shows a toast instead.
            case R.id.rl_confirm:
                drawerLayout.closeDrawers();
                if (selectedList.size() > 0) {
                    MyProgressDialog.getDialogInstance(this, getString(R.string.file_moving));
                    GsThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The loop runs off the main thread and reads selectedList there.
                            for (int j = 0; j < selectedList.size(); j++) {
                                String fiileId = selectedList.get(j).Id;
                                int ftype = 4;
                                // The index is copied into a final local so the callback can
                                // compare it later.
                                final int i = j;
                                SearchLogic.getInstance().moveFile(ftype, fiileId, mAdapter_left.mCurrentPathId.toString(), new CommonCallBack() {
                                    @Override
                                    public void onCallBack(int result) {
                                        Log.d("CloudFileListActivity", "move file result: " + result);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Only the callback whose index equals the last
                                                // index finishes the move. With 3 files, only the
                                                // callback with i == 2 shows the success toast (when
                                                // its own result is 0), closes the progress dialog
                                                // and reloads. The callbacks for i == 0 and 1 only
                                                // log.
                                                if (i == selectedList.size() - 1) {
                                                    if (result == 0)
                                                        ToastUtil.showShort(mContext, getString(R.string.move_file_success));
                                                    MyProgressDialog.stopDialog();
                                                    getData();
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                        }
                    });
                } else {
                    showToast(getString(R.string.no_file_selected));
                }
                break;
            // Runs the same move sequence as rl_confirm, into the drawer's current folder.
            case R.id.rl_no_data_left:
                drawerLayout.closeDrawers();
                if (selectedList.size() > 0) {
                    MyProgressDialog.getDialogInstance(this, getString(R.string.file_moving));
                    GsThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int j = 0; j < selectedList.size(); j++) {
                                String fiileId = selectedList.get(j).Id;
                                int ftype = 4;
                                final int i = j;
                                SearchLogic.getInstance().moveFile(ftype, fiileId, mAdapter_left.mCurrentPathId.toString(), new CommonCallBack() {
                                    @Override
                                    public void onCallBack(int result) {
                                        Log.d("CloudFileListActivity", "move file result: " + result);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (i == selectedList.size() - 1) {
                                                    if (result == 0)
                                                        ToastUtil.showShort(mContext, getString(R.string.move_file_success));
                                                    MyProgressDialog.stopDialog();
                                                    getData();
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                        }
                    });
                } else {
                    showToast(getString(R.string.no_file_selected));
                }
                break;
            // Creates a folder under the drawer's current folder. The name must be non-empty, free
            // of special characters, and different from every name in the drawer's list. The check
            // is an exact, case-sensitive equals, so "Docs" and "docs" can coexist.
            case R.id.rl_new_floder:
                new CustomFileRenameDialog(this).build().setOnConfirmListener(new CustomFileRenameDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(final String content) {
                        if (TextUtils.isEmpty(content)) {
                            zToast.showShort(CloudFileListActivity.this, getResources().getString(R.string.folder_name_cannot_null));
                            return;
                        }
                        if (FileUtil.isSpecialChar(content)) {
                            MyProgressDialog.stopDialog();
                            ToastUtil.showShort(CloudFileListActivity.this, getString(R.string.canot_include_specail_char));
                            return;
                        }
                        if (mAdapter_left.getmList() != null && mAdapter_left.getmList().size() > 0) {
                            for (int i = 0; i < mAdapter_left.getmList().size(); i++) {
                                if (content.equals(mAdapter_left.getmList().get(i).FileName)) {
                                    zToast.showLong(CloudFileListActivity.this, getResources().getString(R.string.rename_repeat_fail));
                                    return;
                                }
                            }
                        }
                        MyProgressDialog.getDialogInstance(CloudFileListActivity.this, "");
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // gsAddDirID writes the new folder's id into this 128-byte buffer.
                                // checkByteArrayUesdLength measures how much of it was used, and
                                // that length serves only to log the id.
                                byte[] uuids = new byte[128];
                                int result = GsSocketManager.getInstance().gsAddDirID(4, mAdapter_left.mCurrentPathId, content, uuids);
                                int i = ByteUtils.checkByteArrayUesdLength(uuids);
                                Log.d("FileAdapter", "checkByteArrayUesdLength: " + i);
                                Log.d("FileAdapter", "id: " + new String(Arrays.copyOfRange(uuids, 0, i)));

                                // A result of 0 means success in this code. The drawer then
                                // reloads through getDataLeft, whose callback closes the progress
                                // dialog. On failure the dialog is closed here.
                                if (result == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zToast.showLong(CloudFileListActivity.this, getResources().getString(R.string.new_folder_success));
                                            getDataLeft();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zToast.showLong(CloudFileListActivity.this, getResources().getString(R.string.new_folder_fail));
                                            MyProgressDialog.stopDialog();
                                        }
                                    });
                                }
                            }
                        });

                    }
                }).setOnCancleListener(new CustomFileRenameDialog.OnDialogCancleListener() {
                    @Override
                    public void onCancle() {
                    }
                }).show();
                break;
        }
    }

    /**
     * Delegates to the adapter only when the selection is non-empty.
     */
    private void deleteSelect() {
        if (selectedList.size() > 0) {
            mAdapter.deleteMuti();
        }
    }

    /**
     * Sets up the drawer list with an adapter starting at "/", pull-to-refresh bound to
     * getDataLeft, and a single root breadcrumb tab. flushLeftMenuDirTab replaces these tabs once
     * navigation starts.
     */
    void initLeftSlideMenu() {
        drawerLayout.closeDrawers();
        rl_confirm.setOnClickListener(this);
        rl_new_floder.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView_left.setLayoutManager(layoutManager);
        final GsDividerDecoration itemDecoration = new GsDividerDecoration(mContext);
        itemDecoration.isLastItemShowDivider(true); // 最后一个item显示分割线
        itemDecoration.setDividerColor(getResources().getColor(R.color.color_devider_line));
        mRecyclerView_left.addItemDecoration(itemDecoration);
        mAdapter_left = new CloudFileLeftMenuAdapter(mContext, "/", rl_no_data_left);
        mAdapter_left.setmFlushDirTabListener(this);
        mRecyclerView_left.setAdapter(mAdapter_left);
        mAdapter_left.notifyDataSetChanged();
        mSmartRefreshLayout_left.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh_left = true;
                getDataLeft();
            }
        });
        mSmartRefreshLayout_left.setEnableLoadmore(false);
        final View tabViewroot_left = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
        ((TextView) tabViewroot_left.findViewById(R.id.tv_name)).setText(R.string.move_disk);
        tabViewroot_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the drawer to "/" and rebuilds its breadcrumb directly, leaving only the
                // root tab.
                mAdapter_left.updateData("/", "00000000-0000-0000-0000-000000000000");
                flushLeftMenuDirTab("/", "00000000-0000-0000-0000-000000000000");
                final ImageView iv_arrow_right = (ImageView) tabViewroot_left.findViewById(R.id.iv_arrow_right);
                iv_arrow_right.setVisibility(View.INVISIBLE);
                GsLog.d("点击的tab目录为：" + "/");
            }
        });
        ll_tabs_left.addView(tabViewroot_left);
    }

    /**
     * Guarded by in_progress_all_files_left. It requests a listing for the drawer's current
     * folder. The callback closes any progress dialog, clears the flag, reloads the drawer adapter
     * and signals mHandlerLeft.
     */
    private void getDataLeft() {
        GsLog.d("开始获取左侧滑菜单文件列表");
        if (in_progress_all_files_left) {
            return;
        }
        in_progress_all_files_left = true;
        GsJniManager.getInstance().getPathFileId(4, mAdapter_left.mCurrentPathId, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                //数据接收完成，通知更新UI
                MyProgressDialog.stopDialog();
                in_progress_all_files_left = false;
                boolean bResult = response.bresult;
                notifyDataLeft();
                mHandlerLeft.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Reloads the drawer adapter at its own path and id. Unlike notifyData, it starts no thumbnail
     * task.
     */
    public void notifyDataLeft() {
        mAdapter_left.updateData(mAdapter_left.mCurrentPath.toString(), mAdapter_left.mCurrentPathId);
    }

    /**
     * 开启侧滑菜单
     */
    protected void openDrawer() {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * 关闭侧滑菜单
     */
    void closeDrawer() {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Drawer version of flushDirTab with the same split and tab logic. Cache keys get the suffix
     * "left", so the main list and the drawer keep separate ids for the same path. Unlike
     * flushDirTab, it does not store the root entry.
     */
    @Override
    public void flushLeftMenuDirTab(String currentPath, String folderId) {
        currentPath.replace("//", "/");
        GsLog.d("当前侧滑菜单文件夹目录是：" + currentPath);
        String[] splitStr = currentPath.substring(currentPath.indexOf("/") + 1).split("/");
        ll_tabs_left.removeAllViews();
        final View tabViewroot_left = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
        ((TextView) tabViewroot_left.findViewById(R.id.tv_name)).setText(R.string.move_disk);
        tabViewroot_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter_left.updateData("/", "00000000-0000-0000-0000-000000000000");
                final ImageView iv_arrow_right = (ImageView) tabViewroot_left.findViewById(R.id.iv_arrow_right);
                iv_arrow_right.setVisibility(View.INVISIBLE);
                GsLog.d("点击的侧滑菜单tab目录为：" + "/");
            }
        });
        ll_tabs_left.addView(tabViewroot_left);
        if (!TextUtils.isEmpty(currentPath) && !currentPath.equals("/")) {

            for (int i = 0; i < splitStr.length; i++) {
                GsLog.d("侧滑菜单子级目录是：" + splitStr[i]);
                final String name = splitStr[i];
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                String oldPath = "";
                for (int k = 0; k <= i; k++) {
                    String string = splitStr[k];
                    oldPath = oldPath + "/" + string;
                }
                // For the segment path "/a", the cache key is "/aleft". As in the main breadcrumb,
                // the passed folderId is stored only when that key is empty.
                String pathId = App.mAcache.getAsString(oldPath + "left");
                if (TextUtils.isEmpty(pathId)) {
                    App.mAcache.put(oldPath + "left", folderId); //left 为了区分回退左侧滑菜单
                }
                final DirTabItem tabItem = new DirTabItem("" + oldPath, App.mAcache.getAsString(oldPath + "left"));
                View tabViewroot_left1 = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
                ((TextView) tabViewroot_left1.findViewById(R.id.tv_name)).setText(name);
                tabViewroot_left1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter_left.updateData(tabItem.path, tabItem.Id);
                        GsLog.d("侧滑菜单点击的tab目录为：" + tabItem.path);
                    }
                });
                ll_tabs_left.addView(tabViewroot_left1);
                if (i == splitStr.length - 1) {
                    ImageView iv_arrow_right = (ImageView) tabViewroot_left1.findViewById(R.id.iv_arrow_right);
                    iv_arrow_right.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Request 1 carries the paths picked in FsActivity. Each one is uploaded into the main
     * adapter's current folder, then TransManageActivity is opened with CommonType 1. The three
     * encryption codes are handled further down.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            if (resultCode == RESULT_OK) {
                //组件选择
                ArrayList<String> pathList = data.getStringArrayListExtra("selector_bundle_paths");
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        final String url = pathList.get(i);
                        // The name is the text after the last "/". For example,
                        // "/sdcard/Download/report.pdf" gives "report.pdf".
                        final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                        String upPath = mAdapter.mCurrentPath.toString();
                        upPath = upPath.replace("//", "/");
                        String filePath = upPath + "/" + fileName;

                        // A name with special characters is filtered and the local file is moved
                        // beside the original under the new name. That work and its upload run on
                        // a GsThreadPool thread, so they may finish after TransManageActivity
                        // opens.
                        if (FileUtil.isSpecialChar(fileName)) {
                            GsThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (FileUtil.isSpecialChar(fileName)) {
                                        String fileNameNew = FileUtil.filterSpecialChar(fileName);
                                        String newFilePath = FileUtil.getFolderName(url) + File.separator + fileNameNew;
                                        FileUtil.moveFile(url, newFilePath);
                                        startUpLoad(mAdapter.mCurrentPathId, newFilePath, fileNameNew);
                                    }
                                }
                            });
                        } else {
                            startUpLoad(mAdapter.mCurrentPathId, url, fileName);
                        }
                    }
                    // Opens right after the uploads are queued, without waiting for their
                    // callbacks. FLAG_ACTIVITY_CLEAR_TOP is added so an existing instance lower in
                    // the stack is reused and the activities above it are cleared.
                    Intent upIntent = new Intent(mContext, TransManageActivity.class);
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    upIntent.putExtra("CommonType", 1);
                    startActivity(upIntent);
                }

            }
        } else if (requestCode == REQUEST_CODE_OPEN_ENCRYPT_FOLDER) {
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(mOpenEncryptCurrentPath) && !TextUtils.isEmpty(mOpenEncryptFolderId)) {
                    mAdapter.updateData(mOpenEncryptCurrentPath, mOpenEncryptFolderId, true);
                }
            }
        } else if (requestCode == REQUEST_CODE_CANCEL_ENCRYPT_FOLDER) {
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(mCancelEncryptFolderId)) {
                    mAdapter.updateDirItem(mCancelEncryptFolderId, false);
                }
            }
        } else if (requestCode == REQUEST_CODE_ENCRYPT_FOLDER) {
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(mEncryptFolderId)) {
                    mAdapter.updateDirItem(mEncryptFolderId, true);
                }
            }
        }
    }

    /**
     * Uploads one local file (type 0) into the given folder. A result of 0 reloads through getData
     * and, for images with a returned fileId, also uploads a thumbnail whose callback does
     * nothing. Any other result is only logged.
     */
    private void startUpLoad(String mCurrentPathId, final String url, final String fileName) {
        GsJniManager.getInstance().uploadFile(0, mCurrentPathId, url, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d("CloudFileListActivity", "上传的结果  " + response.result + "uuid extinfo:" + response.fileId);
                if (response.result == 0) {
                    getData();
                    if (FileUtil.isImage(fileName)) {
                        Log.d("CloudFileListActivity", "is iamge true");
                        if (response.fileId != null) {
                            SearchLogic.getInstance().upLoadThumLogic(response.fileId, fileName, url, new GsCallBack() {
                                @Override
                                public void onResult(GsResponse o) {

                                }
                            });
                        }
                    } else {
                        Log.d("CloudFileListActivity", "is iamge false");
                    }
                }
            }
        });
    }

    /**
     * Clears the adapter's selection tags each time the activity returns to the foreground, for
     * example after a child activity closes. The null check covers a resume before init has built
     * the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.clearSelectTag();
        }
    }

    /**
     * Runs on the main thread through mHandler. It finds the view tagged with fileId in the
     * RecyclerView, so only attached rows can update. It loads "<thumb dir>/<fileId>_thumb.png"
     * only when that file exists and is non-empty; for fileId "abc" the name is "abc_thumb.png".
     */
    @Override
    public void onRetriveThumbFinish(int percent, final String fileId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SubsamplingScaleImageView view = mRecyclerView.findViewWithTag(fileId);
                if (view != null) {
                    final String videoThumb = GsFile.getVideoThumbDir() + File.separator + fileId + "_thumb.png";
                    final File file = new File(videoThumb);
                    if (file.exists() && file.length() != 0) {
                        view.setImage(ImageSource.uri(videoThumb));
                    }
                }
            }
        });
    }

    /**
     * Saves the path and id, then opens ViewFolderActivity with no extras. Its result only decides
     * whether onActivityResult navigates into the saved folder.
     */
    @Override
    public void onOpenEncryptFolder(String currentPath, String id) {
        mOpenEncryptCurrentPath = currentPath;
        mOpenEncryptFolderId = id;
        startActivityForResult(new Intent(this, ViewFolderActivity.class), REQUEST_CODE_OPEN_ENCRYPT_FOLDER);
    }

    /**
     * Opens CancelFolderPwdActivity for the given folder id. On RESULT_OK, onActivityResult marks
     * that item as not encrypted.
     */
    @Override
    public void onCancelEncryptFolder(String id) {
        mCancelEncryptFolderId = id;
        startActivityForResult(new Intent(this, CancelFolderPwdActivity.class).putExtra(CancelFolderPwdActivity.KEY_PATH_ID, id), REQUEST_CODE_CANCEL_ENCRYPT_FOLDER);
    }

    /**
     * Uses the same activity as cancelling, with KEY_CANCEL_ENCRYPT set to false. It returns under
     * REQUEST_CODE_ENCRYPT_FOLDER, which marks the item as encrypted.
     */
    @Override
    public void onEncryptFolder(String id) {
        mEncryptFolderId = id;
        startActivityForResult(new Intent(this, CancelFolderPwdActivity.class).putExtra(CancelFolderPwdActivity.KEY_PATH_ID, id)
                .putExtra(CancelFolderPwdActivity.KEY_CANCEL_ENCRYPT, false), REQUEST_CODE_ENCRYPT_FOLDER);
    }

}
