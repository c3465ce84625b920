/*
 * Shows local photos, videos and documents in three swipeable tabs, collects the user's picks and
 * uploads them into a remote folder chosen in a left-side drawer. The photo and document tabs
 * report selection changes through EventBus events and the video tab through a listener; each
 * change rebuilds selectList, which turns the title-bar upload icon on or off. The drawer lists
 * remote folders through CloudFileLeftMenuAdapter, keeps a breadcrumb row of path tabs and can
 * create a new folder. Its current path id is the target for every upload. When the launching
 * intent carries an "upload" list, that list is uploaded instead of the tab selections and the
 * drawer opens at once; otherwise a media scan runs first and all three tabs reload when it ends.
 * After files are queued, TransManageActivity is opened.
 */
package com.welvario.com.ui.local;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.DirTabItem;
import com.welvario.com.bean.PhotoDateParent;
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
import com.welvario.com.ui.cloud.CloudFileLeftMenuAdapter;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.ByteUtils;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.MediaScannerTool;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.DeviceUtils;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.zToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click handler for the title bar, the tab buttons and the drawer, receives video
 * selection changes from VideoFragment, and rebuilds the drawer breadcrumbs when the folder
 * adapter asks for it.
 */
public class PhotoVideoActivity extends BaseActivity implements View.OnClickListener, VideoFragment.OnSelectChangeListener, CloudFileLeftMenuAdapter.FlushLeftMenuDirTabListener {
    private String TAG = "PhotoVideoActivity";
    @BindView(R.id.btn_right)
    ImageButton btn_right;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.rlDoc)
    RelativeLayout rlDoc;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tvDoc)
    TextView tvDoc;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recyclerView_left)
    RecyclerView mRecyclerView_left;
    @BindView(R.id.srl_left)
    SmartRefreshLayout mSmartRefreshLayout_left;
    @BindView(R.id.rl_no_data_left)
    RelativeLayout rl_no_data_left;
    @BindView(R.id.rl_new_floder)
    RelativeLayout rl_new_floder;
    @BindView(R.id.ll_tabs_left)
    LinearLayout ll_tabs_left;
    /**
     * Folder list in the drawer; its mCurrentPath and mCurrentPathId give both the upload
     * destination and the parent for new folders.
     */
    private CloudFileLeftMenuAdapter mAdapter_left;
    private boolean isRefresh_left;
    /**
     * Handler message code for the delayed "files selected" toast, kept apart from code 1, which
     * ends a drawer refresh.
     */
    private static final int MSG_SHOW_CHECK_COUNT = 35;
    /**
     * Page titles indexed like fragmentList; its length of 3 sets how many fragments
     * setTabViewPage builds.
     */
    private String[] mTitles = new String[3];
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private PhotoDateFragment photoDateFragment;
    private VideoFragment videoFragment;
    private DocumentFragment documentFragment;
    /**
     * Latest video selection handed over by VideoFragment; each callback replaces the reference
     * instead of merging into it.
     */
    private List<GsFileModule.FileEntity> videoList = new ArrayList<>();
    /**
     * Combined selection of all three tabs, rebuilt from scratch by isHasSelect; its size decides
     * whether the drawer may open and what count the toast shows.
     */
    private List<GsFileModule.FileEntity> selectList = new ArrayList<>();
    private Context mContext;
    /**
     * Static, so it is shared by every instance of this activity; it blocks a second drawer
     * listing request while one is pending and is cleared only in that request's callback.
     */
    private static boolean in_progress_all_files_left;
    /**
     * Tab requested by the launcher through the "CommonType" extra; 1 selects the video tab, and
     * the value is reset to 0 once applied.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first, because init and initLeftSlideMenu use the bound fields right
        // away.
        ButterKnife.bind(this);
        mContext=this;
        // init creates the fragments, and it must run before dealUploadFromOtherActivity, whose
        // scan callback calls into those fragments.
        init();
        initLeftSlideMenu();
        dealUploadFromOtherActivity();
    }


    void init() {

        // Registration happens before the fragments exist, so no check event posted by them is
        // missed.
        registerEventBus();
        updateTitle(getResources().getString(R.string.transmission_management));
        manageTitleBar(true, 0, this);
        btn_right.setOnClickListener(this);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        rlDoc.setOnClickListener(this);

        mTitles[0] = getResources().getText(R.string.tv_photo_backup) + "";
        mTitles[1] = getResources().getText(R.string.tv_video_backup) + "";
        mTitles[2] = getResources().getText(R.string.tv_document) + "";
        // Fragments are created and the pager is set up here, before the requested tab is read and
        // applied just below.
        setTabViewPage();

        type = getIntent().getIntExtra("CommonType",0);

        // Needs both type and the pager, so it only works after the two lines above.
        isNeedmodifySelectedTab();



    }
    /**
     * When true, the confirm action uploads mUploadFile rather than the tab selections, then
     * closes this screen.
     */
    private  boolean mUploadFromOtherActivity;
    private ArrayList<GsFileModule.FileEntity> mUploadFile;
    private void dealUploadFromOtherActivity(){
        // Unchecked cast of the serializable extra; with no "upload" extra the value is null and
        // the scan branch runs.
        ArrayList<GsFileModule.FileEntity> uploadFiles = (ArrayList<GsFileModule.FileEntity>) getIntent().getSerializableExtra("upload");
        if(uploadFiles!=null){
            mUploadFile=uploadFiles;
            mUploadFromOtherActivity=true;
            // Files are already chosen, so the drawer opens straight away and only a destination
            // is left to pick.
            openDrawer();
        }else{
            // The progress dialog stays up until the scan callback closes it.
            MyProgressDialog.getDialogInstance(this,"");
            MediaScannerTool.forceScanFile(new MediaScannerTool.OnScanListener() {
                @Override
                public void onScanFinish() {
                   // The scan listener may be called off the main thread, so the fragment reloads
                   // are moved onto the UI thread.
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           //扫描完通知刷新
                           Log.d(TAG, "forceScanFile onScanFinish");
                           MyProgressDialog.stopDialog();
                           // All three tabs reload so files found by the scan appear in every tab.
                           photoDateFragment.getDatas();
                           videoFragment.getData();
                           documentFragment.getDatas();
                       }
                   });
                }
            });
        }
    }
    /**
     * Builds the fragments in the fixed order photo (0), video (1), document (2), which must match
     * mTitles and the tab buttons rl_left, rl_right and rlDoc.
     */
    private void setTabViewPage() {
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                photoDateFragment = new PhotoDateFragment();
                fragmentList.add(photoDateFragment);
            } else if (i == 1) {
                videoFragment = new VideoFragment();
                // Only the video tab reports selection through this listener; the other two tabs
                // post EventBus events handled further below.
                videoFragment.setmOnSelectChangeListener(this);
                fragmentList.add(videoFragment);
            } else if (i == 2) {
                documentFragment = DocumentFragment.newInstance();
                fragmentList.add(documentFragment);
            }
        }
        vp_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The selected tab's label gets category_color and the other two get
                // category_num_color.
                if( position==0){
                    tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_color));
                    tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                    tvDoc.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                }
                else if(position == 1){

                    tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                    tvDoc.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                    tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_color));

                }
                else {
                    tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                    tvDoc.setTextColor(getResources().getColor(R.color.home_main_text_category_color));
                    tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_pager.setCurrentItem(0);
        // A limit of 2 keeps all three fragments alive, so their selection lists stay readable by
        // isHasSelect and uploadSelectedFiles whichever page is shown.
        vp_pager.setOffscreenPageLimit(2);
    }
    /**
     * Applies the launch tab once: CommonType 1 shows the video page, and any other value shows
     * photos. type goes back to 0 in both branches, so a second call lands on the photo tab.
     */
    public  void isNeedmodifySelectedTab(){
        if(type!=1){
            vp_pager.setCurrentItem(0);
            tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_color));
            tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
            type=0;
        }else{
            vp_pager.setCurrentItem(1);
            tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
            tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_color));
            type=0;
        }
    }
    @Override
    public void onSelectChange(List<GsFileModule.FileEntity> fileEntities) {
        // Stores the fragment's own list, then recounts the combined selection; 1 marks the video
        // tab as the source.
        videoList = fileEntities;
        isHasSelect(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalPhotoCheckEvent(OnLocalPhotoCheckEvent event) {
        // The event's contents are not read; the selection is recomputed from the fragments
        // themselves.
        isHasSelect(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalDocCheckEvent(OnLocalDocCheckEvent event) {
        isHasSelect(2);
    }

    /**
     * The parameter name hides the field type. 0 means photos, 1 means videos and anything else
     * means documents. selectList is rebuilt from all three tabs, so the enabled upload icon
     * reflects every current selection.
     */
    private void isHasSelect(int type) {
        // Cleared first, so items that were deselected drop out of the rebuilt list.
        selectList.clear();

        {
            // Walks every date group and copies each selected photo into a new FileEntity with its
            // name, path, size and selection flag.
            for (int i = 0; i < photoDateFragment.getmPhotoParentList().size(); i++) {
                PhotoDateParent parentItem = photoDateFragment.getmPhotoParentList().get(i);
                for (int j = 0; j < parentItem.getChildList().size(); j++) {
                    ImageItem childItem = parentItem.getChildList().get(j);
                    if (childItem.isSelect) {
                        GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                        fileEntity.FileName = childItem.name;
                        fileEntity.localPath = childItem.path;
                        fileEntity.FileSize = childItem.size;
                        fileEntity.isSelect = childItem.isSelect;
                        selectList.add(fileEntity);

                    }
                }

            }
        }
        {
            // Video picks are added as VideoFragment delivered them, with no copying.
            selectList.addAll(videoList);
        }
        {
            // Document picks come straight from DocumentFragment's checked list.
            for(int i=0;i<documentFragment.getCheckFile().size();i++){
                GsFileModule.FileEntity fileEntity = documentFragment.getCheckFile().get(i);
                selectList.add(fileEntity);
            }
        }
        if (selectList.size() > 0) {
            btn_right.setImageResource(R.mipmap.icon_title_upload_enable);
            // The pending toast is removed and re-posted with an 800 ms delay, so a quick run of
            // taps produces one toast showing the final count.
            mHandlerLeft.removeMessages(MSG_SHOW_CHECK_COUNT);
            mHandlerLeft.sendEmptyMessageDelayed(MSG_SHOW_CHECK_COUNT, 800);
        } else {
            // Only the icon changes; the btn_right handler checks selectList again before opening
            // the drawer.
            btn_right.setImageResource(R.mipmap.icon_title_upload_unable);
        }
    }

    /**
     * Sets up the destination drawer: the folder list starting at "/", pull-to-refresh, and a
     * first breadcrumb tab that jumps back to the top level.
     */
    void initLeftSlideMenu() {
        drawerLayout.closeDrawers();
        rl_confirm.setOnClickListener(this);
        rl_new_floder.setOnClickListener(this);
        rl_no_data_left.setOnClickListener(this);
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
            mRecyclerView_left.setLayoutManager(layoutManager);
            GsDividerDecoration divider = new GsDividerDecoration(mContext);
            divider.isLastItemShowDivider(true);
            divider.setDividerColor(getResources().getColor(R.color.color_devider_line));
            mRecyclerView_left.addItemDecoration(divider);
            // The adapter starts at "/" and uses rl_no_data_left as its empty-list view; that view
            // is also clickable and uploads into the current folder.
            mAdapter_left = new CloudFileLeftMenuAdapter(mContext, "/",rl_no_data_left);
            mAdapter_left.setmFlushDirTabListener(this);
            mRecyclerView_left.setAdapter(mAdapter_left);
            mAdapter_left.notifyDataSetChanged();
            mSmartRefreshLayout_left.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {

                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    isRefresh_left = true;
                    getDataLeft();

                }
            });
            // Load-more is turned off, so the drawer list only changes through pull-to-refresh,
            // folder navigation or folder creation.
            mSmartRefreshLayout_left.setEnableLoadmore(false);
            //添加一级目录----移动到磁盘
            {
                // Root breadcrumb tab; flushLeftMenuDirTab rebuilds the row later and adds its own
                // root tab.
                View tabViewroot_left = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
                TextView tv_name = tabViewroot_left.findViewById(R.id.tv_name);
                tv_name.setText(getString(R.string.move_disk));//移动到磁盘
                tabViewroot_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets the adapter to "/" and then rebuilds the breadcrumb row from the
                        // adapter's new path and id.
                        mAdapter_left.updateData("/", "00000000-0000-0000-0000-000000000000");//第一级目录的时候id为00000
                        flushLeftMenuDirTab(mAdapter_left.mCurrentPath.toString(), mAdapter_left.mCurrentPathId);
                        ImageView iv = tabViewroot_left.findViewById(R.id.iv_arrow_right);
                        iv.setVisibility(View.INVISIBLE);
                        GsLog.d("点击的tab目录为：/");
                    }
                });
                ll_tabs_left.addView(tabViewroot_left);
            }

        }

    }

    /**
     * Asks GsJniManager to refresh the listing of the current drawer folder. When the callback
     * returns, the adapter is reloaded at its path and handler message 1 ends the refresh
     * animation.
     */
    private void getDataLeft() {
        GsLog.d("开始获取左侧滑菜单文件列表");
        // Returns without doing anything while an earlier request is still pending, so overlapping
        // refreshes are dropped and not queued.
        if (in_progress_all_files_left) {
            return;
        }
        in_progress_all_files_left = true;
        GsJniManager.getInstance().getPathFileRefresh(4, mAdapter_left.mCurrentPathId, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse user) {
                // Also closes the progress dialog shown by the new-folder flow, which ends by
                // calling this method.
                MyProgressDialog.stopDialog();
                in_progress_all_files_left = false;
                boolean bresult = user.bresult;
                notifyDataLeft();
                // Posted to the handler rather than acting in place, so the list and the refresh
                // layout are updated on the main thread.
                mHandlerLeft.sendEmptyMessage(1);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    Handler mHandlerLeft = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                mAdapter_left.notifyDataSetChanged();
                mSmartRefreshLayout_left.finishRefresh();
                mSmartRefreshLayout_left.finishLoadmore();
            }
            else if(msg.what==MSG_SHOW_CHECK_COUNT){
                // In Chinese locales a counter suffix is added after the number; other locales
                // show the number alone.
                if(DeviceUtils.isZh(getContext())){
                    zToast.showShort(mContext,getString(R.string.total_select_files)+selectList.size()+"个");
                }
                else {
                    zToast.showShort(mContext,getString(R.string.total_select_files)+selectList.size());
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Reloads the adapter at the path and id it already holds.
     */
    public void notifyDataLeft() {
        mAdapter_left.updateData(mAdapter_left.mCurrentPath.toString(), mAdapter_left.mCurrentPathId);
    }
    protected void openDrawer() {
        // Guards against a call made before the view is bound.
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.openDrawer(Gravity.START);

    }
    void closeDrawer() {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.closeDrawer(Gravity.START);
    }
    @Override
    public void flushLeftMenuDirTab(String path, String id) {
        GsLog.d("当前侧滑菜单文件夹目录是：" + path);
        path = path.substring(path.indexOf("/") + 1);
        String dirs[] = path.split("/");

        // All old tabs are dropped before the root tab and the path tabs are added again.
        ll_tabs_left.removeAllViews();
        //添加一级目录----移动到磁盘
        View tabViewroot_left = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
        TextView tv_name = tabViewroot_left.findViewById(R.id.tv_name);
        tv_name.setText(getString(R.string.move_disk));//移动到磁盘
        tabViewroot_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This root tab only moves the adapter back to "/" and hides its arrow; it does
                // not rebuild the row itself.
                mAdapter_left.updateData("/", "00000000-0000-0000-0000-000000000000");//第一级目录的时候id为00000
                ImageView iv = tabViewroot_left.findViewById(R.id.iv_arrow_right);
                iv.setVisibility(View.INVISIBLE);
                GsLog.d("点击的侧滑菜单tab目录为：/");
            }
        });
        ll_tabs_left.addView(tabViewroot_left);

        for (int i = 0; i < dirs.length; i++) {
            GsLog.d("侧滑菜单子级目录是：" + dirs[i]);
            // Empty parts, such as the one left by a trailing "/", get no tab.
            if (!TextUtils.isEmpty(dirs[i])) {
                String childDirPath = "";
                //getDirPath
                for (int j = 0; j <= i; j++) {
                    childDirPath = childDirPath + "/" + dirs[j];
                }
                //缓存目录
                if (TextUtils.isEmpty(App.mAcache.getAsString(childDirPath + "left"))) {
                    App.mAcache.put(childDirPath + "left", id);
                }

                // Captures the prefix path and its cached id, so a click on this tab sends the
                // adapter to that folder.
                DirTabItem dirTabItem = new DirTabItem(childDirPath + "", App.mAcache.getAsString(childDirPath + "left"));
                View tabViewChild = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
                TextView tv_name_child = tabViewChild.findViewById(R.id.tv_name);
                tv_name_child.setText(dirs[i]);
                tabViewChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapter_left.updateData(dirTabItem.path, dirTabItem.Id);
                        GsLog.d("侧滑菜单点击的tab目录为：" + dirTabItem.path);
                    }
                });
                ll_tabs_left.addView(tabViewChild);
                // The arrow is hidden on the last tab only, marking the current folder.
                if (i == dirs.length - 1) {
                    ImageView iv = tabViewChild.findViewById(R.id.iv_arrow_right);
                    iv.setVisibility(View.INVISIBLE);
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Handles the title bar, the three tab buttons and the drawer actions; the two drawer
        // confirm views share one case.
        switch (v.getId()) {
            case R.id.btn_right:
                // The drawer used to pick a destination opens only when any tab has a
                // selection.
                if (selectList.size() > 0)
                    openDrawer();
                break;
            case R.id.rl_left:

                // Switching pages also fires onPageSelected, which sets the same label colors.
                vp_pager.setCurrentItem(0);
                tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_color));
                tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                tvDoc.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                break;
            case R.id.rl_right:

                vp_pager.setCurrentItem(1);
                tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_color));
                tvDoc.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                break;
            case R.id.rlDoc:

                vp_pager.setCurrentItem(2);
                tv_left.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                tv_right.setTextColor(getResources().getColor(R.color.home_main_text_category_num_color));
                tvDoc.setTextColor(getResources().getColor(R.color.home_main_text_category_color));
                break;
            case R.id.rl_new_floder:
                // The name is checked in order: empty, then special characters, then an exact
                // match with a FileName already listed in the current drawer folder. Only then is
                // the folder created.
                final CustomFileRenameDialog renameDialog = new CustomFileRenameDialog(this).build();
                renameDialog.setOnConfirmListener(new CustomFileRenameDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(final String content) {
                        if (TextUtils.isEmpty(content)) {
                            zToast.showLong(PhotoVideoActivity.this, getResources().getString(R.string.folder_name_cannot_null));
                            return;
                        }
                        if (FileUtil.isSpecialChar(content)) {
                            MyProgressDialog.stopDialog();
                            ToastUtil.showShort(PhotoVideoActivity.this, getString(R.string.canot_include_specail_char));
                            return;
                        }
                        // The duplicate check covers only entries the adapter currently holds,
                        // compared with exact, case-sensitive equals.
                        if (mAdapter_left.getmList() != null && mAdapter_left.getmList().size() > 0) {
                            for (int i = 0; i < mAdapter_left.getmList().size(); i++) {
                                if (content.equals(mAdapter_left.getmList().get(i).FileName)) {
                                    zToast.showLong(PhotoVideoActivity.this, getResources().getString(R.string.rename_repeat_fail));
                                    return;
                                }
                            }
                        }
                        // The dialog stays up until getDataLeft's callback closes it on success,
                        // or the failure branch closes it.
                        MyProgressDialog.getDialogInstance(PhotoVideoActivity.this, "");
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The native call writes the new folder's id into a 128-byte
                                // buffer; checkByteArrayUesdLength gives the used length, and the
                                // trimmed bytes are used here only for logging.
                                byte[] idBytes = new byte[128];
                                int result = GsSocketManager.getInstance().gsAddDirID(4, mAdapter_left.mCurrentPathId, content, idBytes);
                                int len = ByteUtils.checkByteArrayUesdLength(idBytes);
                                Log.d("FileAdapter", "checkByteArrayUesdLength: " + len);
                                byte[] newIds = Arrays.copyOfRange(idBytes, 0, len);
                                Log.d("FileAdapter", "id: " + new String(newIds));
                                // A result of 0 counts as success, and the listing is reloaded so
                                // the new folder appears.
                                if (result == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zToast.showLong(PhotoVideoActivity.this, getResources().getString(R.string.new_folder_success));
                                            getDataLeft();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zToast.showLong(PhotoVideoActivity.this, getResources().getString(R.string.new_folder_fail));
                                            MyProgressDialog.stopDialog();
                                        }
                                    });
                                }


                            }
                        });
                    }
                }).
                        setOnCancleListener(new CustomFileRenameDialog.OnDialogCancleListener() {
                            @Override
                            public void onCancle() {

                            }
                        }).show();

                break;
            case R.id.rl_confirm:
            case R.id.rl_no_data_left:
                // The drawer closes first; the destination is whatever folder the adapter holds at
                // this moment.
                drawerLayout.closeDrawers();
                StatService.trackCustomKVEvent(PhotoVideoActivity.this, "tran_upload", null);
                //创建uplaod任务
                if(!mUploadFromOtherActivity) {
                    uploadSelectedFiles();
                }else{
                    for(int i=0;i<mUploadFile.size();i++){
                        GsFileModule.FileEntity fileEntity = mUploadFile.get(i);
                        if (v.getId() == R.id.rl_no_data_left) {
                            Log.d(TAG, "startUpLoad: mUploadFile.localPath "+fileEntity.localPath + ",mCurrentPathId "+mAdapter_left.mCurrentPathId + ",FileName "+fileEntity.FileName);
                        }
                        //上传保存的文件名不能有特殊字符
                        if (FileUtil.isSpecialChar(fileEntity.FileName)) {
                            GsThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {

                                    String newFilename = FileUtil.filterSpecialChar(fileEntity.FileName);
                                    String parentDir = FileUtil.getFolderName(fileEntity.localPath);
                                    String newPath = parentDir + File.separator + newFilename;

                                    //需要重命名
                                    FileUtil.moveFile(fileEntity.localPath, newPath);
                                    // The entity is updated so the upload uses the renamed file.
                                    fileEntity.localPath = newPath;
                                    fileEntity.FileName = newFilename;
                                    startUpLoad(fileEntity.localPath, mAdapter_left.mCurrentPathId, fileEntity.FileName);
                                }
                            });

                        } else {
                            startUpLoad(fileEntity.localPath, mAdapter_left.mCurrentPathId, fileEntity.FileName);
                        }
                    }
                    // The activity finishes and the transfer screen opens with CommonType 1
                    // without waiting for the background renames, whose uploads are queued later.
                    finish();
                    Intent intent = new Intent(mContext, TransManageActivity.class);
                    intent.putExtra("CommonType",1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }


                break;
        }
    }

    /**
     * Runs on the thread pool and queues photos, then videos, then documents into the current
     * drawer folder. Zero-size files are skipped and flagged, and the dialog text shows progress
     * as a percentage. The transfer screen opens only if at least one file was queued.
     */
    public void uploadSelectedFiles() {

        MyProgressDialog.getDialogInstance(this, getString(R.string.creating_upload_tasks), false);
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "selectList size:" + selectList.size());
                boolean hasUpload = false;
                boolean isErrorSize0=false;
                // When nothing is selected, this block is skipped. The toast branches below then
                // close the progress dialog.
                if (selectList != null && selectList.size() > 0) {
                    int allCount = 0;//计算出总数

                    // First pass counts only the selected photos, to use as the progress total.
                    for (int i = 0; i < photoDateFragment.getmPhotoParentList().size(); i++) {
                        PhotoDateParent parentItem = photoDateFragment.getmPhotoParentList().get(i);
                        for (int j = 0; j < parentItem.getChildList().size(); j++) {
                            ImageItem childItem = parentItem.getChildList().get(j);
                            if (childItem.isSelect) {
                                ++allCount;
                            }
                        }
                    }
                    // The total is counted again from the fragments, not taken from selectList,
                    // because selectList is only a snapshot from the last selection change. Photo,
                    // video and document selections are all uploaded together here.
                    allCount = allCount + videoList.size() + documentFragment.getCheckFile().size();//加上视频和文档的数量
                    //上传

                    int curIndex = 0;//当前上传到第几个文件
                    for (int i = 0; i < photoDateFragment.getmPhotoParentList().size(); i++) {
                        PhotoDateParent parentItem = photoDateFragment.getmPhotoParentList().get(i);
                        for (int j = 0; j < parentItem.getChildList().size(); j++) {
                            ImageItem childItem = parentItem.getChildList().get(j);
                            Log.d(TAG, "childItem.isSelect"+childItem.isSelect);
                            if (childItem.isSelect) {
                                GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                                Log.d(TAG, "childItem.size"+childItem.size);
                                // Zero-size photos are skipped, so they add to allCount but never
                                // advance curIndex.
                                if(childItem.size==0){
                                    isErrorSize0=true;
                                    continue;
                                }
                                fileEntity.FileName = childItem.name;
                                fileEntity.localPath = childItem.path;
                                startUpLoad(fileEntity.localPath, mAdapter_left.mCurrentPathId, fileEntity.FileName);
                                ++curIndex;
                                // Progress updates after every tenth queued file and at curIndex
                                // equal to allCount - 1. With allCount 25: curIndex 10 gives
                                // 11*100/25 = 44, curIndex 20 gives 84, and curIndex 24 gives 100.
                                if (curIndex % 10 == 0 || (curIndex == allCount - 1)) {
                                    //每上传10个更新进度
                                    final int progress = (curIndex + 1) * 100 / allCount;
                                    // Posted through the handler because the dialog is changed on
                                    // the main thread, not on this worker.
                                    mHandlerLeft.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            MyProgressDialog.setDialogText(mContext.getString(R.string.creating_upload_tasks) + progress + "%");
                                        }
                                    });
                                }

                                hasUpload = true;
                            }
                        }
                    }
                    Log.d(TAG, "hasUpload:" + hasUpload);
                    //上传视频
                    for (int i = 0; i < videoList.size(); i++) {
                        GsFileModule.FileEntity fileEntity = videoList.get(i);
                        String fileName = fileEntity.FileName;
                        if (fileEntity.FileSize == 0) {
                            isErrorSize0=true;
                            continue;
                        }
                        startUpLoad(fileEntity.localPath, mAdapter_left.mCurrentPathId, fileName);
                        ++curIndex;
                        //进入上传队列才算是需要上传，才显示传输管理界面
                        hasUpload = true;
                        if (curIndex % 10 == 0 || (curIndex == allCount - 1)) {
                            //每上传10个更新进度
                            final int progress1 = (curIndex + 1) * 100 / allCount;
                            mHandlerLeft.post(new Runnable() {
                                @Override
                                public void run() {

                                    MyProgressDialog.setDialogText(mContext.getString(R.string.creating_upload_tasks) + progress1 + "%");
                                }
                            });
                        }
                    }
                    Log.d(TAG, "hasUpload:" + hasUpload);
                    //上传文档
                    for (int i = 0; i < documentFragment.getCheckFile().size(); i++) {
                        GsFileModule.FileEntity fileEntity = documentFragment.getCheckFile().get(i);

                        // Zero-size documents are skipped and flagged in the same way as photos
                        // and videos.
                        if (fileEntity.FileSize == 0) {
                            isErrorSize0=true;
                            continue;
                        }
                        startUpLoad(fileEntity.localPath, mAdapter_left.mCurrentPathId, fileEntity.FileName);
                        ++curIndex;
                        //进入上传队列才算是需要上传，才显示传输管理界面
                        hasUpload = true;
                        if (curIndex % 10 == 0 || (curIndex == allCount - 1)) {
                            //每上传10个更新进度
                            final int progress2 = (curIndex + 1) * 100 / allCount;
                            mHandlerLeft.post(new Runnable() {
                                @Override
                                public void run() {

                                    MyProgressDialog.setDialogText(mContext.getString(R.string.creating_upload_tasks) + progress2 + "%");
                                }
                            });
                        }
                    }


                    // Closes the dialog once every file has been handed to startUpLoad, whatever
                    // the individual results.
                    mHandlerLeft.post(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();

                        }
                    });
                }

                Log.d(TAG, "hasUpload:" + hasUpload);
                // hasUpload is true as soon as one file reached the queue, even if others were
                // skipped for zero size.
                if (hasUpload) {
                    //只有有文件进入上传队列才显示上传队列界面，否则停留在本地文件界面
                    Intent intent = new Intent(mContext, TransManageActivity.class);
                    intent.putExtra("CommonType",1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }else{
                    // When nothing was queued, the zero-size message takes precedence over the "no
                    // file to upload" message.
                    if(isErrorSize0){
                        mHandlerLeft.post(new Runnable() {
                            @Override
                            public void run() {
                                MyProgressDialog.stopDialog();
                                showToast(getString(R.string.upload_error_size0));
                            }
                        });
                    }else{
                        mHandlerLeft.post(new Runnable() {
                            @Override
                            public void run() {
                                MyProgressDialog.stopDialog();
                                zToast.showShort(mContext,getResources().getString(R.string.no_file_need_upload));
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Serves the prebuilt fragments by position and takes titles from mTitles; getCount follows
     * fragmentList, so it stays 3.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * 真正上传一个文件
     *
     * @param localPath 文件本地路径
     * @param pId       上传到的文件夹ID
     * @param name      本地文件名
     */
    private void startUpLoad(final String localPath, final String pId, final String name) {
        //加入上传队列
        GsDownUploadManager.getInstance().uploadFile(name, 0, pId, localPath, name, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse user) {
                GsLog.d("上传的结果  " + user.result);
                // A result of 0 means the file was queued successfully; only then is a thumbnail
                // considered.
                if (user.result == 0) {
                    // Only image names trigger the thumbnail upload through SearchLogic, and only
                    // when the response carries a fileId.
                    if (FileUtil.isImage(name)) {
                        Log.d(TAG,"is image true");
                        String fileId = user.fileId;
                        if (fileId != null)
                            SearchLogic.getInstance().upLoadThumLogic(fileId, name, localPath);
                    }
                    else {
                        Log.d(TAG,"is image false");

                    }
                }
            }
        });
    }

    @Override
    public void updateTitle(String title) {
        // Looks up the title view on each call instead of caching it.
        TextView screen_title = findViewById(R.id.screen_title);
        screen_title.setText(title);
    }
    @Override
    public void manageTitleBar(boolean isBackVisible, int index, Activity context) {
        // Wires the back button to onBackPressed, so a tap closes an open drawer before it leaves
        // the screen.
        RelativeLayout backButton = (RelativeLayout) context.findViewById(R.id.rl_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }

        });
        if (isBackVisible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }

        this.btn_right.setVisibility(View.VISIBLE);
        // Starts with the disabled upload icon; isHasSelect switches it once something is
        // selected.
        this.btn_right.setImageResource(R.mipmap.icon_title_upload_unable);

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void registerEventBus() {
        // The check prevents EventBus from throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_video;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerEventBus in init, so a destroyed activity no longer receives check
        // events.
        EventBus.getDefault().unregister(this);
    }

}
