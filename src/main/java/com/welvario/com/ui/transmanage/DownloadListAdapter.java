/*
 * Shows transfer tasks in a list and keeps each row in step with GsDownUploadManager and with
 * EventBus events. getView asks the manager for each task's state on every bind and chooses the
 * row's widgets from that state. Progress events update the shared list mList and trigger redraws
 * through mHandler. Result events and finished-row removals are posted to mHandler. Rows leave the
 * list when they finish, when they are deleted from a dialog, or when deleteAllTasks clears them
 * all on a pool thread. The adapter registers itself with EventBus when it is built, so its owner
 * must call onDestory to unregister it.
 */
package com.welvario.com.ui.transmanage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.welvario.com.interfaces.ViewRefreshCallback;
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
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements GsLifeCycle for the onDestory hook, which unregisters from EventBus; onCreate does
 * nothing.
 */
public class DownloadListAdapter extends BaseAdapter implements GsLifeCycle {

    private static final String TAG = "DownloadListAdapter";

    /**
     * Called when a removal leaves mList empty: after mHandler drops a row at 100%, after the
     * state 3 runnable drops a finished row, and before deleteAllTasks clears the list.
     */
    public interface OnNoDataListener {
        void onNoData();
    }

    public OnNoDataListener mOnNoDataListener;

    public void setmOnNoDataListener(
            OnNoDataListener mOnNoDataListener) {
        this.mOnNoDataListener = mOnNoDataListener;
    }

    /**
     * Called after actions that change which tasks run: pause or resume from a row, a confirmed
     * delete, pauseAllTasks, continueAllTasks and deleteAllTasks.
     */
    public interface OnFlushBottomActionListener {
        void onFlushBottomAction();
    }

    public OnFlushBottomActionListener mOnFlushBottomActionListener;

    public void setmOnFlushBottomActionListener(
            OnFlushBottomActionListener mOnFlushBottomActionListener) {
        this.mOnFlushBottomActionListener = mOnFlushBottomActionListener;
    }

    private Context context;
    /**
     * The constructor stores the caller's list, not a copy, so removals made here change that same
     * list; updateList swaps in another one.
     */
    private List<FileEntity> mList;
    private StringBuilder mCurrentPath;

    private View.OnClickListener mListener;
    private String rootPath;
    private String mCurrentCachePath;

    private ViewRefreshCallback mViewRefreshCb;

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the adapter. It handles only what == 2, which updateDownLoadProgress sends with the row
     * index in arg2, and it removes the row only once its progress is 100.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The index was taken when the message was sent, so the bound check covers
                    // rows removed before the message is handled.
                    if (mList.size() > 0 && msg.arg2 < mList.size() && mList.get(msg.arg2).loadingProgress == 100) {
                        mList.remove(msg.arg2);
                        if (mList.size() == 0) {
                            if (mOnNoDataListener != null) {
                                mOnNoDataListener.onNoData();
                            }
                        }
                    }
                    // This runs for every such message, so a progress update redraws the list even
                    // when no row is removed.
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * mLastRefreshTime and duration throttle updateDownLoadProgress; duration sums the gaps
     * between matching progress events since the last message was sent.
     */
    private long mLastRefreshTime = 0;
    private long duration = 0;

    public void setViewRefreshCb(ViewRefreshCallback viewRefreshCb) {
        this.mViewRefreshCb = viewRefreshCb;
    }

    /**
     * Registers with EventBus at once, so events can arrive before the list is shown; the
     * isRegistered check keeps a second register of the same object from throwing.
     */
    public DownloadListAdapter(Context context, List<FileEntity> list, String rootPath) {
        super();
        this.context = context;
        mList = list;
        this.rootPath = rootPath;
        mCurrentPath = new StringBuilder(rootPath);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns null for an index at or past the end of mList.
     */
    @Override
    public Object getItem(int position) {
        if (position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FileEntity item = (FileEntity) getItem(position);
        ViewHolder holder = null;

        // Inflates once per new view and caches its children in a ViewHolder stored as the tag.
        // Recycled views reuse that holder, and with it the lastTime and lastFinishLength speed
        // baseline left by whichever row last used the view.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_download, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.iv_type_icon = (ImageView) convertView.findViewById(R.id.iv_type_icon);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);
            holder.ib_pause = (ImageButton) convertView.findViewById(R.id.ib_pause);
            holder.ib_delete = (ImageButton) convertView.findViewById(R.id.ib_delete);
            holder.tv_link = (TextView) convertView.findViewById(R.id.tv_link);
            holder.tv_speed = (TextView) convertView.findViewById(R.id.tv_speed);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(item.FileName);
        holder.iv_type_icon.setImageResource(Util.getFileIconIdSearch(item.FileName, item.FileType));
        // Each bind resets these three to visible because some state branches hide tv_percent, and
        // a recycled view keeps whatever the last bind set.
        holder.tv_percent.setVisibility(View.VISIBLE);
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.iv_type_icon.setVisibility(View.VISIBLE);
        Log.d(TAG, "getView: getTaskState " + GsDownUploadManager.getInstance().getTaskState(item.Id));
        // The state comes from GsDownUploadManager on every bind, not from item.state. States 0 to
        // 5 each set the widgets; any other value leaves the recycled view as it was, apart from
        // the settings above.
        switch (GsDownUploadManager.getInstance().
                getTaskState(item.Id)) {
            case 0:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(item.loadingProgress);
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.tv_link.setVisibility(View.INVISIBLE);
                holder.tv_speed.setVisibility(View.INVISIBLE);
                break;
            // State 1 shows the pause icon and the waitting string in place of the percentage.
            case 1:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(item.loadingProgress);
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_pause);
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.tv_percent.setVisibility(View.INVISIBLE);
                holder.tv_link.setVisibility(View.INVISIBLE);
                holder.tv_speed.setVisibility(View.VISIBLE);
                holder.tv_speed.setText(R.string.waitting);
                break;
            // State 2 shows the percentage, the link and a speed figure.
            case 2:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(item.loadingProgress);
                holder.tv_percent.setVisibility(View.VISIBLE);
                holder.tv_link.setVisibility(View.VISIBLE);
                holder.tv_percent.setText(item.loadingProgress + "%");
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_pause);
                holder.tv_speed.setVisibility(View.VISIBLE);
                // refresh the speed text at most every 500 ms
                long duration = System.currentTimeMillis() - holder.lastTime;
                // This local shadows the duration field. holder.lastTime starts at 0, so the first
                // bind of a new view always passes the check.
                if (duration > 500) {
                    double value = 0;
                    // With no earlier sample the speed stays 0. Otherwise the bytes gained since
                    // the last sample are scaled to KB per second: 512000 bytes over 1000 ms gives
                    // 512000 / 1024 * 1000 / 1000 = 500, shown with K/S.
                    if (holder.lastFinishLength != 0) {
                        value = (item.finishLength - holder.lastFinishLength) / 1024 * 1000 / duration;
                    }
                    Log.d(TAG, "getView: duration " + duration + "," + (item.finishLength - holder.lastFinishLength));
                    String speed = "";
                    // Values of 1024 or more are divided by 1024 and shown with M/S, so 2048
                    // becomes 2 with M/S. A negative value, as after onResult sets finishLength to
                    // -1, is shown by its magnitude under the same split.
                    if (value < 1024) {
                        if (value < 0) {
                            value = -value;
                            if (value < 1024) {
                                speed = Util.DoubleTwoDecimal(value) + "K/S";
                            } else {
                                speed = Util.DoubleTwoDecimal(value / 1024) + "M/S";
                            }
                        } else {
                            speed = Util.DoubleTwoDecimal(value) + "K/S";
                        }
                    } else {
                        speed = Util.DoubleTwoDecimal(value / 1024) + "M/S";
                    }
                    holder.tv_speed.setText(speed);
                    // The baseline moves only when the text is refreshed, so the next figure
                    // covers the whole interval since the last refresh.
                    holder.lastTime = System.currentTimeMillis();
                    holder.lastFinishLength = item.finishLength;
                }
                break;
            // State 4 shows the transm_begin icon and hides the percentage, link and speed.
            case 4:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(item.loadingProgress);
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_begin);
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.tv_percent.setVisibility(View.INVISIBLE);
                
                holder.tv_link.setVisibility(View.INVISIBLE);

                holder.tv_speed.setVisibility(View.INVISIBLE);
                break;
            // State 3 draws the row as complete, whatever loadingProgress holds.
            case 3:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(100);
                holder.tv_percent.setText("100%");
                holder.tv_percent.setVisibility(View.VISIBLE);
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.iv_type_icon.setVisibility(View.VISIBLE);
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_delete.setVisibility(View.VISIBLE);
                holder.tv_link.setVisibility(View.VISIBLE);
                holder.tv_speed.setVisibility(View.VISIBLE);
                // A finished row is removed after the layout pass that draws it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removal is by object, so if several binds post this for the same item,
                        // the later runs remove nothing. updateList receives the same list, so it
                        // leaves mList as it was.
                        mList.remove(item);
                        updateList(mList);
                        notifyDataSetChanged();
                        if (mList.size() == 0) {
                            if (mOnNoDataListener != null) {
                                mOnNoDataListener.onNoData();
                            }
                        }
                    }
                });
                break;
            // State 5 shows the transm_begin icon and the restart_task string. ib_delete is not
            // set here, so it keeps the visibility the view already had.
            case 5:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(item.loadingProgress);
                holder.ib_pause.setVisibility(View.VISIBLE);
                holder.ib_pause.setImageResource(R.mipmap.transm_begin);
                holder.tv_link.setVisibility(View.INVISIBLE);
                holder.tv_speed.setVisibility(View.VISIBLE);
                holder.tv_speed.setText(R.string.restart_task);
                break;
        }

        // A new listener is attached on each bind so that it captures this row's item. The state
        // is read again at click time: states 1 and 2 are paused, and every other state is
        // resumed.
        holder.ib_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GsDownUploadManager.getInstance().
                        getTaskState(item.Id) == 2
                        || GsDownUploadManager.getInstance().
                        getTaskState(item.Id) == 1) {
                    GsDownUploadManager.getInstance().pauseTask(item.Id);
                    notifyDataSetChanged();
                } else {
                    GsDownUploadManager.getInstance().resumeTask(item.Id);
                    notifyDataSetChanged();
                }
                if (mOnFlushBottomActionListener != null) {
                    mOnFlushBottomActionListener.onFlushBottomAction();
                }
            }
        });

        // The task is deleted only from the dialog's confirm callback. Its local and cloud flags
        // are not read, and cancel does nothing. Removal is by object, so a row that is already
        // gone leaves the list unchanged.
        holder.ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDeleteDialog(context)
                        .build()
                        .setHasLocal(false)
                        .setTitle(context.getResources().getString(R.string.confirm_delete_task))
                        .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                            @Override
                            public void onConfirm(boolean isLocalCheck, boolean isCloudCheck) {
                                GsDownUploadManager.getInstance().deleteTask(item.Id);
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
                }).
                        show();
            }
        });

        return convertView;
    }

    /**
     * Looks up a thumbnail path for url in the photo table. It returns null for an empty url, for
     * a missing photodatabase file, or when the split gives fewer than two pieces. split takes a
     * regular expression, so "/." matches a slash followed by any one character. The query matches
     * any lpath that contains url and returns thumbpath from the first row, closing the database
     * before returning.
     */
    private String getthumbpath(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!isPhotodatabaseExist()) {
            return null;
        }

        String[] split = url.split("/.");
        try {
            String skey = split[split.length - 2];
            String name = split[split.length - 1];
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
        SQLiteDatabase db = StuDBHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query("photo", new String[]{"lpath", "thumbpath"}, "lpath like ?",
                new String[]{"%" + url + "%"}, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String thumbpath = cursor.getString(cursor.getColumnIndex("thumbpath"));
            db.close();
            return thumbpath;
        }

        return null;
    }

    /**
     * Reports whether a photodatabase file exists under the app's data folder in databases/. An
     * empty "email" entry in GsSp, or a NameNotFoundException from the package lookup, returns
     * false before the file is checked.
     */
    private boolean isPhotodatabaseExist() {
        String uid = GsSp.getInstance().getString("email");
        if (uid.isEmpty()) {
            GsLog.d("当前无用户成功登录？？？");
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String dataDir = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            dataDir = packageInfo.applicationInfo.dataDir;

        } catch (PackageManager.NameNotFoundException e) {
            GsLog.d("读手机信息异常" + e);
            return false;
        }

        File file = new File(dataDir + "/databases/" + "photodatabase");
        if (file.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged, as the state 3 runnable
     * does.
     */
    public void updateList(List<FileEntity> list) {
        mList = list;
    }

    /**
     * Delivered on the main thread; it forwards to onResult, which posts again to mHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(GsResultEvent event) {
        onResult(event.result, event.localpath, event.id);
    }

    /**
     * Finds the first row whose Id equals id and applies result: 2 sets state 4, 0 sets state 3
     * and removes the row, and -1 sets state 5 and finishLength to -1. Any other result changes
     * nothing, but the list is still redrawn.
     */
    public void onResult(final int result, String localPath, final String id) {
        Log.d(TAG, "onResult before: ");

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the post because updateList may replace mList before the
                // post runs.
                if (mList == null) {
                    return;
                }
                Log.d(TAG, "onResult: ");
                int size = mList.size();
                for (int i = 0; i < size; i++) {
                    if (id.equals(mList.get(i).Id)) {
                        if (result == 2) {
                            mList.get(i).state = 4;
                        } else if (result == 0) {
                            mList.get(i).state = 3;
                            // The loop breaks right after this removal, so it never indexes the
                            // shortened list past its new end.
                            mList.remove(i);
                        } else if (result == -1) {
                            mList.get(i).state = 5;
                            mList.get(i).finishLength = -1;
                            Log.d(TAG, "onResult: finishLength -1");
                        }
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * With the default thread mode this runs on the thread that posted the event, so the item
     * fields change on that thread while the redraw goes through mHandler.
     */
    @Subscribe
    public void updateDownLoadProgress(GsProgressEvent event) {
        if (event == null || TextUtils.isEmpty(event.uuid)) {
            return;
        }
        if (mList == null || mList.size() == 0) {
            return;
        }
        Log.d(TAG, "updateDownLoadProgress: ");
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            // Progress and length are stored on every matching event; only the redraw is
            // throttled.
            if (event.uuid.equals(mList.get(i).Id)) {
                mList.get(i).loadingProgress = event.progress;
                mList.get(i).finishLength = event.finishLength;
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.arg1 = event.progress;
                msg.arg2 = i;
                // The first event sends at once. After that, duration adds the gap since the
                // previous event, and a message goes out once the total reaches 100 ms. For events
                // at 0, 40, 80 and 120 ms, messages go out at 0 and 120, and duration is reset to
                // 0 after the second send.
                if (mLastRefreshTime == 0) {
                    mHandler.sendMessage(msg);
                } else {
                    duration = duration + System.currentTimeMillis() - mLastRefreshTime;
                    if (duration >= 100) {
                        mHandler.sendMessage(msg);
                        duration = 0;
                    }
                }
                // Set on every matching event, whether or not a message was sent, so each gap is
                // measured from the previous event. Events whose uuid matches no row leave the
                // throttle untouched.
                mLastRefreshTime = System.currentTimeMillis();
                break;
            }
        }
    }

    @Override
    public void onCreate() {

    }

    /**
     * Must be called when the adapter is discarded; otherwise EventBus keeps a reference to it and
     * keeps delivering events to it.
     */
    @Override
    public void onDestory() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One holder per inflated view. lastTime and lastFinishLength hold the last speed sample for
     * getView's state 2 branch and start at 0.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_type_icon;
        TextView tv_link;
        ProgressBar progressBar;
        TextView tv_percent;
        ImageButton ib_pause;
        ImageButton ib_delete;
        TextView tv_speed;
        long lastTime;
        long lastFinishLength;
    }

    /**
     * True if any task is in state 1 or 2, the same states the row's pause button pauses.
     */
    public boolean hasCanPauseTasks() {
        for (int i = 0; i < mList.size(); i++) {
            if (GsDownUploadManager.getInstance().
                    getTaskState(mList.get(i).Id) == 1 ||
                    GsDownUploadManager.getInstance().
                            getTaskState(mList.get(i).Id) == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the manager to pause every task in the list, whatever its state. It then notifies the
     * bottom action listener, even when the list is empty or null. The rows are not redrawn here.
     */
    public void pauseAllTasks() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                GsDownUploadManager.getInstance().pauseTask(mList.get(i).Id);
            }
        }
        if (mOnFlushBottomActionListener != null) {
            mOnFlushBottomActionListener.onFlushBottomAction();
        }
    }

    /**
     * Works like pauseAllTasks but resumes every task.
     */
    public void continueAllTasks() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                GsDownUploadManager.getInstance().resumeTask(mList.get(i).Id);
            }
        }
        if (mOnFlushBottomActionListener != null) {
            mOnFlushBottomActionListener.onFlushBottomAction();
        }
    }

    /**
     * Reads mList directly, so removals posted to mHandler show here only after those posts have
     * run.
     */
    public boolean hasTasks() {
        return mList.size() > 0;
    }

    /**
     * Cancels every task on a pool thread and reports progress on the first item, every tenth item
     * and the last. For 25 items that is 4%, 44%, 84% and 100%. The list is cleared only
     * afterwards, on the handler thread. An empty list only closes the dialog.
     */
    public void deleteAllTasks() {
        // The dialog opens before the copy is taken and the pool task starts; both branches of the
        // task end by posting stopDialog.
        MyProgressDialog.getDialogInstance(context,
                context.getString(R.string.deleting), false);
        final List<FileEntity> tasks = new ArrayList<FileEntity>(mList);
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // The worker reads a copy of mList taken on the main thread.
                if (tasks.size() > 0) {
                    for (int i = 0; i < tasks.size(); i++) {
                        GsLog.d("删除任务Id" + tasks.get(i).Id);
                        // The copy holds the same FileEntity objects as mList, so isSelect is
                        // cleared on the shared items.
                        tasks.get(i).isSelect = false;
                        GsDownUploadManager.getInstance().cancelTask(tasks.get(i).Id);

                        if (i % 10 == 0 || i == tasks.size() - 1) {
                            //更新ui
                            final int progress = (i + 1) * 100 / tasks.size();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyProgressDialog.setDialogText(context.getString(R.string.deleting)
                                            + progress + "%");
                                }
                            });
                        }
                    }

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The no-data callback runs before mList is cleared, so at that moment
                            // the list still holds its old rows.
                            if (mOnNoDataListener != null) {
                                mOnNoDataListener.onNoData();
                            }
                            //更新列表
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

}
