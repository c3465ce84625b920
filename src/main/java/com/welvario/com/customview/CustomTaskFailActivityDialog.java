/*
 * An activity shown as a dialog. onCreate collects failed transfers from the manager's download
 * and upload maps into mTasks, skipping automatic backups, and finishes at once when none are
 * found. Otherwise the list is shown through TaskFailAdapter, which shares mTasks, so a row's
 * position is its index in that list. Tapping a row toggles its isSelect flag. Retry resumes the
 * chosen tasks by id and closes; cancel just closes.
 */
package com.welvario.com.customview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.transmanage.TaskFailAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dialog-styled notice App shows after uploads or downloads failed (automatic backups excepted):
 * it lists the failed transfers, which can be picked and started again. Retry with nothing picked
 * restarts them all.
 */
public class CustomTaskFailActivityDialog extends BaseActivity {

    /**
     * The same list instance is given to the adapter, so changes to its entries show up after
     * notifyItemChanged.
     */
    private final List<GsFileModule.FileEntity> mTasks = new ArrayList<>();
    private TaskFailAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_task_fail_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the window do not close it; only the two buttons do.
        setFinishOnTouchOutside(false);
        // Loading happens before initView, so an empty result can finish without building any
        // views.
        loadFailedTasks();
        if (mTasks.isEmpty()) {
            finish();
            // Returning here keeps initView from running on an activity that is already finishing.
            return;
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskFailAdapter(this, mTasks);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder vh, View v, int position) {
                GsFileModule.FileEntity task = mTasks.get(position);
                task.isSelect = !task.isSelect;
                // Only the tapped row is redrawn to show its new selection state.
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Both buttons go to this activity's onClick.
        findViewById(R.id.tvSure).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    private void loadFailedTasks() {
        // Downloads are added before uploads, so they come first in the list; isDownload is 1 for
        // them and 0 for uploads.
        addFailed(GsDownUploadManager.getInstance().getAllDownloadMaps(), 1);
        addFailed(GsDownUploadManager.getInstance().getAllUploadMaps(), 0);
    }

    private void addFailed(Map<String, DownUploadTask> tasks, int isDownload) {
        // The map's own lock is held during iteration, which excludes any other code that
        // synchronizes on the same map.
        synchronized (tasks) {
            for (Map.Entry<String, DownUploadTask> entry : tasks.entrySet()) {
                DownUploadTask task = entry.getValue();
                // Entries are skipped if they are null, not in the failed state, or have a
                // non-zero automatic-backup flag.
                if (task == null || task.getState() != DownUploadTask.STATE_FAIL || task.getmIsautobackup() != 0) {
                    continue;
                }
                GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
                // The map key becomes the entity id, which is later passed to resumeTask.
                entity.Id = entry.getKey();
                // With no file name, the last path segment of the local path is used, for example
                // "b.jpg" from "/sdcard/a/b.jpg"; String.valueOf turns a null path into the text
                // "null".
                entity.FileName = !TextUtils.isEmpty(task.getFileName()) ? task.getFileName()
                        : new File(String.valueOf(task.getmLocalPath())).getName();
                entity.isDownload = isDownload;
                mTasks.add(entity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click.
        super.onClick(v);
        if (v.getId() == R.id.tvSure) {
            boolean anySelected = false;
            for (GsFileModule.FileEntity task : mTasks) {
                // This becomes true if at least one row is selected.
                anySelected |= task.isSelect;
            }
            for (GsFileModule.FileEntity task : mTasks) {
                // With nothing picked every task is resumed. For example, with three failures and
                // only the second one picked, only the second is resumed.
                if (task.isSelect || !anySelected) {
                    GsDownUploadManager.getInstance().resumeTask(task.Id);
                }
            }
            finish();
        } else if (v.getId() == R.id.tvCancel) {
            finish();
        }
    }
}
