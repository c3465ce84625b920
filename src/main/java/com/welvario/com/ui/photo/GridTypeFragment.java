/*
 * Shows photo files from GsJniManager in a four-column grid grouped under date headers, with
 * paging, pull-to-refresh, selection, download, delete and search. getDatas asks for a page
 * starting at mLastIndex, regroups all loaded files plus that page by date on GsThreadPool with
 * changeDataGroup, then posts through mHandler to refill mPhotoParentList, the list handed to
 * GridPhotoAdapter. Selection lives in the isSelect flags of the file entities and groups, and
 * EventBus events from the adapter drive checking, downloading, deleting and searching. initView
 * must run before any load, because it creates the adapter and mHandler that every callback uses;
 * thumbnail work is paused in onPause and cancelled before a refresh and in onDestroy.
 */
package com.welvario.com.ui.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.fragmentation.BaseFragment;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.databinding.ItemMainGridPhotoBinding;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.model.EventBusEvent.GsAutoBackupEvent;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.model.callback.GetImageCallBack;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.adapter.photo.GridPhotoAdapter;
import com.welvario.com.ui.adapter.photo.model.BtnDeleteEvent;
import com.welvario.com.ui.adapter.photo.model.BtnDownEvent;
import com.welvario.com.ui.adapter.photo.model.ChangeBtnStateEvent;
import com.welvario.com.ui.adapter.photo.model.OnClickCheckEvent;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.adapter.photo.model.SearchEvnent;
import com.welvario.com.ui.adapter.photo.model.ThumbRefreshEvent;
import com.welvario.com.ui.adapter.photo.viewholder.ItemMainGridPhotoViewHolder;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.ui.view.SpacesItemDecoration;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the global down/upload listener only between onResume and onPause; of its
 * callbacks, only onResult does any work, and it updates a single grid cell.
 */
public class GridTypeFragment extends BaseFragment implements DownUploadTask.DownUploadCallback {
    /**
     * Page size for offset paging: each load asks for up to 50 files starting at mLastIndex.
     */
    private static final int ITEM_PER_PAGE = 50;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private GridPhotoAdapter gridPhotoAdapter;
    private SpacesItemDecoration itemDecoration;
    private GridLayoutManager layoutManager;
    /**
     * Date groups currently on screen; handed to the adapter in initView and afterwards only
     * cleared and refilled in place, never reassigned, so the adapter is notified after each
     * change.
     */
    private List<PhotoParent> mPhotoParentList = new ArrayList<>();
    /**
     * Together with isDelLocal and isDelClond, decides when the progress dialog may close if a
     * delete targets both local and cloud copies; this one is set from the delete dialog, the
     * other two are set true by their callbacks.
     */
    private Boolean isDoubleDel=false;
    private Boolean isDelLocal=false;
    private Boolean isDelClond=false;
    /**
     * Created in initView on the thread that runs it; background results are posted through it
     * before they touch the list or views, so it must exist before getDatas or onResult run.
     */
    private Handler mHandler;
    /**
     * Latest thumbnail/text/voice fetch; starting a new fetch cancels this one, and onStop cancels
     * it too.
     */
    private Future<?> mThumbTxtVoiceFuture;
    /**
     * Number of files loaded so far and the offset of the next page; for example 0 becomes 50
     * after a full first page, then 70 if the second page returns 20. Reset to 0 on refresh or on
     * an empty search.
     */
    private int mLastIndex;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_top_option)
    TextView tvTopOption;
    private OnItemMainPhotoListener onItemMainPhotoListener;

    public void setOnItemMainPhotoListener(OnItemMainPhotoListener onItemMainPhotoListener) {
        this.onItemMainPhotoListener = onItemMainPhotoListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_photo;
    }


    /**
     * The arguments bundle is empty; the listener is set directly on the instance before it is
     * returned.
     */
    public static GridTypeFragment newInstance(OnItemMainPhotoListener onItemMainPhotoListener) {
        GridTypeFragment gridTypeFragment = new GridTypeFragment();
        Bundle bundle = new Bundle();
        gridTypeFragment.setArguments(bundle);
        gridTypeFragment.setOnItemMainPhotoListener(onItemMainPhotoListener);
        return gridTypeFragment;
    }

    @Override
    public void initView(View root) {
        ButterKnife.bind(this, root);
        registerEventBus();
        gridPhotoAdapter = new GridPhotoAdapter(getContext(), mPhotoParentList, recyclerview,onItemMainPhotoListener);
        // Four columns; the span lookup set below lets header rows take all four.
        layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        // 3 dp of spacing converted to pixels for the current screen density.
        itemDecoration = new SpacesItemDecoration(DensityUtils.dip2px(getContext(), 3));
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(gridPhotoAdapter);
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(gridPhotoAdapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);//表示分组头布局占一行，可以起到分成组的作用
        gridPhotoAdapter.notifyDataSetChanged();
        mHandler = new Handler();
    }

    @Override
    public void setListener() {
        // Tapping the backup-status banner passes the click on to the listener, if one is set.
        tvTopOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemMainPhotoListener != null){
                    onItemMainPhotoListener.onUploadCloudClick(v);
                }
            }
        });

        refreshLayout.setEnableLoadmore(true);
        // Load more fetches the next page from the current offset; pull-to-refresh restarts paging
        // from offset 0.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getDatas();
            }


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Must run before the clear, since it reads the file ids from mPhotoParentList to
                // cancel their thumbnail tasks.
                mDeleteImageTask();
                mPhotoParentList.clear();
                mLastIndex = 0;
                getDatas();
            }
        });
    }

    @Override
    public void processLogic() {
        // Gets the progress dialog for the activity; every load callback ends it with
        // MyProgressDialog.stopDialog.
        MyProgressDialog.getDialogInstance(getActivity());
        getDatas();
    }


    /**
     * Start and progress notifications are ignored; only onResult updates the grid.
     */
    @Override
    public void onStart(String localPath, String fileid) {

    }

    /**
     * 用于显示待上传的等相关信息
     * @param backupImageSize
     */
    public void setBackupImageSize(int backupImageSize) {
        try {
            // Zero hides the banner; any other count shows it with the backup_images_num text,
            // e.g. 7 fills the string with "7". Exceptions, such as a call before the views are
            // bound or while detached, are printed and ignored.
            if (backupImageSize == 0) {
                tvTopOption.setVisibility(View.GONE);
            } else {
                tvTopOption.setVisibility(View.VISIBLE);
                tvTopOption.setText(getString(R.string.backup_images_num, "" + backupImageSize));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * 用于显示待上传的等相关信息
     * @param backupImageSize
     */
    public void setHaveBackupImageSize(GsAutoBackupEvent backupImageSize) {
        try {
            // Builds "<tv_auto_backup> ( <type><current>/<total>)" with type and index joined
            // without a space; for example type "A", current 3 and total 10 give "... ( A3/10)".
            tvTopOption.setText(getResources().getString(R.string.tv_auto_backup)+" ( "+backupImageSize.getType()+backupImageSize.getCurrentIndex()+"/"+backupImageSize.getTotal()+")");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * 隐藏上传图片数量
     */
    public void setBackupImageSizeVisible(Boolean visible) {
        // Only toggles visibility; the banner text stays as it was last set.
        if (!visible) {
            tvTopOption.setVisibility(View.GONE);
        } else {
            tvTopOption.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateProgress(long filesize, long cursize, String fileid) {

    }

    //取消获取缩略图，文稿等请求
    public void cancelGetThumbTextTask() {
        // cancel(true) also interrupts the fetch if it is already running.
        if (null != mThumbTxtVoiceFuture) {
            mThumbTxtVoiceFuture.cancel(true);
        }
    }

    //获取缩略图，文稿等
    public void getThumbAndVoiceAndTxt(List<GsFileModule.FileEntity> files) {
        // Cancels any fetch still held from an earlier page before starting one for these files.
        cancelGetThumbTextTask();
        mThumbTxtVoiceFuture = SearchLogic.getInstance().getThumbTxtVoice(files, 0, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelGetThumbTextTask();
    }

    /**
     * Loads the next page and merges it with what is already shown. A failed result leaves the
     * grid untouched apart from the listener call; a null module or file list clears the grid.
     */
    public void getDatas() {

        GsJniManager.getInstance().getImageListLogic(4, 0, 0, mLastIndex, ITEM_PER_PAGE, new GetImageCallBack() {
            @Override
            public void onResult(Boolean bResult, GsFileModule gsFileModule) {
                // The dialog and both refresh-layout indicators are ended before the result is
                // checked, so they also stop on failure.
                MyProgressDialog.stopDialog();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if (bResult) {

                    if (gsFileModule != null && gsFileModule.fileList != null) {
                        getThumbAndVoiceAndTxt(gsFileModule.fileList);
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The whole set is regrouped, not just the page, so files of one
                                // date that span two pages land under a single header; e.g. 50
                                // loaded plus 20 new gives 70 files regrouped.
                                List<GsFileModule.FileEntity> fileList = getAllChildList();
                                fileList.addAll(gsFileModule.fileList);
                                List<PhotoParent> photoParents = changeDataGroup(fileList);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty page leaves the list and offset unchanged and
                                        // shows no_more_data; otherwise the list is replaced and
                                        // mLastIndex advances by the number of files returned,
                                        // e.g. 50 to 70 for a page of 20.
                                        if (gsFileModule.fileList != null && gsFileModule.fileList.size() > 0 && photoParents != null && photoParents.size() > 0) {
                                            mPhotoParentList.clear();
                                            mPhotoParentList.addAll(photoParents);
                                            mLastIndex += gsFileModule.fileList.size();
                                        gridPhotoAdapter.notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(getContext(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    } else {//刷新
                        mPhotoParentList.clear();
                        gridPhotoAdapter.notifyDataSetChanged();
                    }
                }
                // Called without waiting for the regrouping that was handed to the thread pool
                // above.
                if (onItemMainPhotoListener != null){
                    onItemMainPhotoListener.onRefreshCallback();
                }
            }
        });
    }

    /**
     * Variant of getDatas that groups only the new page and appends those groups, clearing first
     * only when mLastIndex is 0; a date that spans two pages therefore gets two headers. An empty
     * grouping shows no_more_data.
     */
    public void getDatas2() {

        GsJniManager.getInstance().getImageListLogic(4, 0, 0, mLastIndex, ITEM_PER_PAGE, new GetImageCallBack() {
            @Override
            public void onResult(Boolean bResult, GsFileModule gsFileModule) {
                MyProgressDialog.stopDialog();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if (bResult) {
                    if (gsFileModule != null && gsFileModule.fileList != null) {
                        getThumbAndVoiceAndTxt(gsFileModule.fileList);
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                List<PhotoParent> photoParents = changeDataGroup(gsFileModule.fileList);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (photoParents != null && photoParents.size() > 0) {
                                            if (mLastIndex == 0) {
                                                mPhotoParentList.clear();
                                            }
                                            mPhotoParentList.addAll(photoParents);
                                            mLastIndex += gsFileModule.fileList.size();
                                            gridPhotoAdapter.notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(getContext(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    } else {//刷新
                        mPhotoParentList.clear();
                        gridPhotoAdapter.notifyDataSetChanged();
                    }
                }
                if (onItemMainPhotoListener != null){
                    onItemMainPhotoListener.onRefreshCallback();
                }
            }
        });
    }

    /**
     * Variant that loads through getFileByType with zero offsets, then reads
     * GsDataManager.fileMaps under key "4" and replaces the whole grid. It neither reads nor
     * advances mLastIndex, and a missing map, module or list clears the grid.
     */
    public void getDatas1() {
        GsJniManager.getInstance().getFileByType(4, 0, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse gsSimpleResponse) {
                MyProgressDialog.stopDialog();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if (gsSimpleResponse.bresult) {
                    if ((GsDataManager.getInstance().fileMaps != null)) {
                        GsFileModule gsFileModule = GsDataManager.getInstance().fileMaps.get("4");
                        if (gsFileModule != null && gsFileModule.fileList != null) {
                            getThumbAndVoiceAndTxt(gsFileModule.fileList);

                            GsThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    List<PhotoParent> photoParents = changeDataGroup(gsFileModule.fileList);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (photoParents != null && photoParents.size() > 0) {
                                                mPhotoParentList.clear();
                                                mPhotoParentList.addAll(photoParents);
                                                gridPhotoAdapter.notifyDataSetChanged();
                                            } else {//刷新
                                                mPhotoParentList.clear();
                                                gridPhotoAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {//刷新
                            mPhotoParentList.clear();
                            gridPhotoAdapter.notifyDataSetChanged();
                        }

                    } else {//刷新
                        mPhotoParentList.clear();
                        gridPhotoAdapter.notifyDataSetChanged();
                    }
                }
                if (onItemMainPhotoListener != null){
                    onItemMainPhotoListener.onRefreshCallback();
                }
            }

        });
    }

    /**
     * Buckets files by their getDate string in a HashMap, keeping input order inside each bucket,
     * then builds one PhotoParent per bucket; the final sort makes the map's iteration order
     * irrelevant. E.g. dates X, Y, X give two groups, with X holding two files; an empty input
     * gives an empty list.
     */
    public List<PhotoParent> changeDataGroup(List<GsFileModule.FileEntity> list) {
        Map<String, List<GsFileModule.FileEntity>> maps = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            GsFileModule.FileEntity fileEntity = list.get(i);
            String key = fileEntity.getDate();
            if (maps.containsKey(key)) {
                maps.get(key).add(fileEntity);
            } else {
                List<GsFileModule.FileEntity> tList = new ArrayList<>();
                tList.add(fileEntity);
                maps.put(key, tList);
            }
        }
        List<PhotoParent> photoParents = new ArrayList<>();
        if (maps.size() > 0) {
            Set<String> strings = maps.keySet();
            for (String str : strings) {

                PhotoParent photoParent = new PhotoParent();
                photoParent.setDate(str);
                photoParent.setChildList(maps.get(str));
                photoParents.add(photoParent);
            }
        }
        Collections.sort(photoParents, new DateComparator());
        return photoParents;
    }

    /**
     * Orders groups by descending string comparison of their dates, so a date that sorts later as
     * text comes first.
     */
    class DateComparator implements Comparator<PhotoParent> {

        @Override
        public int compare(PhotoParent o1, PhotoParent o2) {
            return o2.getDate().compareTo(o1.getDate());
        }
    }

    /**
     * Stops at the first selected file and posts ChangeBtnStateEvent(true); otherwise it posts
     * false after scanning every group. changeCheck triggers this handler by posting
     * OnClickCheckEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnClickCheckEvent(OnClickCheckEvent event) {
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            List<GsFileModule.FileEntity> tList = mPhotoParentList.get(i).getChildList();
            for (int j = 0; j < tList.size(); j++) {
                if (tList.get(j).isSelect) {
                    EventBus.getDefault().post(new ChangeBtnStateEvent(true));
                    return;
                }
            }
        }
        EventBus.getDefault().post(new ChangeBtnStateEvent(false));
    }

    /**
     * Collects selected files in group order, then in file order within each group; the result is
     * empty when nothing is selected.
     */
    public List<GsFileModule.FileEntity> getCheckPhotoList() {
        List<GsFileModule.FileEntity> tlist = new ArrayList<>();
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            List<GsFileModule.FileEntity> alist = mPhotoParentList.get(i).getChildList();
            for (int j = 0; j < alist.size(); j++) {
                GsFileModule.FileEntity fileEntity = alist.get(j);
                if (fileEntity.isSelect) {
                    tlist.add(fileEntity);
                }
            }
        }
        return tlist;
    }

    /**
     * Flattens every group into one new list, which getDatas extends with the next page before
     * regrouping; the groups themselves are not changed.
     */
    public List<GsFileModule.FileEntity> getAllChildList() {
        List<GsFileModule.FileEntity> tlist = new ArrayList<>();
        if (mPhotoParentList == null || mPhotoParentList.size() == 0)
            return tlist;

        for (int i = 0; i < mPhotoParentList.size(); i++) {
            tlist.addAll(mPhotoParentList.get(i).getChildList());
        }
        return tlist;
    }

    /**
     * The download button acts on the current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtnDownEvent(BtnDownEvent event) {
        //点击下载按钮
        downloadSelectedFiles();
    }

    /**
     * A null event reloads from the current mLastIndex without resetting it; an empty search text
     * reloads from offset 0. A non-empty text with no matches shows an empty grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvnent(SearchEvnent evnent) {
        if (evnent!=null){
            List<GsFileModule.FileEntity> entities=evnent.getEntities();
            if (entities!=null&&entities.size()>0){
                // Matches replace the grid as date groups; mLastIndex is not changed.
                List<PhotoParent> photoParents = changeDataGroup(entities);
                mPhotoParentList.clear();
                mPhotoParentList.addAll(photoParents);
                gridPhotoAdapter.notifyDataSetChanged();
            }else {
                if (evnent.getChangeTxt()!=null&&evnent.getChangeTxt().trim().length()>0) {
                    mPhotoParentList.clear();
                    gridPhotoAdapter.notifyDataSetChanged();
                }else {
                    mPhotoParentList.clear();
                    mLastIndex = 0;
                    getDatas();
                }
            }

        }else {
            mPhotoParentList.clear();
            getDatas();
        }
    }

    /**
     * An empty selection shows a toast and opens no dialog; otherwise the dialog is told whether
     * any selected file exists locally. On confirm, when the dialog offered both targets, local
     * and cloud deletions run as chosen and the flag of a skipped side is reset; otherwise only
     * the cloud deletion runs. Cancel clears the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtnDeleteEvent(BtnDeleteEvent event) {
        //点击删除按钮
        List<GsFileModule.FileEntity> selectLists = getCheckPhotoList();
        if (selectLists != null && selectLists.size() != 0) {
            DeleteDialogTip dialog = new DeleteDialogTip(getActivity(), hasLocalFile(selectLists), null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                @Override
                public void onDoubleButtonClick(boolean positiveClick, Dialog dialog, boolean deleteLocalFile, boolean deleteCloudFile, boolean isDoubleDel) {
                    if (positiveClick) {
                        if (positiveClick) {
                            if (isDoubleDel) {
                                if (deleteLocalFile && deleteCloudFile) {
                                    // The field is true only when both copies are to be deleted,
                                    // which makes each delete callback wait for the other before
                                    // closing the dialog.
                                    GridTypeFragment.this.isDoubleDel = true;
                                } else {
                                    GridTypeFragment.this.isDoubleDel = false;
                                }
                                if (deleteLocalFile) {
                                    deleteLocalList(selectLists);
                                } else {
                                    GridTypeFragment.this.isDelLocal = false;
                                }
                                if (deleteCloudFile) {
                                    deleteRemoteFilesList(selectLists);
                                } else {
                                    GridTypeFragment.this.isDelClond = false;
                                }
                            } else {
                                deleteRemoteFilesList(selectLists);
                            }
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        changeCheck(false);
                        gridPhotoAdapter.notifyDataSetChanged();
                    }
                }
            });
            dialog.show();
        } else {
            showToastShort(getString(R.string.choice_download_img));
        }
    }

    /**
     * Returns true as soon as one selected file reports local state 3 from getLocalFileState(Id,
     * 1); returns false for an empty list.
     */
    public boolean hasLocalFile(List<GsFileModule.FileEntity> selectLists) {
        for (int i = 0; i < selectLists.size(); i++) {
            GsFileModule.FileEntity fileEntity = selectLists.get(i);
            int localState = GsJniManager.getInstance().getLocalFileState(fileEntity.Id, 1);
            if (localState == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除云端文件列表
     *
     * @param selectLists
     */
    public void deleteRemoteFilesList(List<GsFileModule.FileEntity> selectLists) {
        // The callback marks the cloud side done and closes the dialog. On success each returned
        // file is removed from the groups, the selection is cleared and processLogic reloads from
        // the current mLastIndex, merging with the files that remain; on failure only the
        // selection is cleared.
        MyProgressDialog.getDialogInstance(getActivity());
        GsJniManager.getInstance().deleteRemoteFilesList(selectLists, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean result, List<GsFileModule.FileEntity> list) {
                isDelClond = true;
                if (isDoubleDel && isDelLocal && isDelClond) {
                    MyProgressDialog.stopDialog();
                }
                if (!isDoubleDel) {
                    MyProgressDialog.stopDialog();
                }
                MyProgressDialog.stopDialog();
                if (result) {
                    for (int i = 0; i < list.size(); i++) {
                        deleteDataImp(list.get(i));
                    }
                    changeCheck(false);
                    gridPhotoAdapter.notifyDataSetChanged();
                    processLogic();
                    showToastShort(getString(R.string.delete_success));
                } else {
                    showToastShort(getString(R.string.delete_fail));
                    changeCheck(false);
                    gridPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Removes from every group each file whose FileName ends with the given FileName. It goes
     * through the iterator, which allows removal mid-walk without a
     * ConcurrentModificationException; groups left empty stay in the list.
     */
    public void deleteDataImp(GsFileModule.FileEntity fileEntity) {
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            List<GsFileModule.FileEntity> mList = mPhotoParentList.get(i).getChildList();
            Iterator<GsFileModule.FileEntity> it = mList.iterator();
            while (it.hasNext()) {
                GsFileModule.FileEntity entity = it.next();
                if (entity.FileName.endsWith(fileEntity.FileName)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 删除本地文件
     *
     * @param selectLists
     */
    public void deleteLocalList(List<GsFileModule.FileEntity> selectLists) {
        // Each callback marks the local side done and toasts the result. The dialog closes here
        // only for a single-target delete or once the cloud side has also reported; the selection
        // is then cleared.
        MyProgressDialog.getDialogInstance(getActivity());
        GsJniManager.getInstance().deleteLocalList(selectLists, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean result, String fileid) {
                isDelLocal = true;
                if (result) {
                    ToastUtil.showShort(getContext(), getContext().getString(R.string.delete_success));
                } else {
                    ToastUtil.showShort(getContext(), getContext().getString(R.string.delete_local_fail));
                }
                if (isDoubleDel && isDelLocal && isDelClond) {
                    MyProgressDialog.stopDialog();
                }
                if (!isDoubleDel) {
                    MyProgressDialog.stopDialog();
                }
                changeCheck(false);
                gridPhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 下载选中文件
     */
    public void downloadSelectedFiles() {
        // An empty selection only shows a toast. The callback runs for each reported file: result
        // 0 marks that file finished through downSuccess, and any result clears the selection and
        // redraws.
        List<GsFileModule.FileEntity> lists = getCheckPhotoList();
        if(lists != null && lists.size()>0){
            GsJniManager.getInstance().downloadSelectedFiles(getActivity(), getCheckPhotoList(), new DownLoadFileCallBack(){
                @Override
                public void onDownLoadCallBack(int result, GsFileModule.FileEntity fileEntity) {
                    if (result == 0) {
                        //下载成功
                        downSuccess(fileEntity.FileName);
                    }
                    changeCheck(false);
                    gridPhotoAdapter.notifyDataSetChanged();
                }
            });
        }else{
            showToastShort(getString(R.string.choice_download_img));
        }
    }

    /**
     * Matches by FileName, whatever the parameter name. In each group the first file with an equal
     * name gets progress 100 and state 3, and that group's scan stops; an empty name or an empty
     * grid does nothing.
     */
    private void downSuccess(String fileid) {
        if (TextUtils.isEmpty(fileid)) {
            return;
        }
        if (mPhotoParentList == null || mPhotoParentList.size() == 0) {
            return;
        }
        for (int i = 0; i < mPhotoParentList.size(); i++) {

            List<GsFileModule.FileEntity> alist = mPhotoParentList.get(i).getChildList();
            for (int j = 0; j < alist.size(); j++) {
                if (fileid.equals(alist.get(j).FileName)) {
                    alist.get(j).loadingProgress = 100;
                    alist.get(j).state = 3;//成功
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause mean down/upload results arrive only while the
        // fragment is resumed. The host is cast to MainPhotoActivity, so the fragment must live in
        // that activity.
        GsDownUploadManager.getInstance().registerGlobalDownUploadListener(this);
        if (getActivity() != null) {
            ((MainPhotoActivity) getActivity()).getBackupImageSize();//直接获取
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GsDownUploadManager.getInstance().unregisterGlobalDownUploadListener(this);
        Log.e(TAG, "grid fg onresume");
        // Pauses thumbnail tasks for every file id in the grid, passing 0 as the second argument.
        List<String> fileid = new ArrayList<>();
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            List<GsFileModule.FileEntity> tlist = mPhotoParentList.get(i).getChildList();
            if (null != tlist) {
                for (int j = 0; j < tlist.size(); j++) {
                    fileid.add(tlist.get(j).Id);
                }
            }
        }
        GsJniManager.getInstance().pauseThumbImageTask(fileid, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDeleteImageTask();
    }

    /**
     * Cancels thumbnail tasks for every file id in the current list; callers that clear the list
     * call this first.
     */
    public void mDeleteImageTask() {
        List<String> fileid = new ArrayList<>();
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            List<GsFileModule.FileEntity> tlist = mPhotoParentList.get(i).getChildList();
            if (null != tlist) {
                for (int j = 0; j < tlist.size(); j++) {
                    fileid.add(tlist.get(j).Id);
                }
            }
        }
        GsJniManager.getInstance().cancelThumbImageTask(fileid);
        Log.e(TAG, "grid fg onDestroy");
    }

    /**
     * Clears the select flag of every group and file, then posts OnClickCheckEvent so that
     * onOnClickCheckEvent resets the action buttons to the unselected state.
     */
    public void changeCheck(Boolean isChangeTopBtn) {
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            PhotoParent photoParent = mPhotoParentList.get(i);
            photoParent.setSelect(false);
            List<GsFileModule.FileEntity> fileEntities = photoParent.getChildList();
            for (int j = 0; j < fileEntities.size(); j++) {
                GsFileModule.FileEntity fileEntity = fileEntities.get(j);
                fileEntity.isSelect = false;
            }
        }
        EventBus.getDefault().post(new OnClickCheckEvent());
    }

    /**
     * Runs on mHandler's thread. The cell is found by a view tag equal to the file id, with its
     * holder stored under tag_holder_id; if no cell carries that tag, nothing is updated. The
     * matching entity's state icon is refreshed, result 0 loads the image from localpath, and any
     * other result shows ic_img_error.
     */
    @Override
    public void onResult(int result, String localpath, String mFileId) {
        Log.d(TAG, "onResult: id " + mFileId + ",result " + result + ",localpath " + localpath);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                View v = recyclerview.findViewWithTag(mFileId);
                if (v == null) {
                    return;
                }
                ItemMainGridPhotoViewHolder holder = (ItemMainGridPhotoViewHolder) v.getTag(R.id.tag_holder_id);
                if (holder != null) {
                    GsFileModule.FileEntity file = null;
                    if (mPhotoParentList!=null){
                        // Linear search by Id; break leaves only the inner loop, so later groups
                        // are still scanned and a later match replaces an earlier one.
                        for (PhotoParent p:mPhotoParentList){
                            if (p!=null){
                                List<GsFileModule.FileEntity> fileEntities = p.getChildList();
                                if (fileEntities!=null){
                                    for (GsFileModule.FileEntity entity:fileEntities){
                                        if (entity!=null&&TextUtils.equals(entity.Id, mFileId)){
                                            file = entity;
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    if (file!=null){
                        ImageUtils.updateDownLoadStateW(((ItemMainGridPhotoBinding) holder.mViewDataBinding).ivState,file,0);
                    }

                    if (result == 0) {
                        GlideUtil.displayDefaultImgcenterCropNoSave(App.getInstance().getContext(), localpath, ((ItemMainGridPhotoBinding) holder.mViewDataBinding).ivImgBg, R.mipmap.ic_img_error, R.mipmap.ic_img_error);
                    } else {
                        ((ItemMainGridPhotoBinding) holder.mViewDataBinding).ivImgBg.setImageResource(R.mipmap.ic_img_error);
                    }
                }
            }
        });
    }

    /**
     * Thumbnail results delivered over EventBus take the same path as down/upload results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThumbRefreshEvent(ThumbRefreshEvent event) {
        if(event!=null){
            Log.d(TAG, "onThumbRefreshEvent: ");
            onResult(event.mResult,event.mLocalPath,event.mFileId);
        }
    }

    public void setFragmentEnabled(boolean b) {
        gridPhotoAdapter.setAdapterEnabled(b);
    }

    public int selectAll(boolean b) {
        return gridPhotoAdapter.selectAll(b);
    }

    public void setSelected(int group, int position, boolean b) {
        gridPhotoAdapter.setSelected(group, position, b);
    }

    public List<GsFileModule.FileEntity> getSelectedDatas() {

        return gridPhotoAdapter.getSelectedDatas();
    }

    /**
     * Same sequence as pull-to-refresh, for callers outside the refresh layout.
     */
    public void onRefresh() {
        mDeleteImageTask();
        mPhotoParentList.clear();
        mLastIndex = 0;
        getDatas();
    }

    public void setGroupSelected(int groupPosition, boolean b) {
        gridPhotoAdapter.setGroupSelected(groupPosition, b);
    }
}
