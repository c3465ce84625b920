/*
 * Shows the device's photos whose upload task state is 0 in a four-column grid, lets the user
 * select them, and uploads the selection to a cloud folder picked in a side drawer. Loading starts
 * when processLogic auto-refreshes the grid: LocalDataSource calls onImagesLoaded, changeDataGroup
 * filters the first image set into one dated section, and the UI thread hands that section to
 * NeedBackupPhotoAdapter. The upload button copies the selected items into selectList and opens
 * the drawer. The drawer's CloudFileLeftMenuAdapter lists remote folders and reports the current
 * path and id through flushLeftMenuDirTab, which rebuilds the breadcrumb tabs. Confirming starts
 * one upload per copied item into the drawer's current folder, finishes the activity and opens the
 * transfer manager, with mHandlerLeft carrying background results back to its thread.
 */
package com.welvario.com.ui.photo.backup;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ipeer.imageselect.bean.ImageItem;
import com.ipeer.imageselect.bean.ImageSet;
import com.ipeer.imageselect.data.OnImagesLoadedListener;
import com.ipeer.imageselect.data.impl.LocalDataSource;
import com.welvario.com.R;
import com.welvario.com.base.fragmentation.BaseFragment;
import com.welvario.com.bean.DirTabItem;
import com.welvario.com.bean.PhotoDateParent;
import com.welvario.com.bean.UpdateSelectBtnState;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.CustomFileRenameDialog;
import com.welvario.com.customview.GsDividerDecoration;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.adapter.photo.model.OnClickCheckEvent;
import com.welvario.com.ui.cloud.CloudFileLeftMenuAdapter;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.ui.view.SpacesItemDecoration;
import com.welvario.com.utils.ByteUtils;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.zToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeedBackupPhotoFragment extends BaseFragment implements View.OnClickListener,OnImagesLoadedListener, CloudFileLeftMenuAdapter.FlushLeftMenuDirTabListener{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.ll_tabs_left)
    LinearLayout ll_tabs_left;
    @BindView(R.id.rl_new_floder)
    RelativeLayout rl_new_floder;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.rl_no_data_left)
    RelativeLayout rl_no_data_left;
    //自动备份主界面勾选时需要用到的侧滑菜单
    private CloudFileLeftMenuAdapter mAdapter_left;
    @BindView(R.id.srl_left)
    SmartRefreshLayout mSmartRefreshLayout_left;
    @BindView(R.id.recyclerView_left)
    RecyclerView mRecyclerView_left;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private boolean isRefresh_left;
    // Side-menu folder ids recorded per path as the user opens each level.
    private HashMap<String, String> mLeftDirIds = new HashMap<>();
    /**
     * This flag is static, so while one drawer listing request is in flight, getDataLeft returns
     * early for every instance of this fragment, not just this one. Only the callback in
     * getDataLeft clears it.
     */
    private static boolean in_progress_all_files_left = false;

    private NeedBackupPhotoAdapter gridPhotoAdapter;
    /**
     * These are the sections shown in the grid. The select, check and upload methods read and
     * write the isSelect flags of its ImageItem objects in place, so the adapter and this list
     * share the same items.
     */
    private List<PhotoDateParent> mPhotoParentList = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private SpacesItemDecoration itemDecoration;
    private CloudFileLeftMenuAdapter mAdapter_left1;
    @SuppressLint("HandlerLeak")
    Handler mHandlerLeft = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    mAdapter_left.notifyDataSetChanged();
                    mSmartRefreshLayout_left.finishRefresh();
                    mSmartRefreshLayout_left.finishLoadmore();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_need_backup_photo;
    }

    @BindView(R.id.flParent)
    View flParent;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        refreshLayout.setEnableLoadmore(false);// 禁用加载更多
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        // Registration is required for the @Subscribe method below to receive OnClickCheckEvent.
        registerEventBus();
        gridPhotoAdapter = new NeedBackupPhotoAdapter(getContext(),mPhotoParentList);

        layoutManager = new GridLayoutManager(getContext(),4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);

        itemDecoration = new SpacesItemDecoration(DensityUtils.dip2px(getContext(),3));
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(gridPhotoAdapter);

        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(gridPhotoAdapter,layoutManager); //设置宫格的item所占的比例
        layoutManager.setSpanSizeLookup(lookup);

        gridPhotoAdapter.notifyDataSetChanged();

    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDatas();
            }
        });
    }

    @Override
    public void processLogic() {
        initLeftSlideMenu();
        refreshLayout.autoRefresh();
    }

    /**
     * Each call creates a new LocalDataSource and passes this fragment as the
     * OnImagesLoadedListener, so the result arrives in onImagesLoaded.
     */
    public void getDatas(){
        new LocalDataSource(getActivity())
                .provideMediaItems(this);
    }


    @Override
    public void onImagesLoaded(List<ImageSet> imageSetList) {
        Log.d("TAG", "PhoDateFragment:"+imageSetList.size());
        mPhotoParentList = changeDataGroup(imageSetList.get(0).imageItems);
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore(true);
                    // An empty section hides the whole grid container. Otherwise the header reads
                    // the total label, then the item count, then the unit label, for example the
                    // total label, 12, and the unit.
                    if(mPhotoParentList == null || imageSetList.get(0) == null
                            ||mPhotoParentList.get(0).getChildList() == null||mPhotoParentList.get(0).getChildList().size() ==0){
                        flParent.setVisibility(View.GONE);
                    }else {
                        flParent.setVisibility(View.VISIBLE);
                        tvTotal.setText(getString(R.string.need_back_total)+mPhotoParentList.get(0).getChildList().size()+getString(R.string.need_backup_unit));
                        gridPhotoAdapter.setImages(mPhotoParentList);
                        // The event is posted after the adapter has the new list, so subscribers
                        // that update the select button see the current data.
                        EventBus.getDefault().post(new UpdateSelectBtnState());
                    }
                }
            });
        }
    }

    /**
     * Marks every section and each ImageItem in it as selected, then redraws the grid once.
     * cancelSelectAll below performs the same walk with false.
     */
    public void setSelectAll() {
        for (int i = 0;i < mPhotoParentList.size();i++) {
            PhotoDateParent photoDateParent = mPhotoParentList.get(i);
            List<ImageItem> childList = photoDateParent.getChildList();
            photoDateParent.setSelect(true);
            if(childList != null){
                for(int j = 0;j<childList.size();j++){
                   childList.get(j).isSelect = true;
                }
            }
        }
        gridPhotoAdapter.notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        for (int i = 0;i < mPhotoParentList.size();i++) {
            PhotoDateParent photoDateParent = mPhotoParentList.get(i);
            List<ImageItem> childList = photoDateParent.getChildList();
            photoDateParent.setSelect(false);
            if(childList != null){
                for(int j = 0;j<childList.size();j++){
                    childList.get(j).isSelect = false;
                }
            }
        }
        gridPhotoAdapter.notifyDataSetChanged();
    }
    /**
     * Returns at the first selected item it finds. With no sections, or only null or empty child
     * lists, it returns false.
     */
    public boolean isHasSelect() {
        for (int i = 0;i < mPhotoParentList.size();i++) {
            List<ImageItem> childList = mPhotoParentList.get(i).getChildList();
            if(childList != null){
                for(int j = 0;j<childList.size();j++){

                    if(childList.get(j).isSelect){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Asks GsDownUploadManager for the upload task state of each item's path and keeps the items
     * at 0. It wraps all of them in one PhotoDateParent dated today, not with the photos' own
     * dates. The result always has exactly one section, even if nothing passes: 50 items of which
     * 3 have state 0 give one section holding those 3.
     */
    public List<PhotoDateParent> changeDataGroup(List<ImageItem> list){
        List<ImageItem> newList = new ArrayList<>();
        for (int i = 0;i < list.size();i++){
            ImageItem imageItem = list.get(i);
            if(GsDownUploadManager.getInstance().getTaskState(imageItem.path) == 0) { //如果是未备份的
                newList.add(imageItem);
            }
        }
        String longPointDate = LongToDate.getLongPointDate(System.currentTimeMillis());
        List<PhotoDateParent> photoDateParentList = new ArrayList<>();
        PhotoDateParent photoDateParent = new PhotoDateParent();
        photoDateParent.setDate(longPointDate);
        photoDateParent.setChildList(newList);
            photoDateParentList.add(photoDateParent);
        return photoDateParentList;
    }


    /**
     * Groups the items by day instead. item.time is multiplied by 1000 before formatting, so it is
     * treated as seconds, and items with the same formatted date string share a section. A HashMap
     * keeps no order, so the sections are sorted afterwards.
     */
    public List<PhotoDateParent> changeDataGroupCp(List<ImageItem> list){
        HashMap<String,List<ImageItem>> hashMap = new HashMap<>();
        for (ImageItem item :list){
            long time = item.time;
            String longDate = LongToDate.getLongPointDate(time*1000);

            if(hashMap.containsKey(longDate)){
                hashMap.get(longDate).add(item);
            }else{
                List<ImageItem> items = new ArrayList<>();
                items.add(item);
                hashMap.put(longDate,items);
            }
        }
        List<PhotoDateParent> photoDateParentList = new ArrayList<>();
        if(hashMap.size() >0 ){
            for (String key:hashMap.keySet()){
                PhotoDateParent photoDateParent = new PhotoDateParent();
                photoDateParent.setDate(key);
                photoDateParent.setChildList(hashMap.get(key));
                photoDateParentList.add(photoDateParent);
            }
        }

        Collections.sort(photoDateParentList,new DateComparator());

        return photoDateParentList;
    }
    /**
     * Compares o2 against o1, so sections are ordered by their date strings in reverse String
     * order: the string that sorts last comes first.
     */
    class DateComparator implements Comparator<PhotoDateParent> {

        @Override
        public int compare(PhotoDateParent o1, PhotoDateParent o2) {
            return o2.getDate().compareTo(o1.getDate());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnClickCheckEvent(OnClickCheckEvent event) {

        outer:
        for (PhotoDateParent photoDateParent : mPhotoParentList) {
            List<ImageItem> childList = photoDateParent.getChildList();
            for(ImageItem imageItem:childList){
                if(imageItem.isSelect){
                    break outer;
                }
            }
        }
    }

    public List<PhotoDateParent> getmPhotoParentList() {
        return mPhotoParentList;
    }

    /**
     * Only replaces the field; the adapter is not given the new list. getSelectList, isHasSelect
     * and the select-all methods read the new list from then on.
     */
    public void setmPhotoParentList(List<PhotoDateParent> mPhotoParentList) {
        this.mPhotoParentList = mPhotoParentList;
    }
    /**
     * Sets up the folder-picker drawer: click handling for confirm, new folder, the empty-state
     * view and the upload button, a vertical list with dividers, and an adapter at "/" that
     * reports folder changes to flushLeftMenuDirTab. The list itself loads only when its refresh
     * layout triggers getDataLeft.
     */
    void initLeftSlideMenu() {
        drawerLayout.closeDrawers();
        rl_confirm.setOnClickListener(this);
        rl_new_floder.setOnClickListener(this);
        rl_no_data_left.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        LinearLayoutManager mgrleft = new LinearLayoutManager(getContext());
        mgrleft.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView_left.setLayoutManager(mgrleft);
        GsDividerDecoration decoration_left = new GsDividerDecoration(getContext());
        decoration_left.isLastItemShowDivider(true);
        decoration_left.setDividerColor(getResources().getColor(R.color.color_devider_line));
        mRecyclerView_left.addItemDecoration(decoration_left);
        mAdapter_left = new CloudFileLeftMenuAdapter(getContext(),"/",rl_no_data_left);

        mAdapter_left.setmFlushDirTabListener(this);
        mRecyclerView_left.setAdapter(mAdapter_left);
        mAdapter_left.notifyDataSetChanged();
        //获取侧滑菜单中的文件列表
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
        mSmartRefreshLayout_left.setEnableLoadmore(false);//禁用加载更多
        //侧滑菜单初始目录设置为网盘根目录
        View tabViewroot_left = LayoutInflater.from(getContext()).inflate(R.layout.hsv_dir_tab_item, null);
        TextView tv_dir_left = tabViewroot_left.findViewById(R.id.tv_name);
        tv_dir_left.setText(getString(R.string.move_disk));
        // Tapping the root tab resets the adapter to "/" with the same id this class always pairs
        // with it. It then rebuilds the breadcrumb from the adapter's updated path and id and
        // hides this tab's arrow.
        tabViewroot_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter_left.updateData("/", "00000000-0000-0000-0000-000000000000");
                flushLeftMenuDirTab(mAdapter_left.mCurrentPath.toString(), mAdapter_left.mCurrentPathId);
                ImageView arrow = tabViewroot_left.findViewById(R.id.iv_arrow_right);
                arrow.setVisibility(View.INVISIBLE);
            }
        });
        ll_tabs_left.addView(tabViewroot_left);
    }
    //   获取侧滑菜单文件列表
    private void getDataLeft() {
        GsLog.d("开始获取左侧滑菜单文件列表");
        // A call made while a request is in flight returns immediately, so overlapping
        // pull-to-refresh gestures start only one request.
        if (in_progress_all_files_left) {
            return;
        }
        in_progress_all_files_left = true;
        // The callback clears the flag, closes any progress dialog and reapplies the adapter's
        // current folder. It then sends message 1 so the redraw and the end of both refresh
        // animations run on mHandlerLeft's thread, whatever thread the callback uses.
        GsJniManager.getInstance().getPathFileRefresh(4, mAdapter_left.mCurrentPathId,0,0,0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse obj) {
                MyProgressDialog.stopDialog();
                in_progress_all_files_left = false;
                boolean b = obj.bresult;
                notifyDataLeft();
                mHandlerLeft.sendEmptyMessage(1);
            }
        });
    }
    //侧滑菜单刷新数据
    public void notifyDataLeft() {
        // Used after a listing request completes, so the adapter reloads the folder it already
        // shows.
        mAdapter_left.updateData(mAdapter_left.mCurrentPath.toString(), mAdapter_left.mCurrentPathId);
    }
    /**
     * 打开侧滑栏
     */
    protected void openDrawer() {
        // drawerLayout is assigned by ButterKnife in initView; this check covers calls made before
        // binding.
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.openDrawer(Gravity.START);
    }
    /**
     * 关闭侧滑栏
     */
    void closeDrawer() {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.closeDrawer(Gravity.START);
    }
    /**
     * 收到侧滑列表点击后刷新tab，
     *
     * @param dir_name_str
     */
    @Override
    public void flushLeftMenuDirTab(String dir_name_str, String id) {
        GsLog.d("当前侧滑菜单文件夹目录是：" + dir_name_str);
        String[] dirs = dir_name_str.substring(dir_name_str.indexOf("/") + 1).split("/");
        //根据当前目录，获取对应的目录名，填充到tabList中
        ll_tabs_left.removeAllViews();
        // This check runs after removeAllViews, so a detached fragment ends with an empty tab row.
        if (getContext() == null) return;
        //添加网盘根目录
        View tabViewroot_left = LayoutInflater.from(getContext()).inflate(R.layout.hsv_dir_tab_item, null);
        TextView tv_dir_left = tabViewroot_left.findViewById(R.id.tv_name);
        tv_dir_left.setText(getString(R.string.move_disk));
        // Unlike the root tab added in initLeftSlideMenu, this listener does not call
        // flushLeftMenuDirTab itself after updateData.
        tabViewroot_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter_left.updateData("/", "00000000-0000-0000-0000-000000000000");
                ImageView arrow = tabViewroot_left.findViewById(R.id.iv_arrow_right);
                arrow.setVisibility(View.INVISIBLE);
                GsLog.d("点击的侧滑菜单tab目录为：/");
            }
        });
        ll_tabs_left.addView(tabViewroot_left);
        //添加分级目录
        for (int i = 0; i < dirs.length; i++) {
            GsLog.d("侧滑菜单子级目录是：" + dirs[i]);
            if (!TextUtils.isEmpty(dirs[i])) {
                String tabPath = "";
                // tabPath joins every segment up to level i; for "/Photos/Trip" at i=1 it becomes
                // "/Photos/Trip".
                for (int j = 0; j <= i; j++) {
                    tabPath += "/" + dirs[j];
                }
                // Every tab stores the id recorded for its own level, or the current folder's id
                // if that level has not been opened yet.
                if (i == dirs.length - 1) {
                    mLeftDirIds.put(tabPath, id);
                }
                String tabId = mLeftDirIds.containsKey(tabPath) ? mLeftDirIds.get(tabPath) : id;
                // Each tab gets its own DirTabItem, so its click listener keeps the path and id it
                // was built with.
                DirTabItem tabItem = new DirTabItem(tabPath + "", tabId);
                View tabViewroot1 = LayoutInflater.from(getContext()).inflate(R.layout.hsv_dir_tab_item, null);
                TextView tv_dir1 = tabViewroot1.findViewById(R.id.tv_name);
                tv_dir1.setText(dirs[i]);
                tabViewroot1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter_left.updateData(tabItem.path, tabItem.Id);
                        GsLog.d("侧滑菜单点击的tab目录为：" + tabItem.path);
                    }
                });
                ll_tabs_left.addView(tabViewroot1);
                // The arrow is hidden only on the last tab, so the deepest folder shows no
                // trailing arrow.
                if (i==dirs.length-1){
                    ImageView arrow = tabViewroot1.findViewById(R.id.iv_arrow_right);
                    arrow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUpload:
                // selectList is the copy that rl_confirm and rl_no_data_left upload later. The
                // drawer opens only when at least one item is selected; otherwise a toast asks the
                // user to choose first.
                selectList = getSelectList();
                if (getSelectList().size() > 0) {
                    openDrawer();
                } else {
                    showToastShort(getString(R.string.backup_choice_pic_first));
                }
                break;
            case R.id.rl_new_floder:
                CustomFileRenameDialog customFileRenameDialog = new CustomFileRenameDialog(getActivity()).build();
                customFileRenameDialog.setOnConfirmListener(new CustomFileRenameDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(final String content) {
                        // The checks run in order: empty name, special characters, then a name
                        // already in the current folder listing. Each failure shows a toast and
                        // creates nothing.
                        if (TextUtils.isEmpty(content)) {
                            zToast.showLong(getActivity(), getResources().getString(R.string.folder_name_cannot_null));
                            return;
                        }
                        if (FileUtil.isSpecialChar(content)) {
                            MyProgressDialog.stopDialog();
                            ToastUtil.showShort(getActivity(), getContext().getString(R.string.canot_include_specail_char));
                            return;
                        }
                        if (mAdapter_left.getmList() != null && mAdapter_left.getmList().size() > 0) {
                            for (int i = 0; i < mAdapter_left.getmList().size(); i++) {
                                if (content.equals(mAdapter_left.getmList().get(i).FileName)) {
                                    zToast.showShort(getActivity(), getResources().getString(R.string.rename_repeat_fail));
                                    return;
                                }
                            }
                        }
                        MyProgressDialog.getDialogInstance(getActivity(), "");
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // gsAddDirID runs on GsThreadPool and writes the new folder's id
                                // into this 128-byte buffer. Only the used length reported by
                                // ByteUtils becomes the id string.
                                byte[] retbuf = new byte[128];
                                int res = GsSocketManager.getInstance().gsAddDirID(4, mAdapter_left.mCurrentPathId, content, retbuf);

                                int checkBytes = ByteUtils.checkByteArrayUesdLength(retbuf);
                                Log.d("FileAdapter", "checkByteArrayUesdLength: " + checkBytes);
                                String id = new String(Arrays.copyOfRange(retbuf, 0, checkBytes));
                                Log.d("FileAdapter", "id: " + id);
                                // On success the new folder is inserted at the top of the drawer
                                // list with FileType 0 and the returned id, instead of reloading
                                // the listing. The list is created first if the adapter has none.
                                if (res == 0) {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                zToast.showShort(getActivity(), getResources().getString(R.string.new_folder_success));
                                                GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
                                                entity.FileName = content;
                                                entity.Id = id;
                                                entity.FileType = 0;
                                                if (mAdapter_left.getmList() == null) {
                                                    mAdapter_left.setmList(new ArrayList<>());
                                                }
                                                mAdapter_left.getmList().add(0, entity);
                                                mAdapter_left.notifyDataSetChanged();

                                                MyProgressDialog.stopDialog();
                                            }
                                        });
                                    }
                                }
                                else {
                                    // Any nonzero result is reported as a failure, and the
                                    // progress dialog is closed.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                zToast.showShort(getActivity(), getResources().getString(R.string.new_folder_fail));
                                                MyProgressDialog.stopDialog();
                                            }
                                        });
                                    }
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
            // Starts the uploads on the UI thread with no progress dialog, into the drawer's
            // current folder id. It then finishes the host activity and opens TransManageActivity
            // with CommonType 1 and FLAG_ACTIVITY_CLEAR_TOP.
            case R.id.rl_no_data_left:
                drawerLayout.closeDrawers();
                StatService.trackCustomKVEvent(getContext(), "tran_upload", null);
                for (int i = 0; i < selectList.size(); i++) {
                    GsFileModule.FileEntity fileEntity = selectList.get(i);
                    startUpLoad(fileEntity.localPath, mAdapter_left.mCurrentPathId,fileEntity.FileName);
                }

                if (getActivity() != null) {
                    getActivity().finish();
                }
                Intent intent = new Intent(getContext(), TransManageActivity.class); //跳转到传输管理界面
                intent.putExtra("CommonType", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(intent);
                break;
            case R.id.rl_confirm:
                drawerLayout.closeDrawers();

                StatService.trackCustomKVEvent(getContext(), "tran_upload", null);
                // Does the same work as rl_no_data_left, but the uploads are queued on
                // GsThreadPool while a progress dialog shows the percentage.
                MyProgressDialog.getDialogInstance(getContext(), getString(R.string.creating_upload_tasks), false);
                GsThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < selectList.size(); i++) {
                            GsFileModule.FileEntity fileEntity = selectList.get(i);
                            startUpLoad(fileEntity.localPath, mAdapter_left.mCurrentPathId,fileEntity.FileName);
                            // The text updates on every tenth item and on the last one. With 25
                            // items it reads 4% at i=0, 44% at i=10, 84% at i=20 and 100% at i=24.
                            // Integer division keeps the values between 1 and 100.
                            if (i%10 == 0 || i == selectList.size() -1) {
                                int progress = (i+1)*100/selectList.size();
                                mHandlerLeft.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyProgressDialog.setDialogText(getString(R.string.creating_upload_tasks)+progress+"%");
                                    }
                                });
                            }
                        }
                        // Posted after the loop, so it runs after every queued progress update.
                        // The dialog closes, the activity finishes and TransManageActivity opens,
                        // in that order.
                        mHandlerLeft.post(new Runnable() {
                            @Override
                            public void run() {
                                MyProgressDialog.stopDialog();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                Intent intent = new Intent(getContext(), TransManageActivity.class); //跳转到传输管理界面
                                intent.putExtra("CommonType", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                });
                break;

        }
    }


    /**
     * Both callers pass the drawer's current folder id as path, and name goes in as both the first
     * and fifth argument. When the result is 0, FileUtil.isImage accepts the name and a fileId
     * came back, SearchLogic starts a thumbnail upload; other outcomes are only logged.
     */
    private void startUpLoad(final String localPath,String path,final String name) {
        GsDownUploadManager.getInstance().uploadFile(name, 0, path, localPath, name, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse obj) {
                GsLog.d("上传的结果  " + obj.result);
                if (obj.result == 0) {
                    if (FileUtil.isImage(name)) {
                        Log.d(TAG, "is image true");
                        String fileId = obj.fileId;
                        if (fileId != null) {
                            SearchLogic.getInstance().upLoadThumLogic(fileId, name, localPath);
                        }

                    } else {
                        Log.d(TAG, "is image false");
                    }
                }
            }
        });
    }

    /**
     * Null until the upload button is first clicked; both drawer upload actions iterate over it.
     */
    private List<GsFileModule.FileEntity> selectList = null;

    /**
     * Walks sections and items in list order and builds a new FileEntity for each selected
     * ImageItem, copying its name, path, size and flag. The list is new on every call, so changing
     * it does not touch the grid's selection.
     */
    public List<GsFileModule.FileEntity> getSelectList() {
        List<GsFileModule.FileEntity> selectList = new ArrayList<>();
        for (int i = 0;i < mPhotoParentList.size();i++) {
            List<ImageItem> childList = mPhotoParentList.get(i).getChildList();
            for(int j = 0;j<childList.size();j++){
                ImageItem imageItem = childList.get(j);
                if(imageItem.isSelect){
                    GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
                    entity.FileName = imageItem.name;
                    entity.localPath = imageItem.path;
                    entity.FileSize = imageItem.size;
                    entity.isSelect = imageItem.isSelect;
                    selectList.add(entity);
                }
            }
        }
        return selectList;
    }
}
