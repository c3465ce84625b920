/*
 * Lists the download transfer records kept in the TransManage table and drives a bottom bar that
 * can pause or resume all tasks, delete all tasks, or open CloudDownLoadListActivity. Each
 * onResume runs getData on a GsThreadPool thread, which turns the matching records into FileEntity
 * objects and sends them as message 1 to mHandler. The handler copies them into items, refreshes
 * DownloadListAdapter, shows or hides the empty view and updates the bar icons. The adapter calls
 * back through onNoData and onFlushBottomAction, and the icons always follow the adapter's
 * hasCanPauseTasks and hasTasks answers.
 */
package com.welvario.com.ui.transmanage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.TransManageDao;
import com.welvario.com.greendaobean.TransManage;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.cloud.CloudDownLoadListActivity;
import com.welvario.com.utils.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表
 */
@SuppressLint("ValidFragment")
public class DownLoadFragment extends Fragment implements DownloadListAdapter.OnNoDataListener, DownloadListAdapter.OnFlushBottomActionListener, View.OnClickListener {
    /**
     * Assigned from getActivity() in onCreateView and used for the adapter, dialogs, toasts and
     * intents.
     */
    private Context mContext;
    private View mRootView; //缓存Fragment view
    /**
     * The list that the adapter reads; in this class it is only changed inside handleMessage, by a
     * clear followed by an addAll.
     */
    private List<GsFileModule.FileEntity> items = new ArrayList<>();
    /**
     * Created in onActivityCreated, so onResume, onClick and onDestroy rely on that having run
     * first.
     */
    public DownloadListAdapter mAdapter;
    public static final String TAG = "DownLoadFragment";

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_pay_pause)
    RelativeLayout rl_pay_pause;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_plus)
    ImageView iv_plus;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_download_list, container, false);
        // Binding must happen before onActivityCreated, which sets the adapter and the click
        // listeners on these views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts on the still-empty items list; data only arrives through the handler
        // after onResume.
        mAdapter = new DownloadListAdapter(mContext, items, "/");
        mAdapter.setmOnNoDataListener(this);
        mAdapter.setmOnFlushBottomActionListener(this);
        mListView.setAdapter(mAdapter);
        // Paired with mAdapter.onDestory() in onDestroy.
        mAdapter.onCreate();

        rl_pay_pause.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        iv_plus.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so tasks changed on other screens appear, and the
        // database query stays off the main thread.
        MyProgressDialog.getDialogInstance(mContext);
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void getData() {
        // Runs on a pool thread and fills a separate list; the handler copies it into the list
        // that the adapter reads, so each resume rebuilds the list rather than adding onto it.
        final List<GsFileModule.FileEntity> loaded = new ArrayList<>();
        // greenDAO ANDs the three conditions: isdownload equal to 1, state not 3, isautobackup not
        // 1. For example, a row with isdownload 1 and state 3 is left out.
        List<TransManage> list = EntityManager.getInstance().getTransManageDao().queryBuilder().where(TransManageDao.Properties.Isdownload.eq(1))
                .where(TransManageDao.Properties.State.notEq(3)).where(TransManageDao.Properties.Isautobackup.notEq(1)).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TransManage transManage = list.get(i);
                GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                fileEntity.FileName = transManage.getFilename();
                fileEntity.remotePath = transManage.getRpath();
                fileEntity.Id = transManage.getUuid();
                fileEntity.localPath = transManage.getLpath();
                fileEntity.LastModifyTime = transManage.getStarttime();
                fileEntity.state = transManage.getState();
                fileEntity.isDownload = transManage.getIsdownload();
                fileEntity.isAuto = transManage.getIsautobackup();
                // Progress comes from GsDownUploadManager by uuid rather than from the stored row,
                // so a running task shows its current progress.
                fileEntity.loadingProgress = GsDownUploadManager.getInstance().getTaskProgress(fileEntity.Id);
                loaded.add(fileEntity);
            }
        }
        MyProgressDialog.stopDialog();
        // Sends the list as msg.obj with what 1, the only code handleMessage acts on.
        mHandler.obtainMessage(1, loaded).sendToTarget();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                MyProgressDialog.stopDialog();
                items.clear();
                // The unchecked cast holds because getData is the only sender of message 1 and
                // always sends a list of FileEntity.
                items.addAll((List<GsFileModule.FileEntity>) msg.obj);
                // The adapter always takes the new list; the no-data view is shown only when it
                // is empty.
                mAdapter.updateList(items);
                mAdapter.notifyDataSetChanged();
                rl_no_data.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                // The bar icons are recomputed after each reload because the task set may have
                // changed.
                onFlushBottomAction();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_pay_pause: {
                // With at least one pausable task the button means "pause all" and asks first.
                // Otherwise it resumes all at once with no dialog and switches to the pause icon.
                if (mAdapter.hasCanPauseTasks()) {
                    new CustomDeleteDialog(mContext)
                            .build().setHasLocal(false)
                            .setTitle(getResources().getString(R.string.confirm_pause_all_tasks))
                            .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                                @Override
                                public void onConfirm(boolean localChecked, boolean cloudChecked) {
                                    mAdapter.pauseAllTasks();
                                    // After pausing, the icon shows the start image so the next
                                    // tap takes the resume branch.
                                    iv_play_pause.setImageResource(R.mipmap.transm_all_begin);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                        @Override
                        public void onCancle() {
                        }
                    }).show();
                } else {
                    mAdapter.continueAllTasks();
                    mAdapter.notifyDataSetChanged();
                    iv_play_pause.setImageResource(R.mipmap.icon_pause_enable);
                }
                break;
            }
            case R.id.rl_delete: {
                // The confirmation appears only when tasks exist; an empty list gives a toast
                // instead.
                if (mAdapter.hasTasks()) {
                    new CustomDeleteDialog(mContext)
                            .build().setHasLocal(false)
                            .setTitle(getResources().getString(R.string.confirm_delete_all_tasks))
                            .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                                @Override
                                public void onConfirm(boolean localChecked, boolean cloudChecked) {
                                    mAdapter.deleteAllTasks();
                                }
                            }).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                        @Override
                        public void onCancle() {

                        }
                    }).show();
                } else {
                    zToast.showLong(mContext, getString(R.string.no_delete_item));
                }
                break;
            }
            case R.id.iv_plus: {
                Intent intent = new Intent(mContext, CloudDownLoadListActivity.class);
                // If CloudDownLoadListActivity is already in the task, the activities above it are
                // finished and it is reused instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Called by the adapter when its list runs empty, so the empty view and icons update without a
     * reload.
     */
    @Override
    public void onNoData() {
        rl_no_data.setVisibility(View.VISIBLE);
        onFlushBottomAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.onDestory();
    }

    @Override
    public void onFlushBottomAction() {
        // Posting runs the icon update on mHandler's thread whichever thread the adapter calls
        // from. From handleMessage, it runs after the current message ends.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mAdapter.hasCanPauseTasks()) {
                    iv_play_pause.setImageResource(R.mipmap.icon_pause_enable);
                } else {
                    iv_play_pause.setImageResource(R.mipmap.transm_all_begin);
                }
                if(mAdapter.hasTasks()) {
                    iv_delete.setImageResource(R.mipmap.icon_delete_enable);
                } else {
                    // With no tasks, both icons become disabled, replacing the start image chosen
                    // above. With tasks but none pausable, delete is enabled and play shows the
                    // start image.
                    iv_delete.setImageResource(R.mipmap.icon_delete_unable);
                    iv_play_pause.setImageResource(R.mipmap.icon_pause_unable);
                }
            }
        });
    }
}
