/*
 * Lists the device's video files from the media store, lets the user tick them and reports the
 * current selection to an outside listener. onActivityCreated registers with EventBus, starts the
 * first load and sets up the adapter, the pull-to-refresh gesture and the select-all bar. getData
 * queries the media store on a pool thread, then replaces the contents of the shared entities list
 * and refreshes the views on the UI thread. Flag taps in a row arrive from the adapter as
 * OnClickVideoEvent on the main thread and flip isSelect directly on entities, which the adapter
 * also reads. The select-all bar slides in when something gets selected and slides out when the
 * selection is cleared.
 */
package com.welvario.com.ui.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.mp3recorder.Log;
import com.welvario.com.R;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.image.FileUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class VideoFragment extends Fragment implements View.OnClickListener, VideoListAdapter.OnSelectChangeListener {

    private View mRootView;
    private Context mContext;

    public static final String TAG = "PhotoFragment";

    private boolean isRefresh;

    /**
     * Built over the same entities object, so changes made to entities show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    public VideoListAdapter mAdapter;

    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.rl_select_all)
    RelativeLayout selectAll;


    /**
     * One list shared with the adapter. getData replaces its contents in place on the UI thread
     * rather than reassigning the field, so the adapter keeps pointing at it. Selection state
     * lives only in each entry's isSelect flag.
     */
    private ArrayList<GsFileModule.FileEntity> entities = new ArrayList<>();


    /**
     * On message code 1 it shows the empty view when there are no entries, closes the loading
     * dialog, redraws the list and ends any refresh or load-more gesture.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (entities.size() <= 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    }
                    MyProgressDialog.stopDialog();
                    mAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadmore();

                    break;
            }
        }
    };

    /**
     * Receives the full list of selected entries each time the selection changes in this fragment.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(List<GsFileModule.FileEntity> list);
    }

    public OnSelectChangeListener mOnSelectChangeListener;

    public void setmOnSelectChangeListener(OnSelectChangeListener mOnSelectChangeListener) {
        this.mOnSelectChangeListener = mOnSelectChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // When mRootView is set, it is detached from its current parent before being returned,
        // since a View can belong to only one parent at a time.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        View rootView = inflater.inflate(R.layout.fragment_local_video, container, false);

        // Fills the @BindView fields from rootView. They stay null until this runs, so any code
        // that touches them must run after onCreateView.
        ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The guard prevents a second registration of the same instance, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //progress
        MyProgressDialog.getDialogInstance(mContext, getString(R.string.loading));

        //data
        getData();

        // The adapter is created after getData has started. The worker applies its results through
        // runOnUiThread from a pool thread, so they run after this method returns, by which time
        // mAdapter is set.
        mAdapter = new VideoListAdapter(mContext, entities);
        mAdapter.setmOnSelectChangeListener(this);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


        // Pull-to-refresh reloads the whole list through getData. Load-more does nothing and is
        // switched off below.
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getData();
            }
        });


        mSmartRefreshLayout.setEnableLoadmore(false);

        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With some entries selected, a tap toggles between all and none: if all are
                // selected it clears them and hides the bar, otherwise it selects all. With none
                // selected it clears and hides the bar. Example: with 2 of 5 selected, a tap
                // selects all 5; a second tap leaves 0 and the bar slides out. The listener gets
                // the new selection in every branch.
                if (selectAll.getVisibility() == View.VISIBLE) {
                    if (isHasCheck(entities)) {
                        if (isAllCheck(entities)) {
                            setSelectAll(false);
                            stopAnim();
                        } else {
                            setSelectAll(true);
                        }
                        if (mOnSelectChangeListener != null)
                            mOnSelectChangeListener.onSelectChange(getCheckFile());
                    } else {
                        setSelectAll(false);
                        if (mOnSelectChangeListener != null)
                            mOnSelectChangeListener.onSelectChange(getCheckFile());
                        stopAnim();
                    }
                    isHasCheck(entities);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


    }


    /**
     * Runs on the main thread for each OnClickVideoEvent the adapter posts, so selection changes
     * and redraws stay on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickVideoEvnent(OnClickVideoEvent onClickVideoEvent) {
        onClickItem(onClickVideoEvent.getEntity(), onClickVideoEvent.getPosition());
    }


    /**
     * Flips the entity's isSelect in place. The entity must be one of entities for getCheckFile to
     * see the change. Selecting always calls startAnim, which only animates while the bar is
     * hidden. Deselecting hides the bar once no entry remains selected.
     */
    public void onClickItem(GsFileModule.FileEntity entity, int position) {
        if (entity.isSelect) {
            entity.isSelect = false;
            if (!isHasCheck(entities)) {
                stopAnim();
            }
            if (mOnSelectChangeListener != null) {
                mOnSelectChangeListener.onSelectChange(getCheckFile());
            }
        } else {
            entity.isSelect = true;
            startAnim();
            if (mOnSelectChangeListener != null) {
                mOnSelectChangeListener.onSelectChange(getCheckFile());
            }
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * @return 返回已勾选的文件List
     */
    public List<GsFileModule.FileEntity> getCheckFile() {
        // Builds a new list on each call, in the current display order, holding the same entity
        // objects as entities.
        List<GsFileModule.FileEntity> list = new ArrayList<>();
        for (GsFileModule.FileEntity file : entities) {
            if (file.isSelect) list.add(file);
        }
        return list;
    }

    /**
     * Returns at the first selected entry. An empty list gives false.
     */
    public boolean isHasCheck(List<GsFileModule.FileEntity> list) {
        for (GsFileModule.FileEntity file : list) {
            if (file.isSelect) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全选或取消全选
     */
    public void setSelectAll(Boolean check) {
        // Only the flags change here. Callers must call notifyDataSetChanged to redraw.
        for (GsFileModule.FileEntity entity : entities) {
            if (check) {
                entity.isSelect = true;
            } else {
                entity.isSelect = false;
            }
        }
    }

    /**
     * Returns false at the first unselected entry. An empty list also gives false because isAll
     * starts false, so the result is true only for a non-empty list in which every entry is
     * selected.
     */
    public boolean isAllCheck(List<GsFileModule.FileEntity> list) {

        Boolean isAll = false;
        for (GsFileModule.FileEntity file : list) {
            if (file.isSelect) {
                isAll = true;
            } else {
                return false;
            }
        }
        return isAll;
    }

    /**
     * Does nothing when the bar is already hidden, so repeated calls do not replay the slide-out.
     * INVISIBLE keeps the bar's space in the layout.
     */
    public void stopAnim() {
        if (selectAll.getVisibility() == View.VISIBLE) {
            selectAll.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
            selectAll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs only when the bar is not yet visible. The shake moves the bar from 3 px right to 3 px
     * left in 100 ms per pass. A repeat count of 4 in REVERSE mode gives 5 passes, about 500 ms
     * back and forth.
     */
    public void startAnim() {
        if (selectAll.getVisibility() != View.VISIBLE) {
            selectAll.setVisibility(View.VISIBLE);
            selectAll.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
            TranslateAnimation traslate = new TranslateAnimation(3, -3, 0, 0);
            traslate.setInterpolator(new OvershootInterpolator());
            traslate.setDuration(100);
            traslate.setRepeatCount(4);
            traslate.setRepeatMode(Animation.REVERSE);
            selectAll.startAnimation(traslate);

        }
    }

    //data
    public void getData() {

        // The media store query and any renaming of files on disk run off the UI thread. Only the
        // final swap into entities happens on the UI thread, so the adapter never sees a
        // half-filled list.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                List<GsFileModule.FileEntity> videos = new ArrayList<>();

                Cursor cursor = null;
                try {

                    // Reads entities on the pool thread to take a snapshot of the selection keyed
                    // by localPath, so a refresh can restore which files were ticked.
                    Map<String, Boolean> mpMap = getListVideSateMap();
                    // The query sorts by title, but the final order comes from TimeComparator
                    // below.
                    cursor = mContext.getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, //视频
                            null, null, null, MediaStore.Video.Media.TITLE);

                    while (cursor.moveToNext()) {
//                get path
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)); // 路径
//                check
                        boolean isExist = FileUtils.isExists(path);
                        // Rows whose file no longer exists on disk are skipped, so stale media
                        // store entries do not show.
                        if (!isExist) continue;

//                get display name
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

//  get resolution
                        String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));

//                get size
                        long filesize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
//                get duration
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

//                get datetaken
                        long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                        // remotePath gets the same DATA path, and the adapter passes it to Glide
                        // for the thumbnail. It keeps the original path even when the file is
                        // renamed below.
                        String picPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));


                        GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
                        entity.FileName = displayName;
                        // The entry's time comes from DATE_TAKEN, not from the file's modification
                        // time.
                        entity.LastModifyTime = date;
                        entity.FileSize = filesize;
                        entity.localPath = path;
                        entity.remotePath = picPath;

                        // Names containing characters that FileUtil treats as special are renamed
                        // on disk within the same folder. Both the old and new paths are then
                        // scanned so the media store picks up the move, and the entry takes the
                        // new path and name.
                        boolean isSpecial = FileUtil.isSpecialChar(displayName);
                        if (isSpecial) {
                            String targetDisplayName = FileUtil.filterSpecialChar(displayName);
                            String targetPath = FileUtil.getFolderName(path) + File.separator + targetDisplayName;
                            FileUtil.moveFile(path, targetPath);
                            MediaScannerConnection.scanFile(mContext, new String[]{path, targetPath}, null, null);
                            entity.localPath = targetPath;
                            entity.FileName = targetDisplayName;
                        }

                        // keep the previous selection state across refreshes
                        if(mpMap != null && mpMap.size()>0){
                            // Boolean.TRUE.equals turns a missing key, which comes back as null,
                            // into not selected.
                            entity.isSelect = Boolean.TRUE.equals(mpMap.get(path));
                        }

                        videos.add(entity);


                    }

                    // Newest first, because TimeComparator compares the second entry's date
                    // against the first.
                    Collections.sort(videos, new TimeComparator());

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Skipped once the fragment is detached, since getActivity then returns null, and
                // the loaded list is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "videosize=" + videos.size());
                            // clear followed by addAll keeps the same list object the adapter
                            // holds.
                            entities.clear();
                            entities.addAll(videos);
                            if (entities.size() <= 0) {
                                rl_no_data.setVisibility(View.VISIBLE);
                            } else {
                                rl_no_data.setVisibility(View.GONE);
                            }
                            // Closes the loading dialog opened in onActivityCreated and ends the
                            // refresh spinner.
                            MyProgressDialog.stopDialog();
                            mAdapter.notifyDataSetChanged();

                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadmore();
                        }
                    });
                }


            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    public void onNoData() {
        rl_no_data.setVisibility(View.VISIBLE);
    }



    /**
     * Unregisters so the bus stops delivering click events to a destroyed fragment, and closes any
     * dialog still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyProgressDialog.stopDialog();
    }

    /**
     * Sorts in descending order of getDate(). For entries dated 10 and 20, compare(entry10,
     * entry20) returns 20 compareTo 10, which is positive, so the entry dated 20 sorts first.
     */
    class TimeComparator implements Comparator<GsFileModule.FileEntity> {
        @Override
        public int compare(GsFileModule.FileEntity photo, GsFileModule.FileEntity newphoto) {
            return newphoto.getDate().compareTo(photo.getDate());
        }
    }


    /**
     * If two entries share a localPath, the later one's flag overwrites the earlier one.
     */
    private Map<String, Boolean> getListVideSateMap() {
        Map<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < entities.size(); i++) {
            GsFileModule.FileEntity entity = entities.get(i);
            map.put(entity.localPath, entity.isSelect);
        }

        return map;
    }

    /**
     * Passes the adapter's selection callbacks unchanged to this fragment's own listener, if one
     * is set.
     */
    @Override
    public void onSelectChange(List<GsFileModule.FileEntity> list) {
        if(mOnSelectChangeListener != null){
            mOnSelectChangeListener.onSelectChange(list);
        }
    }
}
