/*
 * Shows the image entries fetched from GsJniManager with type code 4 in a two-column staggered
 * grid grouped by date, paging 50 entries per request through pull-to-refresh and load-more.
 * getDatas merges the entries already shown with the new page on GsThreadPool, regroups them, and
 * then on the main thread replaces mPhotoParentList, appends to mDatas and advances mLastIndex. A
 * result is dropped if mLastIndex changed while it was pending. Thumbnail and text/voice updates
 * arrive through the DownUploadTask callback and EventBus events, and are applied to the on-screen
 * item view tagged with the file id. onResume after the first resume reloads from offset 0,
 * onPause pauses thumbnail tasks and onDestroy cancels them.
 */
package com.welvario.com.ui.photo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.welvario.com.R;
import com.welvario.com.base.fragmentation.BaseFragment;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.databinding.ItemMainPopoPhotoBinding;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.model.EventBusEvent.GsAutoBackupEvent;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.model.callback.GetImageCallBack;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.adapter.photo.PhotoAdapter;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.adapter.photo.model.SearchEvnent;
import com.welvario.com.ui.adapter.photo.model.ThumbRefreshEvent;
import com.welvario.com.ui.adapter.photo.model.TxtVoiceStateEvent;
import com.welvario.com.ui.adapter.photo.viewholder.ItemMainPopoPhotoViewHolder;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;
import com.welvario.com.ui.view.SpacesItemDecoration;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the DownUploadCallback methods, only onResult does work; onStart and updateProgress are
 * empty. onThumbRefreshEvent also feeds events into onResult.
 */
public class PopFragment extends BaseFragment implements DownUploadTask.DownUploadCallback {

    /**
     * Passed as the count to both loaders; mLastIndex advances by the number of entries actually
     * returned, which can be fewer.
     */
    private static final int ITEM_PER_PAGE = 50;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Offset of the next page, equal to the number of entries loaded so far; 0 means nothing is
     * loaded yet, which also makes getAllChildList return an empty list.
     */
    private int mLastIndex;
    private StaggeredGridLayoutManager layoutManager;
    private SpacesItemDecoration itemDecoration;

    /**
     * The same list object is given to PhotoAdapter, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private List<PhotoParent> mPhotoParentList = new ArrayList<>();
    /**
     * Flat list of every loaded entry in load order. After each accepted page the whole list is
     * handed to getThumbAndVoiceAndTxt.
     */
    private List<GsFileModule.FileEntity> mDatas = Collections.synchronizedList(new ArrayList<GsFileModule.FileEntity>());
    private PhotoAdapter photoAdapter;
    private OnItemMainPhotoListener onItemMainPhotoListener;

    /**
     * Created in initView on the main thread, so posted runnables run on the main thread; it is
     * null before initView.
     */
    private Handler mHandler;
    private Future<?> mThumbTxtVoiceFuture;

    @BindView(R.id.tv_top_option)
    TextView tvTopOption;

    /**
     * False until the first onResume, so only later resumes trigger a reload; the first load comes
     * from processLogic.
     */
    Boolean isLoading = false;

    public void setOnItemMainPhotoListener(OnItemMainPhotoListener onItemMainPhotoListener) {
        this.onItemMainPhotoListener = onItemMainPhotoListener;
    }


    /**
     * The listener is kept only in the field, not in the arguments bundle, which stays empty.
     */
    public static PopFragment newInstance(OnItemMainPhotoListener _onItemMainPhotoListener) {
        PopFragment fragment = new PopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setOnItemMainPhotoListener(_onItemMainPhotoListener);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_photo;
    }


    @Override
    public void initView(View view) {
        // Views must be bound before the adapter and listeners use them, and the bus is registered
        // so the @Subscribe handlers below receive events.
        ButterKnife.bind(this, view);
        registerEventBus();
        // The adapter reads mPhotoParentList directly, so notifyDataSetChanged after each change
        // in place is enough.
        photoAdapter = new PhotoAdapter(getContext(), mPhotoParentList, onItemMainPhotoListener);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        itemDecoration = new SpacesItemDecoration(DensityUtils.dip2px(getContext(), 3));
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(photoAdapter);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Makes the staggered layout recompute which column each item belongs to whenever
                // scrolling changes state, so items whose height changed after a thumbnail loaded
                // are laid out again.
                layoutManager.invalidateSpanAssignments();
            }
        });

        photoAdapter.notifyDataSetChanged();
        mHandler = new Handler();
    }

    @Override
    public void setListener() {
        tvTopOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemMainPhotoListener != null) {
                    onItemMainPhotoListener.onUploadCloudClick(view);
                }
            }
        });

        refreshLayout.setEnableLoadmore(true);

        // Content is blocked while a refresh or load-more is running, so the list is not tapped
        // while it is being replaced.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.d(TAG, "onLoadmore: ");
                getDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Thumbnail tasks are cancelled first because mDeleteImageTask reads the ids from
                // mPhotoParentList. The grid itself is not cleared here: with mLastIndex at 0 the
                // next result replaces it.
                mDeleteImageTask();
                mDatas.clear();
                mLastIndex = 0;
                getDatas();
            }
        });
    }

    @Override
    public void processLogic() {
        // Paired with MyProgressDialog.stopDialog in the getDatas callback.
        MyProgressDialog.getDialogInstance(getActivity());
        getDatas();
    }

    /**
     * Builds the label as the auto-backup text plus " ( " + type + currentIndex + "/" + total +
     * ")"; for example type "A", index 3 and total 10 give "… ( A3/10)". Exceptions, such as
     * getResources on a detached fragment, are only printed.
     */
    public void setHaveBackupImageSize(GsAutoBackupEvent _gsAutoBackupEvent) {
        try {
            tvTopOption.setVisibility(View.VISIBLE);
            tvTopOption.setText(getResources().getString(R.string.tv_auto_backup) + " ( " + _gsAutoBackupEvent.getType() + _gsAutoBackupEvent.getCurrentIndex() + "/" + _gsAutoBackupEvent.getTotal() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A count of 0 hides the label. Any other count is formatted into backup_images_num as a
     * string, for example "7".
     */
    public void setBackupImageSize(int _imageSize) {
        try {
            if (_imageSize == 0) {
                tvTopOption.setVisibility(View.GONE);
            } else {
                tvTopOption.setVisibility(View.VISIBLE);
                tvTopOption.setText(getString(R.string.backup_images_num, "" + _imageSize));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Boolean is unboxed, so a null argument throws.
     */
    public void setBackupImageSizeVisible(Boolean _flag) {
        if (!_flag) {
            tvTopOption.setVisibility(View.GONE);
        } else {
            tvTopOption.setVisibility(View.VISIBLE);
        }
    }


    public void getDatas() {
        // The offset at request time, checked later to drop a result that a refresh or another
        // page has overtaken.
        final int from = mLastIndex;
        // Snapshot of the entries shown now. It is empty when mLastIndex is 0, so a first page or
        // a refresh replaces the grid instead of extending it.
        final List<GsFileModule.FileEntity> baseChildList = getAllChildList();
        GsJniManager.getInstance().getImageListLogic(4, 0, 0, mLastIndex, ITEM_PER_PAGE, new GetImageCallBack() {
            @SuppressLint("WrongThread")
            @Override
            public void onResult(Boolean success, GsFileModule gsFileModule) {
                // Both spinners are finished on every result, so whichever one started this load
                // stops.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if (success) {
                    if (gsFileModule != null && gsFileModule.fileList != null) {
                        // Grouping and sorting run on the pool, off the main thread; only the list
                        // swap is posted back.
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Old and new entries are regrouped together so a date spanning
                                // two pages stays one group. For example, 50 shown entries plus 50
                                // new ones are grouped as 100.
                                List<GsFileModule.FileEntity> allChildList = new ArrayList<>(baseChildList);
                                allChildList.addAll(gsFileModule.fileList);
                                final List<PhotoParent> photoParents = changeDataGroup(allChildList);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example: a page requested at offset 50 is pending when a
                                        // refresh sets mLastIndex to 0. Its result has from = 50,
                                        // which is not 0, so it is dropped.
                                        if (from != mLastIndex) return; // a later refresh or page already moved the list
                                        // On success the grouped list replaces the grid, since it
                                        // already holds the old entries. Only the new page goes
                                        // into mDatas, and the offset moves by the page size, for
                                        // example from 50 to 100.
                                        if (gsFileModule.fileList != null && gsFileModule.fileList.size() > 0 && photoParents != null && photoParents.size() > 0) {
                                            mPhotoParentList.clear();
                                            mPhotoParentList.addAll(photoParents);
                                            mDatas.addAll(gsFileModule.fileList);
                                            mLastIndex = mLastIndex + gsFileModule.fileList.size();
                                            photoAdapter.notifyDataSetChanged();
                                            getThumbAndVoiceAndTxt(mDatas);
                                        } else {
                                            // Empty page: a toast is shown, and the grid is
                                            // emptied only when nothing was loaded before, so a
                                            // refresh that finds no entries leaves an empty grid.
                                            Toast.makeText(getContext(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                            if (mLastIndex == 0) {
                                                mPhotoParentList.clear();
                                                photoAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // A null result or a failure only redraws; mLastIndex stays the same, so
                        // the next load-more asks for the same offset.
                        photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    photoAdapter.notifyDataSetChanged();
                }
                // These run at once in the callback, before the pooled grouping finishes.
                MyProgressDialog.stopDialog();
                if (onItemMainPhotoListener != null) {
                    onItemMainPhotoListener.onRefreshCallback();
                }
            }
        });
    }

    /**
     * Variant that reads the page from GsDataManager.fileMaps under key "4" and appends new groups
     * instead of regrouping. A date split across pages therefore appears as two groups, and there
     * is no offset check for late results.
     */
    public void getDatas1() {
        Log.d(TAG, "getDatas: mLastIndex " + mLastIndex);
        GsJniManager.getInstance().getFileByType(4, 0, 0, mLastIndex, ITEM_PER_PAGE, new GsCallBack<GsSimpleResponse>() {

            @SuppressLint("WrongThread")
            @Override
            public void onResult(GsSimpleResponse gsSimpleResponse) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if (gsSimpleResponse.bresult) {
                    if (GsDataManager.getInstance().fileMaps != null) {
                        GsFileModule gsFileModule = GsDataManager.getInstance().fileMaps.get("4");
                        if (gsFileModule != null && gsFileModule.fileList != null) {
                            GsThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {

                                    final List<PhotoParent> photoParents = changeDataGroup(gsFileModule.fileList);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (photoParents != null && photoParents.size() > 0) {
                                                mPhotoParentList.addAll(photoParents);
                                                mDatas.addAll(gsFileModule.fileList);
                                                mLastIndex = mLastIndex + gsFileModule.fileList.size();
                                                photoAdapter.notifyDataSetChanged();
                                                getThumbAndVoiceAndTxt(mDatas);
                                            } else {
                                                Toast.makeText(getContext(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            photoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    photoAdapter.notifyDataSetChanged();
                }
                MyProgressDialog.stopDialog();
                if (onItemMainPhotoListener != null) {
                    onItemMainPhotoListener.onRefreshCallback();
                }
            }
        });
    }


    /**
     * Buckets entries by their getDate string, keeping input order inside each bucket. For
     * example, dates A, B, A give group A with the 1st and 3rd entries and group B with the 2nd.
     * Groups come out sorted by date string in descending order, and an empty input gives an empty
     * list.
     */
    public List<PhotoParent> changeDataGroup(List<GsFileModule.FileEntity> list) {
        Map<String, List<GsFileModule.FileEntity>> listHashMap = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            GsFileModule.FileEntity item = list.get(i);
            String date = item.getDate();
            if (listHashMap.containsKey(date)) {
                listHashMap.get(date).add(item);
            } else {
                List<GsFileModule.FileEntity> data = new ArrayList<>();
                data.add(item);
                listHashMap.put(date, data);
            }
        }
        List<PhotoParent> photoParentArrayList = new ArrayList<>();
        if (listHashMap.size() > 0) {
            Set<String> strings = listHashMap.keySet();
            for (String date : strings) {
                PhotoParent photoParent = new PhotoParent();
                photoParent.setDate(date);
                photoParent.setChildList(listHashMap.get(date));
                photoParentArrayList.add(photoParent);
            }
        }
        Collections.sort(photoParentArrayList, new DateComparator());
        return photoParentArrayList;
    }

    /**
     * Compares o2 to o1, so groups sort by descending string order. This matches newest first only
     * if the date strings sort that way lexically.
     */
    class DateComparator implements Comparator<PhotoParent> {

        @Override
        public int compare(PhotoParent o1, PhotoParent o2) {
            return o2.getDate().compareTo(o1.getDate());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GsDownUploadManager.getInstance().registerGlobalDownUploadListener(this);

        // Later resumes cancel thumbnail tasks, reset the offset and reload the first page.
        if (isLoading) {
            mDeleteImageTask();
            mDatas.clear();
            mLastIndex = 0;
            getDatas();
        }
        isLoading = true;

        // Assumes the host activity is MainPhotoActivity; any other host makes this cast throw.
        if (getActivity() != null) {
            ((MainPhotoActivity) getActivity()).getBackupImageSize();
        }
    }

    /**
     * A non-empty result replaces the grid. Empty results with non-blank search text show an empty
     * grid. A null event reloads from the current offset; empty results with blank text reload
     * from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvnent(SearchEvnent _sEvnent) {
        if (_sEvnent != null) {
            List<GsFileModule.FileEntity> entities = _sEvnent.getEntities();
            if (entities != null && entities.size() > 0) {
                // Grouping runs on the main thread here. mDatas and mLastIndex are left unchanged,
                // so a later load-more with mLastIndex above 0 merges the next page with these
                // search results.
                List<PhotoParent> list = changeDataGroup(entities);
                mPhotoParentList.clear();
                mPhotoParentList.addAll(list);
                photoAdapter.notifyDataSetChanged();
            } else {
                if (_sEvnent.getChangeTxt() != null && _sEvnent.getChangeTxt().trim().length() > 0) {
                    mPhotoParentList.clear();
                    photoAdapter.notifyDataSetChanged();
                } else {
                    mPhotoParentList.clear();
                    mDatas.clear();
                    mLastIndex = 0;
                    getDatas();
                }
            }
        } else {
            // mLastIndex is not reset. Because the cleared grid makes getAllChildList empty, the
            // grid then shows only the page at the current offset, while mDatas keeps the earlier
            // entries.
            mPhotoParentList.clear();
            getDatas();
        }
    }

    /**
     * Unregistering here matches the registration in onResume. The id of every entry now grouped
     * is sent to pauseThumbImageTask.
     */
    @Override
    public void onPause() {
        super.onPause();
        GsDownUploadManager.getInstance().unregisterGlobalDownUploadListener(this);

        List<String> thumbImageTaskDataList = new ArrayList<>();
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            List<GsFileModule.FileEntity> child = mPhotoParentList.get(i).getChildList();
            if (child != null) {
                for (GsFileModule.FileEntity fileEntity : child) {
                    thumbImageTaskDataList.add(fileEntity.Id);
                }
            }
        }
        GsJniManager.getInstance().pauseThumbImageTask(thumbImageTaskDataList, 1);
    }

    /**
     * Cancels, rather than pauses, the thumbnail tasks of every grouped entry. Callers run it
     * before clearing mPhotoParentList, because afterwards there are no ids left to collect.
     */
    public void mDeleteImageTask() {
        List<String> thumbImageTaskDataList = new ArrayList<>();
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            List<GsFileModule.FileEntity> child = mPhotoParentList.get(i).getChildList();
            if (child != null) {
                for (GsFileModule.FileEntity fileEntity : child) {
                    thumbImageTaskDataList.add(fileEntity.Id);
                }
            }
        }
        GsJniManager.getInstance().cancelThumbImageTask(thumbImageTaskDataList);
    }

    @Override
    public void onStart(String taskId, String localPath) {

    }

    @Override
    public void updateProgress(long current, long counts, String id) {

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        // Stops the thumbnail/text/voice loop through a SearchLogic flag; the stored future is not
        // used for this.
        cancelGetThumbTextTask();
    }

    public void cancelGetThumbTextTask() {
        SearchLogic.getInstance().setGetThumbTxtVoiceLoopFlag(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDeleteImageTask();
    }

    /**
     * Can be called off the main thread: sizes are computed on the calling thread and views are
     * touched only inside the posted runnable.
     */
    @Override
    public void onResult(int result, String localpath, final String id) {
        Log.d(TAG, "onResult: id " + id + ",localpath " + localpath + ",result " + result);
        // Column width is the screen minus 12dp, halved. For example, a 1080px screen at density 3
        // gives (1080 - 36) / 2 = 522px. The image height is derived from the file at that width.
        final int width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 12)) / 2;
        final int imgeHeight = GlideUtil.getImgeHeight(localpath, width);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Item views are tagged with their file id. If the item is not on screen, the
                // lookup finds nothing and neither the view nor the entity is updated.
                View itemView = recyclerview.findViewWithTag(id);
                if (itemView == null) {
                    return;
                }
                ItemMainPopoPhotoViewHolder holder = (ItemMainPopoPhotoViewHolder) itemView.getTag(R.id.tag_holder_id);
                if (holder != null) {
                    GsFileModule.FileEntity fileEntity = null;
                    if (mPhotoParentList != null) {
                        // The break leaves only the inner loop, so if an id appears in more than
                        // one group, the match in the last group is the one used.
                        for (PhotoParent item1 : mPhotoParentList) {
                            if (item1 != null) {
                                List<GsFileModule.FileEntity> childList = item1.getChildList();
                                if (childList != null) {
                                    for (GsFileModule.FileEntity item2 : childList) {
                                        if (item2 != null && id != null && id.equals(item2.Id)) {
                                            fileEntity = item2;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ItemMainPopoPhotoBinding binding = (ItemMainPopoPhotoBinding) holder.mViewDataBinding;
                    // On result 0 the size is applied only when both values are positive, and the
                    // measured size is stored on the entity. Other results hide the state icon
                    // before updateDownLoadState runs.
                    if (result == 0) {
                        if (imgeHeight > 0 && width > 0) {
                            ViewGroup.LayoutParams ivImgBg = binding.ivImgBg.getLayoutParams();
                            ivImgBg.width = width;
                            ivImgBg.height = imgeHeight;
                            binding.ivImgBg.setLayoutParams(ivImgBg);
                            try {
                                binding.ivImgBg.setImage(ImageSource.uri(localpath));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (fileEntity != null) {
                            fileEntity.popHeight = imgeHeight;
                            fileEntity.popWidth = width;
                            ImageUtils.updateDownLoadState(binding.ivState, fileEntity, 1);
                        }
                    } else {
                        binding.ivState.setVisibility(View.GONE);
                        if (fileEntity != null)
                            ImageUtils.updateDownLoadState(binding.ivState, fileEntity, 1);
                    }
                }
            }
        });
    }

    /**
     * Replaces mThumbTxtVoiceFuture with the future of each new call.
     */
    public void getThumbAndVoiceAndTxt(List<GsFileModule.FileEntity> _data) {
        mThumbTxtVoiceFuture = SearchLogic.getInstance().getThumbTxtVoice(_data, 1, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThumbRefreshEvent(ThumbRefreshEvent _event) {
        if (_event != null) {
            Log.d(TAG, "onThumbRefreshEvent: ");
            // Already on the main thread, but onResult still posts its view work through mHandler.
            onResult(_event.mResult, _event.mLocalPath, _event.mFileId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTxtVoiceStateEvent(TxtVoiceStateEvent _event) {
        if (_event != null) {
            final String id = _event.getId();
            boolean hasVoice = _event.getHasVoice();

            // each group is scanned for its first entry with this id
            for (int i = 0; i < mPhotoParentList.size(); i++) {
                final List<GsFileModule.FileEntity> childList = mPhotoParentList.get(i).getChildList();
                if (childList == null) {
                    continue;
                }
                GsFileModule.FileEntity fileEntity = null;
                for (GsFileModule.FileEntity item : childList) {
                    if (id.equals(item.Id)) {
                        fileEntity = item;
                        break;
                    }
                }
                if (fileEntity == null) {
                    continue;
                }
                // The entity is updated before the view lookup, so its data changes even when the
                // item is off screen.
                fileEntity.isSetVoice = hasVoice;
                fileEntity.txtCotent = _event.getContent();

                Log.d(TAG, "onTxtVoiceStateEvent: hasVoice " + hasVoice + ",txtCotent " + _event.getContent());
                View itemView = recyclerview.findViewWithTag(_event.getId());
                // This return ends the whole handler, so later groups are not scanned when the
                // view is missing.
                if (itemView == null) {
                    return;
                }
                ItemMainPopoPhotoViewHolder holder = (ItemMainPopoPhotoViewHolder) itemView.getTag(R.id.tag_holder_id);
                if (holder != null) {
                    ItemMainPopoPhotoBinding binding = (ItemMainPopoPhotoBinding) holder.mViewDataBinding;
                    if (fileEntity.isSetVoice) {
                        binding.ivVoiceState.setImageResource(R.mipmap.ic_voice_player1);
                    } else {
                        binding.ivVoiceState.setImageResource(R.mipmap.ic_voice_record1);
                    }
                    binding.tvContent.setText(fileEntity.txtCotent);

                    String thumbPath = GsFile.getThumbPath(fileEntity.Id, fileEntity.FileName, 1);
                    String filePath = GsFile.getAllDataPath(fileEntity);

                    // Prefers a non-empty thumbnail and falls back to the full file. Either one is
                    // shown only once the entity's isLoadFinish is set.
                    if (FileUtil.isFileExist(thumbPath) && FileUtil.isFileExistContent(thumbPath)) {
                        if (fileEntity.isLoadFinish) {
                            binding.ivImgBg.setImage(ImageSource.uri(thumbPath));
                        }
                    } else {
                        if (FileUtil.isFileExist(filePath) && FileUtil.isFileExistContent(filePath)) {
                            if (fileEntity.isLoadFinish) {
                                binding.ivImgBg.setImage(ImageSource.uri(filePath));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These methods delegate straight to the adapter; they need initView to have created
     * photoAdapter.
     */
    public void setFragmentEnabled(boolean _enabeld) {
        photoAdapter.setAdapterEnabled(_enabeld);
    }

    public int selectAll(boolean _selected) {
        return photoAdapter.selectAll(_selected);
    }

    public void setSelected(int _groupPos, int _childPos, boolean _selected) {
        photoAdapter.setSelected(_groupPos, _childPos, _selected);
    }


    /**
     * Flattens the groups in display order. It returns empty when mLastIndex is 0 even if the grid
     * holds search results, so a fresh load never merges with them.
     */
    public List<GsFileModule.FileEntity> getAllChildList() {
        List<GsFileModule.FileEntity> list = new ArrayList<>();
        if (mPhotoParentList == null || mPhotoParentList.size() == 0 || mLastIndex == 0) {
            return list;
        }
        for (int i = 0; i < mPhotoParentList.size(); i++) {
            list.addAll(mPhotoParentList.get(i).getChildList());
        }
        return list;
    }

    public List<GsFileModule.FileEntity> getSelectedDatas() {
        return photoAdapter.getSelectedDatas();
    }

    /**
     * Unlike pull-to-refresh, this clears the grid at once, after the thumbnail tasks are
     * cancelled, instead of waiting for the new page.
     */
    public void onRefresh() {
        mDeleteImageTask();
        mPhotoParentList.clear();
        mDatas.clear();
        mLastIndex = 0;
        getDatas();
    }
}
