/*
 * Shows a cloud file list for download management, with a row of directory tabs and a multi-select
 * download button. On create, init wires the list, adapter and pull-to-refresh, then getData asks
 * GsJniManager for the listing. Its callback reloads the adapter at the adapter's current path and
 * posts message 1 so the handler redraws the list and ends the refresh animation. The adapter
 * calls back into flushDirTab to rebuild the tabs after navigation, and into onSelectChange to
 * update the title download button and the select-all bar, which also stores the selection that
 * gates downloading.
 */
package com.welvario.com.ui.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.DirTabItem;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.GsDividerDecoration;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.GsLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class CloudDownLoadListActivity extends BaseActivity implements View.OnClickListener, GsCloudDownloadFileAdapter.OnSelectChangeListener, GsCloudDownloadFileAdapter.FlushDirTabListener {
    public static final String TAG = "CloudFileListActivity";
    /**
     * While this screen's listing request is pending, a second call to getData returns early.
     */
    private boolean in_progress_all_files = false;
    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.btn_right)
    ImageButton btn_right;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;
    private GsCloudDownloadFileAdapter mAdapter;
    private boolean isRefresh;
    /**
     * Holds the last selection passed to onSelectChange; it starts empty, so a click on the
     * download button before any selection does nothing.
     */
    private List<GsFileModule.FileEntity> selectedList = new ArrayList<>();
    private Context mContext;
    private String from;

  /**
   * Created as a field, so it uses the looper of the thread building the activity. On message 1,
   * sent from the listing callback, the adapter redraws and both the refresh and load-more
   * animations are closed, whichever one started the request.
   */
  @SuppressLint("HandlerLeak")
  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding has to come before init, because init uses the bound views right away.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_colud_download_file_list;
    }

    /**
     * Sets up the title bar, list, divider and refresh listener, then loads the first listing. The
     * adapter is handed rl_no_data and this activity as both its selection listener and its tab
     * listener.
     */
    void init() {
        updateTitle(getResources().getString(R.string.download_management));
        manageTitleBar(true, 0, this);
        btn_right.setVisibility(View.VISIBLE);
        // The download button starts on the disabled image; onSelectChange switches it once
        // something is selected.
        btn_right.setImageResource(R.mipmap.icon_title_download_unable);
        btn_right.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //如果要显示最后一条数据的分隔线
        GsDividerDecoration decoration = new GsDividerDecoration(mContext);
        decoration.isLastItemShowDivider(true);
        decoration.setDividerColor(getResources().getColor(R.color.color_devider_line));
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new GsCloudDownloadFileAdapter(mContext,rl_no_data);
        mAdapter.setmOnSelectChangeListener(this);
        mAdapter.setmFlushDirTabListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                btn_right.setImageResource(R.mipmap.icon_title_download_unable);
                rl_select_all.setVisibility(View.INVISIBLE);
                isRefresh = true;
                getData();
            }
        });
        // Load-more is switched off, so the empty onLoadmore callback above is not reached through
        // the pull gesture.
        mSmartRefreshLayout.setEnableLoadmore(false);
        getData();
    }

    /**
     * Requests the listing with fixed arguments. On the result it closes the progress dialog,
     * clears the busy flag, reloads the adapter and posts message 1 to mHandler. These steps run
     * the same whatever response.bresult holds.
     */
    private void getData() {
        //设置刷新动画
        MyProgressDialog.getDialogInstance(mContext, getResources().getString(R.string.msg_load_ing));
        GsLog.d("开始获取文件");
        if (in_progress_all_files)
            return;
        // Set before the request goes out, so any getData call made before onResult runs returns
        // at the check above.
        in_progress_all_files = true;
        GsJniManager.getInstance().getPathFileId(4, "00000000-0000-0000-0000-000000000000", 0, 0, 0,  new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                MyProgressDialog.stopDialog();
                // Cleared before the reload so that a later refresh can issue a new request.
                in_progress_all_files = false;
                boolean bresult = response.bresult;
                notifyData();
                // The list redraw and the end of the refresh animation go through mHandler instead
                // of being done here.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

     /**
      * Reloads the adapter at the path and path id it already shows, so a refresh keeps the user
      * in the same folder.
      */
     public void notifyData() {
         mAdapter.updateData(mAdapter.mCurrentPath.toString(), mAdapter.mCurrentPathId,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSelectChange(List<GsFileModule.FileEntity> selectedList, Boolean isSelectedAll) {
        if (selectedList.size() > 0) {
            btn_right.setImageResource(R.mipmap.icon_title_download_enable);
            if (!isSelectedAll) {
                if(rl_select_all.getVisibility() != View.VISIBLE) {
                    rl_select_all.setVisibility(View.VISIBLE);
                    rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right));
                    //添加一个抖动动画
                    TranslateAnimation translate = new TranslateAnimation(3, -3, 0, 0);
                    translate.setInterpolator(new OvershootInterpolator());
                    translate.setDuration(100);
                    translate.setRepeatCount(4);
                    translate.setRepeatMode(TranslateAnimation.REVERSE);
                    rl_select_all.startAnimation(translate);
                }
            } else {
                if (rl_select_all.getVisibility() == View.VISIBLE) {
                    btn_right.setImageResource(R.mipmap.icon_title_download_unable);
                    rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right));
                    rl_select_all.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // With an empty selection the bar is hidden and the icon disabled without checking
            // visibility. The all-selected branch below acts only when the bar is showing.
            if (!isSelectedAll) {
                btn_right.setImageResource(R.mipmap.icon_title_download_unable);
                rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right));
                rl_select_all.setVisibility(View.INVISIBLE);
            } else {
                if (rl_select_all.getVisibility() == View.VISIBLE) {
                    btn_right.setImageResource(R.mipmap.icon_title_download_unable);
                    rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right));
                    rl_select_all.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Stored after the UI update; onClick reads its size to decide whether to download.
        this.selectedList = selectedList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                if (selectedList.size() > 0) {
                    StatService.trackCustomKVEvent(this, "tran_download", null);
                    mAdapter.downloadSelectedFiles();
                }
                break;
            case R.id.rl_select_all:
                if (mAdapter.isSelectedAll()) {
                    rl_select_all.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right));
                    rl_select_all.setVisibility(View.INVISIBLE);
                }
                mAdapter.selectAll();
                break;
        }
    }

    /**
    * function：拦截返回键
    */
    @Override
    public void onBackPressed() {
        // Every item's isSelect flag is cleared first, whether or not the adapter then consumes
        // the press.
        if(mAdapter.mList != null) {
            for (int i = 0; i < mAdapter.mList.size(); i++) {
                mAdapter.mList.get(i).isSelect = false;
            }
        }
        //通知适配器是否处理返回键
        boolean result = mAdapter.onBackPressed();
        // A false result means the adapter did not handle the press, so the activity handles back
        // as usual.
        if (!result) {
            super.onBackPressed();
        }
    }

    /**
    * function：初始化，刷新目录栏，
    * @param dir:节点目录
    */
    @Override
    public void flushDirTab(String dir, String FileId) {
        dir.replace("//", "/");
        GsLog.d("当前文件夹目录是：" + dir);
        // Drops everything up to the first slash before splitting, so "/a/b" yields {"a","b"} and
        // "/" yields {""}. A dir with no slash is split whole, because indexOf returns -1.
        final String[] arr = dir.substring(dir.indexOf("/") + 1).split("/");
        // The fixed id that getData requests and the first tab reloads is cached under "/" on
        // every rebuild.
        App.mAcache.put("/", "00000000-0000-0000-0000-000000000000");
        ll_tabs.removeAllViews();
        final View tabViewroot = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
        TextView mTvName = tabViewroot.findViewById(R.id.tv_name);
        mTvName.setText(R.string.move_disk);
        tabViewroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.updateData("/", "00000000-0000-0000-0000-000000000000",true);
                ((ImageView) tabViewroot.findViewById(R.id.iv_arrow_right)).setVisibility(View.INVISIBLE);
                GsLog.d("点击的tab目录为：" + "/");
            }
        });
        ll_tabs.addView(tabViewroot);
        // For "/" or an empty dir, only the first tab is shown.
        if (!TextUtils.isEmpty(dir) && !dir.equals("/")) {
            for (int i = 0; i < arr.length; i++) {
                // Empty segments, such as the middle one from "a//b", get no tab, but they still
                // appear in later cumulative paths like "/a//b".
                if (!TextUtils.isEmpty(arr[i])) {
                    App.mAcache.getAsString(arr[i]);
                    GsLog.d("子级目录是：" + arr[i]);
                    String temp = "";
                    // Joins arr[0] through arr[i], each with a leading slash; for i = 1 in
                    // {"a","b"} this gives "/a/b".
                    for (int j = 0; j <= i; j++) {
                        temp = temp + "/" + arr[j];
                    }
                    if (TextUtils.isEmpty(App.mAcache.getAsString(temp))) {
                        App.mAcache.put(temp, FileId);
                    }
                    // Each tab gets its own final DirTabItem, so each click listener reloads its
                    // own path and id.
                    final DirTabItem tabItem = new DirTabItem("" + temp, App.mAcache.getAsString(temp));
                    final View tabView = LayoutInflater.from(mContext).inflate(R.layout.hsv_dir_tab_item, null);
                    TextView tvName = tabView.findViewById(R.id.tv_name);
                    tvName.setText(arr[i]);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdapter.updateData(tabItem.path,tabItem.Id,true);
                            GsLog.d("点击的tab目录为：" + tabItem.path);
                        }
                    });
                    ll_tabs.addView(tabView);
                    // Only the deepest tab hides its arrow.
                    if (i == arr.length - 1) {
                        ((ImageView) tabView.findViewById(R.id.iv_arrow_right)).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * function：重写onResume，刷新界面状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets the download image, hides the select-all bar and asks
        // the adapter to clear its selection marks.
        btn_right.setImageResource(R.mipmap.icon_title_download_unable);
        rl_select_all.setVisibility(View.INVISIBLE);
        if (mAdapter != null)
            mAdapter.clearSelectTag();
    }
}
