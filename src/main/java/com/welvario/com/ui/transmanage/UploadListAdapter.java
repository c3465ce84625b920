/*
 * Shows the rows of a file upload list, drawing each row's look and progress from
 * GsDownUploadManager's state for the entry's localPath. The constructor registers the adapter on
 * the default EventBus, and onDestory unregisters it. Progress events update the matching entry
 * and are throttled into messages for mHandler, which redraws and drops entries that reached 100.
 * Result events set an entry's state and drop the ones reported with result 0. Row buttons and the
 * bulk methods pause, resume, delete or cancel tasks through the same manager, then call the two
 * listeners so the host can refresh its bottom actions or its empty view.
 */
package com.welvario.com.ui.transmanage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.controler.GsLifeCycle;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.EventBusEvent.GsProgressEvent;
import com.welvario.com.model.EventBusEvent.GsResultEvent;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.sqlite.StuDBHelper.StuDBHelper;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements GsLifeCycle so the host can call onDestory, which undoes the EventBus registration
 * made in the constructor.
 */
public class UploadListAdapter extends BaseAdapter implements GsLifeCycle {
    private Context context;
    /**
     * Holds the list object passed in, not a copy, so every removal made here also shrinks the
     * caller's list.
     */
    private List<FileEntity> mList;
    private OnRefreshListItemListener mOnRefreshItemListener;
    public OnNoDataListener mOnNoDataListener;
    public OnFlushBottomActionListener mOnFlushBottomActionListener;

    public void setmOnNoDataListener(OnNoDataListener mOnNoDataListener) {
        this.mOnNoDataListener = mOnNoDataListener;
    }

    public void setmOnFlushBottomActionListener(OnFlushBottomActionListener mOnFlushBottomActionListener) {
        this.mOnFlushBottomActionListener = mOnFlushBottomActionListener;
    }

    private StringBuilder mCurrentPath;
    private String mCurrentCachePath;

    public UploadListAdapter(Context context, List<FileEntity> list, String currentPath) {
        this.context = context;
        this.mList = list;
        mCurrentPath = new StringBuilder(currentPath);
        // Guarded by isRegistered so the adapter subscribes only once even if registration has
        // already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that builds the
     * adapter. Messages with what 2 come from updateDownLoadProgress, with arg2 holding the list
     * index of the entry.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 2: 进度更新
            if (msg.what == 2) {
                // The index was captured when the message was sent, so the bounds check covers a
                // list that shrank in the meantime. The entry is removed only if its
                // loadingProgress is exactly 100.
                if (mList.size() > 0 && msg.arg2 < mList.size()) {
                    if (mList.get(msg.arg2).loadingProgress == 100) {
                        mList.remove(msg.arg2);
                        if (mList.size() == 0) {
                            if (mOnNoDataListener != null) {
                                mOnNoDataListener.onNoData();
                            }
                        }
                    }
                }
                // Runs whether or not anything was removed, because this is how progress bars get
                // redrawn for what-2 messages.
                notifyDataSetChanged();
            }
        }

    };
    /**
     * Time of the last matched progress event, or 0 before the first one. It is paired with
     * duration, which adds up the milliseconds elapsed since the last message was sent.
     */
    private long mLastRefreshTime = 0;
    private long duration = 0;

    @Override
    public View getView(int position, View converView, ViewGroup arg2) {
        final FileEntity item = (FileEntity) getItem(position);
        ViewHolder holder = null;
        if (converView == null) {
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            converView = inflator.inflate(R.layout.list_item_upload, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) converView.findViewById(R.id.tv_name);
            holder.iv_type_icon = (ImageView) converView.findViewById(R.id.iv_type_icon);
            holder.progressBar = (ProgressBar) converView.findViewById(R.id.progressbar);
            holder.tv_percent = (TextView) converView.findViewById(R.id.tv_percent);
            holder.ib_pause = (ImageButton) converView.findViewById(R.id.ib_pause);
            holder.ib_delete = (ImageButton) converView.findViewById(R.id.ib_delete);
            holder.tv_link = (TextView) converView.findViewById(R.id.tv_link);
            holder.tv_speed = (TextView) converView.findViewById(R.id.tv_speed);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        holder.tv_name.setText(item.FileName);
        holder.iv_type_icon.setImageResource(Util.getFileIconIdSearch(item.FileName, item.FileType));

        holder.tv_percent.setVisibility(View.VISIBLE);
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.iv_type_icon.setVisibility(View.VISIBLE);

        // A row's look comes from the manager's state for item.localPath, not from item.state.
        // Codes 1 and 2 are the ones treated as pausable by the pause button and by
        // hasCanPauseTasks.
        switch (GsDownUploadManager.getInstance().getTaskState(item.localPath)) {
            case 0:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GsDownUploadManager.getInstance().getTaskProgress(item.localPath));
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.tv_link.setVisibility(View.INVISIBLE);
                holder.tv_speed.setVisibility(View.INVISIBLE);
                break;
            // State 1 hides the percent and shows the waitting string in the speed field.
            case 1:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GsDownUploadManager.getInstance().getTaskProgress(item.localPath));
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_pause);
                holder.tv_percent.setVisibility(View.INVISIBLE);
                holder.tv_link.setVisibility(View.INVISIBLE);
                holder.tv_speed.setVisibility(View.VISIBLE);
                holder.tv_speed.setText(R.string.waitting);
                break;
            // State 2 is the only case that shows both the percent text and a computed transfer
            // rate.
            case 2:
                holder.progressBar.setVisibility(View.VISIBLE);
                int taskProgress = GsDownUploadManager.getInstance().getTaskProgress(item.localPath);
                holder.progressBar.setProgress(taskProgress);
                holder.tv_percent.setVisibility(View.VISIBLE);
                holder.tv_link.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_pause);
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.tv_percent.setText(taskProgress + "%");
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.tv_speed.setVisibility(View.VISIBLE);

                // The rate is recomputed only after more than 1000 ms since holder.lastTime. A new
                // holder starts with lastTime 0, so its first bind always computes. With
                // lastFinishLength still 0, that first sample shows a speed of 0.
                long time = System.currentTimeMillis();
                long interval = time - holder.lastTime;
                if (interval > 1000) {
                    // finishLength is stored into a long field, so this is integer arithmetic and
                    // each division truncates before the result widens to double. Example:
                    // 2,048,000 more bytes over 2000 ms gives 2,048,000 / 1024 = 2000, times 1000
                    // = 2,000,000, divided by 2000 = 1000, shown as K/S.
                    double speed = (holder.lastFinishLength == 0 ?
                            0 :
                            (item.finishLength - holder.lastFinishLength)) / 1024 * 1000 / interval;
                    String speedStr;
                    // A negative delta, where finishLength fell below the stored baseline, is
                    // shown as its magnitude. Any magnitude of 1024 or more is divided by 1024 and
                    // shown as M/S, so 3072 becomes 3 M/S.
                    if (speed < 1024) {
                        if (speed < 0) {
                            speed = -speed;
                            if (speed < 1024) {
                                speedStr = Util.DoubleTwoDecimal(speed) + "K/S";
                            } else {
                                //如果大于1024K/S，则用带小数点的M/S
                                speed = speed / 1024;
                                speedStr = Util.DoubleTwoDecimal(speed) + "M/S";
                            }
                        } else {
                            speedStr = Util.DoubleTwoDecimal(speed) + "K/S";
                        }
                    } else {
                        //如果大于1024K/S，则用带小数点的M/S
                        speed = speed / 1024;
                        speedStr = Util.DoubleTwoDecimal(speed) + "M/S";
                    }
                    holder.tv_speed.setText(speedStr);
                    // The new baseline is stored on the holder, so the next rate measures the
                    // bytes and time elapsed since this point.
                    holder.lastTime = System.currentTimeMillis();
                    holder.lastFinishLength = item.finishLength;
                }
                break;
            // State 4 shows the transm_begin icon and no percent or speed. A click on that icon
            // falls into the resume branch.
            case 4:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GsDownUploadManager.getInstance().getTaskProgress(item.localPath));
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_begin);
                holder.tv_percent.setVisibility(View.INVISIBLE);
                holder.tv_link.setVisibility(View.INVISIBLE);
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.tv_speed.setVisibility(View.INVISIBLE);
                break;
            // State 5 also shows transm_begin, and puts the restart_task string in the speed
            // field.
            case 5:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GsDownUploadManager.getInstance().getTaskProgress(item.localPath));
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_begin);
                holder.tv_link.setVisibility(View.INVISIBLE);
                holder.tv_speed.setVisibility(View.VISIBLE);
                holder.tv_speed.setText(R.string.restart_task);
                break;
            // State 3 hides every view in the row. The entry is removed in a posted runnable, so
            // the list changes after this getView call returns rather than while the list view is
            // laying out its rows.
            case 3:
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setProgress(100);
                holder.tv_percent.setVisibility(View.GONE);
                holder.tv_name.setVisibility(View.GONE);
                holder.iv_type_icon.setVisibility(View.GONE);
                holder.ib_pause.setVisibility(View.GONE);
                holder.ib_delete.setVisibility(View.GONE);
                holder.tv_link.setVisibility(View.GONE);
                holder.tv_speed.setVisibility(View.GONE);
                //将完成的任务从列表中移除
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mList.remove(item);
                        updateList(mList);
                        notifyDataSetChanged();
                    }
                });
                break;
        }


        // Listeners are set again on every bind so they capture this position's item, not the item
        // the recycled view was first built for.
        holder.ib_pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The state is read again at click time rather than taken from what the row shows.
                // States 1 and 2 pause the task; every other state, including 4 and 5, resumes it.
                if ((GsDownUploadManager.getInstance().getTaskState(item.localPath) == 2)
                        || (GsDownUploadManager.getInstance().getTaskState(item.localPath) == 1)) {
                    GsDownUploadManager.getInstance().pauseTask(item.localPath);
                    notifyDataSetChanged();
                } else {
                    GsDownUploadManager.getInstance().resumeTask(item.localPath);
                    notifyDataSetChanged();
                }
                if (mOnFlushBottomActionListener != null) {
                    mOnFlushBottomActionListener.onFlushBottomAction();
                }
            }
        });
        holder.ib_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only a confirm changes anything: it deletes the task in the manager, removes the
                // entry here, redraws and notifies the bottom-action listener. Cancel does
                // nothing.
                CustomDeleteDialog dialog = new CustomDeleteDialog(context);
                dialog.build().setHasLocal(false).setTitle(context.getResources().getString(R.string.confirm_delete_task))
                        .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                            @Override
                            public void onConfirm(boolean checkBoxisChecked, boolean isDeleteLocal) {
                                GsDownUploadManager.getInstance().deleteTask(item.localPath);
                                mList.remove(item);
                                notifyDataSetChanged();
                                if (mOnFlushBottomActionListener != null) {
                                    mOnFlushBottomActionListener.onFlushBottomAction();
                                }
                            }
                        }).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                    @Override
                    public void onCancle() {

                    }
                }).show();
            }
        });
        return converView;
    }


    /**
     * 刷新UI控件接口
     */
    public interface OnRefreshListItemListener {
        void onRefreshItem(int itemPosition);
    }

    /**
     * lastTime and lastFinishLength are the speed baseline kept per row view, and both are zero in
     * a new holder.
     */
    class ViewHolder {
        TextView tv_name, tv_percent, tv_link, tv_speed;
        ImageButton ib_pause, ib_delete;
        ImageView iv_type_icon;
        ProgressBar progressBar;
        long lastTime, lastFinishLength;

    }

    public void setOnRefreshItemListener(OnRefreshListItemListener listener) {
        this.mOnRefreshItemListener = listener;
    }


    /**
     * 从照片数据库中查找文件对应的缩略图路径
     */

    private String getthumbpath(String filePath) {
        // Returns the thumbpath of the first photo row whose lpath contains filePath. It returns
        // null if the path is empty, if isPhotodatabaseExist fails, if the split yields fewer than
        // two pieces, or if no row matches.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        if (!isPhotodatabaseExist()) {
            return null;
        }

        String[] items = filePath.split("/.");
        String fileUpperLevel = "";
        String fileName = "";
        try {
            fileUpperLevel = items[items.length - 2];
            fileName = items[items.length - 1];

        } catch (ArrayIndexOutOfBoundsException e) {

            return null;
        }


        SQLiteDatabase mDb;

        mDb = StuDBHelper.getInstance().getReadableDatabase();

        // LIKE with % on both sides matches filePath anywhere in lpath, and any % or _ inside
        // filePath also acts as a wildcard.
        Cursor cursor = mDb.query("photo", new String[]{"lpath", "thumbpath"}, "lpath like ?",
                new String[]{"%" + filePath + "%"}, null, null, null);


        // Only the first matching row is read, and the database is closed only on this return
        // path.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String thumbpath = cursor.getString(cursor.getColumnIndex("thumbpath"));
            mDb.close();
            return thumbpath;
        }

        return null;

    }


    /**
     * Returns true only if a non-empty "email" is stored in GsSp and the file
     * databases/photodatabase exists under this package's data directory. That directory is taken
     * from ApplicationInfo.dataDir and kept in versionName.
     */
    private boolean isPhotodatabaseExist() {

        if (GsSp.getInstance().getString("email").isEmpty()) {
            GsLog.d("当前无用户成功登录？？？");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        String packName = context.getPackageName();
        String versionName = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(packName, 0).applicationInfo;

            versionName = applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            GsLog.d("读手机信息异常" + e);
            return false;
        }


        File pFile = new File(versionName + "/databases/photodatabase");

        if (!pFile.exists()) {

            return false;

        }

        return true;
    }


    /**
     * Swaps the reference only; the caller must call notifyDataSetChanged itself, as the state-3
     * branch does.
     */
    public void updateList(List<FileEntity> list) {
        this.mList = list;
    }


    /**
     * EventBus entry point with the default thread mode, so it runs on the posting thread.
     * onResult then hops to mHandler before touching the list.
     */
    @Subscribe
    public void onEventResult(GsResultEvent event) {
        onResult(event.result, event.localpath, event.id);
    }

    /**
     * Finds the entry by Id and maps the result code to an entity state: 2 becomes 4, -1 becomes
     * 5, and 0 becomes 3 and removes the entry. Any other code leaves the entry unchanged, but the
     * list is still redrawn.
     */
    public void onResult(final int result, final String localpath, final String id) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mList == null) return;
                int len = mList.size();
                for (int i = 0; i < len; i++) {
                    if (id.equals(mList.get(i).Id)) {
                        if (result == 2) {
                            mList.get(i).state = 4;
                        } else if (result == 0) {
                            mList.get(i).state = 3;
                            // The break that follows the removal keeps the loop from indexing past
                            // the shortened list.
                            mList.remove(i);
                        } else if (result == -1) {
                            mList.get(i).state = 5;
                        }
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Matches event.uuid against localPath, not Id, and handles only the first match. The entry's
     * fields are updated here on the posting thread, while the redraw goes through mHandler.
     */
    @Subscribe
    public void updateDownLoadProgress(GsProgressEvent event) {
        if (event == null || TextUtils.isEmpty(event.uuid)) {
            return;
        }
        if (mList == null || mList.size() == 0) {
            return;
        }
        int len = mList.size();
        for (int i = 0; i < len; i++) {
            if (event.uuid.equals(mList.get(i).localPath)) {
                mList.get(i).loadingProgress = event.progress;
                mList.get(i).finishLength = event.finishLength;
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.arg1 = event.progress;
                msg.arg2 = i;
                // 设置 0.1秒刷新ui
                long currentRefreshTime = 0;
                // The first event is sent at once; after that, gaps between events add up until
                // they reach 100 ms. Example: with events every 30 ms, duration goes 30, 60, 90,
                // 120, so the fourth one sends a message and duration resets to 0.
                if (mLastRefreshTime == 0) {
                    mHandler.sendMessage(msg);
                } else {
                    currentRefreshTime = System.currentTimeMillis() - mLastRefreshTime;
                    duration += currentRefreshTime;   //单位是毫秒
                    if (duration >= 100) {
                        mHandler.sendMessage(msg);
                        duration = 0;
                    }
                }
                // Updated on every matched event, sent or not, so each gap measures from the
                // previous event rather than from the last message.
                mLastRefreshTime = System.currentTimeMillis();
                return;
            }
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestory() {
        // Must be called before the adapter is dropped, or the default EventBus keeps it
        // registered and keeps delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否有任务处于等待或者下载数据
     */
    public boolean hasCanPauseTasks() {
        // True as soon as any entry's manager state is 1 or 2, the same pair the row pause button
        // pauses.
        for (int i = 0; i < mList.size(); i++) {
            int taskState = GsDownUploadManager.getInstance().getTaskState(mList.get(i).localPath);
            if ((taskState == 1) || (taskState == 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls pauseTask for every entry whatever its current state, then notifies only the
     * bottom-action listener.
     */
    public void pauseAllTasks() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                GsDownUploadManager.getInstance().pauseTask(mList.get(i).localPath);
            }
        }
        if (mOnFlushBottomActionListener != null) {
            mOnFlushBottomActionListener.onFlushBottomAction();
        }
    }

    /**
     * Calls resumeTask for every entry whatever its current state, then notifies only the
     * bottom-action listener.
     */
    public void continueAllTasks() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                GsDownUploadManager.getInstance().resumeTask(mList.get(i).localPath);
            }
        }
        if (mOnFlushBottomActionListener != null) {
            mOnFlushBottomActionListener.onFlushBottomAction();
        }
    }

    /**
     * Counts list entries only and does not consult task states.
     */
    public boolean hasTasks() {
        return mList.size() > 0;
    }

    /**
     * Shows a progress dialog and cancels tasks on GsThreadPool. The background loop iterates a
     * snapshot copy of mList, so list changes on the UI thread cannot disturb it.
     */
    public void deleteAllTasks() {
        final String str = context.getString(R.string.deleting);
        MyProgressDialog.getDialogInstance(context, str, false);
        final List<FileEntity> tasks = new ArrayList<FileEntity>(mList);
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // With an empty list only the progress dialog opened above is stopped.
                if (tasks.size() > 0) {
                    for (int i = 0; i < tasks.size(); i++) {
                        GsLog.d("删除任务" + "LocalPath" + tasks.get(i).localPath);
                        tasks.get(i).isSelect = false;
                        GsDownUploadManager.getInstance().cancelTask(tasks.get(i).localPath);
                        // Dialog text is updated on every tenth index and on the last one. With 25
                        // tasks, i=0 shows 4%, i=10 shows 44%, i=20 shows 84% and i=24 shows 100%.
                        if (i % 10 == 0 || i == tasks.size() - 1) {
                            final int progress = (i + 1) * 100 / tasks.size();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyProgressDialog.setDialogText(str + (progress) + "%");
                                }
                            });
                        }
                    }
                    // Posted after the loop, so it runs after every progress update queued above.
                    // It notifies onNoData, clears the list, redraws, refreshes the bottom actions
                    // and closes the dialog last.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnNoDataListener != null) {
                                mOnNoDataListener.onNoData();
                            }
                            mList.clear();
                            notifyDataSetChanged();
                            if (mOnFlushBottomActionListener != null) {
                                mOnFlushBottomActionListener.onFlushBottomAction();
                            }
                            MyProgressDialog.stopDialog();
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Called when the what-2 handler removes the last entry and when deleteAllTasks finishes with
     * a non-empty snapshot.
     */
    public interface OnNoDataListener {
        /**
         * 无数据时回调
         */
        void onNoData();
    }

    /**
     * Called after a row pause or resume click, a confirmed row delete, pauseAllTasks,
     * continueAllTasks and a non-empty deleteAllTasks.
     */
    public interface OnFlushBottomActionListener {
        /**
         * 刷新底部按钮
         */
        void onFlushBottomAction();
    }


}
