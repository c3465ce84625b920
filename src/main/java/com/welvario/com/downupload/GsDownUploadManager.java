/*
 * Queues file downloads and uploads, restores them from the TransManage database table, and hands
 * them one at a time per direction to thread pools through a single scheduler thread. Each task
 * sits in a waiting, running or completed map plus an all-tasks map; download maps are keyed by
 * remote id, upload maps by local path. The enqueue methods check input, write or update a
 * database row, put the task in its waiting map and notify the scheduler under its monitor.
 * SchedulWork takes the oldest waiting entry of each direction, picks a pool from the auto-backup
 * flag and moves the task to running. Progress and results come back through updateProgress, the
 * two callback-id methods and onResult, which finish or fail tasks and wake the scheduler again.
 * notifyWork must run before anything is dispatched, and releaseDownUpload stops the scheduler,
 * shuts the pools and drops the singleton.
 */
package com.welvario.com.downupload;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.GsThreadPoolBlockingDownload;
import com.welvario.com.controler.GsThreadPoolBlockingUpload;
import com.welvario.com.controler.GsThreadPoolEmergencyDownload;
import com.welvario.com.controler.GsThreadPoolEmergencyUpload;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.TransManageDao;
import com.welvario.com.greendaobean.TransManage;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.EventBusEvent.GsResultEvent;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.greenrobot.eventbus.EventBus;

public class GsDownUploadManager {

    private static final String TAG = "GsDownUploadManager";
    //自定义handler,用于将需要执行在ｕｉ主线程的任务排到此handler的消息队列中
    private Handler mHandler;
    /**
     * Created lazily by getInstance and set back to null by releaseDownUpload, so the next
     * getInstance call builds a new manager with empty maps and an unstarted scheduler.
     */
    private static GsDownUploadManager sInstance;

    //最多同时下载任务数
    public static final int MAX_DOWNLOAD_RUNNING_TASKS = 1;
    //最多同时上传任务数
    public static final int MAX_UPLOAD_RUNNING_TASKS = 1;

    /**
     * Download tasks that the scheduler has submitted, keyed by getmId(); onResult removes them
     * when a result arrives.
     */
    private Map<String, DownUploadTask> mDownloadRunningMaps = Collections.synchronizedMap(new HashMap<>());
    /**
     * A LinkedHashMap keeps insertion order, so the scheduler's take-the-first-entry rule makes
     * this a FIFO queue; putting a key that is already present (as resumeTask does) keeps its old
     * position.
     */
    private Map<String, DownUploadTask> mDownloadWaitingMaps = Collections.synchronizedMap(new LinkedHashMap<String, DownUploadTask>());
    /**
     * Finished downloads, filled by onResult on code 0 and by initData for rows with state 3.
     */
    private Map<String, DownUploadTask> mDownloadCompletedMaps = Collections.synchronizedMap(new HashMap<>());
    /**
     * Every known download in any state, in insertion order; getTaskState, getTaskProgress,
     * getTask and resumeTask look tasks up here, and only delete and cancel remove them.
     */
    private Map<String, DownUploadTask> mAllDownloadMaps = Collections.synchronizedMap(new LinkedHashMap<String, DownUploadTask>());

    /**
     * The upload maps mirror the download ones but are keyed by the task's local path, not by its
     * folder id.
     */
    private Map<String, DownUploadTask> mUploadRunningMaps = Collections.synchronizedMap(new HashMap<>());
    private Map<String, DownUploadTask> mUploadWaitingMaps = Collections.synchronizedMap(new LinkedHashMap<String, DownUploadTask>());
    private Map<String, DownUploadTask> mUploadCompletedMaps = Collections.synchronizedMap(new HashMap<>());

    /**
     * Per-task download callbacks keyed by the same id as the task maps, stored only when the
     * caller passes a non-null callback.
     */
    private Map<String, GsDownLoadCallbak> mLocalDownloadCalllbacks = new HashMap<>();
    /**
     * Keyed by FileUtils.getFileName(localPath), not by the full path, so two uploads with the
     * same file name in different folders share one slot and the later one overwrites the earlier.
     */
    private Map<String, GsCallBack> mLocalUploadCalllbacks = new HashMap<>();
    /**
     * Listeners that get every progress and result event from updateProgress and onResult,
     * whatever the task.
     */
    private List<DownUploadTask.DownUploadCallback> mGlobalCalllbacks = new ArrayList<>();

    private Map<String, DownUploadTask> mAllUploadMaps = Collections.synchronizedMap(new LinkedHashMap<String, DownUploadTask>());

    private List<OnConnectPeerStateChangedListener> mConnPeerStateChangeListeners = new ArrayList<>();//连接直连模式状态发生变化监听

    /**
     * Also the monitor for wake-ups: producers synchronize on this object and call notify, and the
     * thread waits on itself, which is the same object while it is the current scheduler.
     */
    private SchedulWork mWorkTh;

    /**
     * Read by the scheduler loop on each pass; notifyWork sets it before starting the thread so
     * the loop does not exit at once, and releaseDownUpload clears it.
     */
    private boolean mLoop;

    public static final int HIDE_TASK_IN_TRANSMGR = 0x01;//在传输列表中隐藏当前上传／下载任务
    public static final int SHOW_TASK_IN_TRANSMGR = 0x00;//在传输列表中显示当前上传／下载任务

    /**
     * The scheduler is created here but not started; notifyWork starts it. The handler is bound to
     * the main looper, so callbacks posted through it run on the UI thread.
     */
    private GsDownUploadManager() {
        this.mWorkTh = new SchedulWork();
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public synchronized static GsDownUploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new GsDownUploadManager();
        }
        return sInstance;

    }

    public Handler getMainHandler() {
        return mHandler;
    }

    /**
     * Runs the database read on a GsThreadPool thread, so the maps fill after this returns. It
     * does not notify the scheduler; restored tasks are picked up once notifyWork starts the
     * thread or a later enqueue wakes it.
     */
    public void initData() {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<TransManage> transManageList = EntityManager.getInstance()
                        .getTransManageDao().queryBuilder().list();
                if (transManageList != null && transManageList.size() > 0) {
                    for (TransManage transManage : transManageList) {
                        // Download rows become tasks keyed by uuid. Upload rows are keyed by lpath
                        // and carry folderid as their id, the same keys the enqueue methods use.
                        if (transManage.isdownload == 1) {
                            DownUploadTask task = new DownUploadTask(
                                    transManage.filename,
                                    1,
                                    transManage.isautobackup,
                                    transManage.lpath,
                                    transManage.rpath,
                                    transManage.uuid);
                            // Any download state other than 3 is reset to 1, so a row stored with
                            // state 2 or 5 is queued again. Auto-backup rows are left out of every
                            // map.
                            if (transManage.state != 3) {//重置任务状态
                                task.setmState(1);
                                if (transManage.isautobackup == 0) {//添加只为用户下载任务,自动备份任务不需要重新执行
                                    mDownloadWaitingMaps.put(transManage.uuid, task);
                                    mAllDownloadMaps.put(transManage.uuid, task);
                                }
                            } else {
                                task.setmState(3);
                                mDownloadCompletedMaps.put(transManage.uuid, task);
                                mAllDownloadMaps.put(transManage.uuid, task);
                            }
                        } else {
                            DownUploadTask task = new DownUploadTask(
                                    transManage.filename,
                                    0,
                                    transManage.isautobackup,
                                    transManage.lpath,
                                    transManage.rpath,
                                    transManage.folderid);
                            // Only upload states 0, 1, 4 and 5 are requeued and 3 is restored as
                            // completed. Any other value, for example 2, matches neither branch,
                            // so that row produces no task at all.
                            if (transManage.state == 1
                                    || transManage.state == 0
                                    || transManage.state == 4
                                    || transManage.state == 5) {
                                task.setmState(1);
                                if (transManage.isautobackup == 0) {//添加只为用户上传任务,自动备份任务不需要重新执行
                                    mUploadWaitingMaps.put(transManage.lpath, task);
                                    mAllUploadMaps.put(transManage.lpath, task);
                                }
                            } else if (transManage.state == 3) {
                                task.setmState(3);
                                mUploadCompletedMaps.put(transManage.lpath, task);
                                mAllUploadMaps.put(transManage.lpath, task);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Starts the scheduler. A Thread can be started only once, so a second call throws
     * IllegalThreadStateException; a fresh SchedulWork is created only if the old one has ended,
     * else the running one is woken.
     */
    public void notifyWork() {
        this.mLoop = true;
        Log.d(TAG, "notifyWork: ");
        try {
            // The first call starts the thread. Later calls throw IllegalThreadStateException and
            // take the catch path described above.
            this.mWorkTh.start();
        } catch (IllegalThreadStateException e) {
            Log.d(TAG, "notifyWork: " + e.toString());
            if (!mWorkTh.isAlive()) {
                this.mWorkTh = new SchedulWork();
                mWorkTh.start();
            } else {
                synchronized (mWorkTh) {
                    mWorkTh.notify();
                }
            }
        }
    }


    //下载单个文件对外接口
    public void downloadFile(int isautobackup, String localPath, String id) {
        // The overloads without a fileName pass null, which updateDbOnTaskStart then stores as the
        // download row's file name.
        downloadFile(null, isautobackup, localPath, id, null);
    }

    //下载单个文件对外接口
    public void downloadFile(String fileName, int isautobackup, String localPath, String id) {
        downloadFile(fileName, isautobackup, localPath, id, null);
    }

    //注册上传下载全局状态监听
    public void registerGlobalDownUploadListener(DownUploadTask.DownUploadCallback callback) {
        // Null is ignored but duplicates are not, so a listener added twice gets each event twice;
        // ArrayList.remove in the unregister method drops only the first occurrence.
        if (callback != null) {
            mGlobalCalllbacks.add(callback);
        }
    }

    public void unregisterGlobalDownUploadListener(DownUploadTask.DownUploadCallback callback) {
        if (callback != null) {
            mGlobalCalllbacks.remove(callback);
        }
    }

    /**
     * Thumbnails use their own key from getThumbDbId so each size lives apart from the others and
     * from the full-file download. For example, id "abc" with size 1 is queued as "abc_512".
     */
    public void downThumb(String fileName, int gsThumbSize, int isautobackup, String localPath, String id, GsDownLoadCallbak callbak) {
        String uuid = getThumbDbId(id, gsThumbSize);
        // Unlike downloadFile, there is no connection check here, and early returns never reach
        // the callback.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        // A request counts as a duplicate only if both key and local path match a waiting or
        // running task. If only the key matches, the put below overwrites the waiting entry with
        // the new task.
        if ((mDownloadWaitingMaps.containsKey(uuid) && localPath.equals(mDownloadWaitingMaps.get(uuid).getmLocalPath()))
                || (mDownloadRunningMaps.containsKey(uuid) && localPath.equals(mDownloadRunningMaps.get(uuid).getmLocalPath()))) {
            Log.d(TAG, "downloadFile: exist task");
            return;
        }
        Log.d(TAG, "downloadFile: id " + uuid + ",localPath " + localPath + ",fileName " + fileName);
        // The database row is written on the caller's thread before the task is queued, and its
        // remote path is stored empty.
        updateDbOnTaskStart(fileName, 1, isautobackup, localPath, "", uuid);
        // Unlike DownUploadTask, ThumbTask takes both the suffixed key and the raw file id.
        DownUploadTask task = new ThumbTask(fileName, gsThumbSize, 1, isautobackup, localPath, "", uuid, id, callbak);
        task.setmState(1);
        if (callbak != null) {
            mLocalDownloadCalllbacks.put(uuid, callbak);
        }
        mAllDownloadMaps.put(uuid, task);

        mDownloadWaitingMaps.put(uuid, task);
        Log.e(TAG, "downThumb-id:" + uuid);
        // notify must be called while holding the object's monitor, otherwise it throws
        // IllegalMonitorStateException. The same rule holds for every notify on mWorkTh below.
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }

    //下载单个文件对外接口,异步下载
    public void downloadFile(int isautobackup, String localPath, String id, GsDownLoadCallbak callbak) {
        downloadFile(null, isautobackup, localPath, id, callbak);
    }

    //下载单个文件对外接口,异步下载
    public void downloadFile(String fileName, int isautobackup, String localPath, String id, GsDownLoadCallbak callbak) {
        //判断生成任务的合法性
        if (TextUtils.isEmpty(id)
                || TextUtils.isEmpty(localPath)
                || !App.getInstance().getConnect()) {
            // Invalid input or no connection is reported as -1 through the main-thread handler, so
            // the callback never runs inside this call. A duplicate request below returns with no
            // callback at all.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callbak != null) {
                        callbak.onResult(new GsSimpleResponse(-1));
                    }
                }
            });
            return;
        }
        //判断任务是否已经存在
        if ((mDownloadWaitingMaps.containsKey(id) && localPath.equals(mDownloadWaitingMaps.get(id).getmLocalPath()))
                || (mDownloadRunningMaps.containsKey(id) && localPath.equals(mDownloadRunningMaps.get(id).getmLocalPath()))) {
            Log.d(TAG, "downloadFile: exist task");
            return;
        }
        //合法则创建下载任务，并添加到等待任务队列
        Log.d(TAG, "downloadFile: id " + id + ",localPath " + localPath + ",fileName " + fileName);

        //任务启动时,将任务添加到数据库
        //包括手动任务和自动任务
        updateDbOnTaskStart(fileName, 1, isautobackup, localPath, "", id);
        DownUploadTask task = new DownUploadTask(fileName, 1, isautobackup, localPath, "", id, callbak);
        task.setmState(1);
        if (callbak != null) {
            mLocalDownloadCalllbacks.put(id, callbak);
        }
        mAllDownloadMaps.put(id, task);

        mDownloadWaitingMaps.put(id, task);
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }

    /**
     * Matches an existing row by uuid for downloads and by local path for uploads. Only the first
     * match is updated: its state goes back to 1 and its auto-backup flag is replaced, while names
     * and paths are left as they were.
     */
    private void updateDbOnTaskStart(String fileName, int isdownload, int isautobackup, String localPath, String remotePath, String id) {

        TransManageDao transManageDao = EntityManager.getInstance().getTransManageDao();
        List<TransManage> transManageList;
        if (isdownload == 1) {
            transManageList = transManageDao.queryBuilder()
                    .where(TransManageDao.Properties.Uuid.eq(id))
                    .where(TransManageDao.Properties.Isdownload.eq(1))
                    .list();
        } else {
            transManageList = transManageDao.queryBuilder().where(TransManageDao.Properties.Lpath.eq(localPath))
                    .where(TransManageDao.Properties.Isdownload.eq(0))
                    .list();
        }
        if (transManageList != null && transManageList.size() > 0) {
            TransManage transManage = transManageList.get(0);
            transManage.setState(1);
            transManage.setIsautobackup(isautobackup);
            transManageDao.update(transManage);
            Log.d(TAG, "update downupload file :" + id + "," + localPath);

        } else {
            // For a new download the file name from the local path is overwritten with the given
            // fileName. So downloadFile(0, "/sdcard/a.jpg", "x1") inserts a row with uuid "x1" and
            // a null file name.
            TransManage transManage = new TransManage();
            transManage.setLpath(localPath);
            transManage.setStarttime(System.currentTimeMillis());
            transManage.setFilename(GsFileHelper.getFileNameFromLocalPath(localPath));
            if (isdownload == 0) {
                transManage.setFolderid(id);
                transManage.setRpath(remotePath);
                transManage.setIsdownload(0);
            } else {
                transManage.setUuid(id);
                transManage.setFilename(fileName);
                transManage.setIsdownload(1);
            }
            transManage.setState(1);
            transManage.setIsautobackup(isautobackup);
            long result = transManageDao.insert(transManage);
            Log.d(TAG, "id:" + id + ",insert:" + result);

        }
    }


    //上传单个文件及文件夹对外接口
    public void uploadFile(int isautobackup, String folderId, String localPath, String rPath) {
        // Uses the last part of the local path as the file name and passes no callback, so
        // failures here are only logged.
        uploadFile(GsFileHelper.getFileNameFromLocalPath(localPath), isautobackup,
                folderId, localPath, rPath, null);
    }

    public void uploadFile(int isautobackup, String folderId, String localPath, String rPath, GsCallBack callback) {
        Log.d(TAG, "mUpload2=isautobackup:" + isautobackup
                + ",dirId:" + folderId
                + ", localPath:" + localPath
                + ",remotePath:" + rPath);
        uploadFile(GsFileHelper.getFileNameFromLocalPath(localPath), isautobackup,
                folderId, localPath, rPath, callback);
    }


    /**
     * Always enqueues an auto-backup task (flag 1), so the scheduler sends it to the blocking
     * upload pool. The callback is called directly on the caller's thread without a null check,
     * with -1 for bad input and -7 for a duplicate, so callers must pass one.
     */
    public void uploadThumb(String folderId, String localPath, String rPath, GsCallBack callback) {


        if (TextUtils.isEmpty(folderId) || TextUtils.isEmpty(localPath)) {
            callback.onResult(new GsSimpleResponse(-1));
            return;
        }
        if ((mUploadWaitingMaps.containsKey(localPath))
                || (mUploadRunningMaps.containsKey(localPath))) {

            Log.d(TAG, "mUpload-uploadFile: exist task" + rPath);
            callback.onResult(new GsSimpleResponse(-7));
            return;
        }

        //任务启动时,将任务添加到数据库
        //包括手动任务和自动任务
        updateDbOnTaskStart(
                GsFileHelper.getFileNameFromLocalPath(localPath), 0, 1, localPath, rPath, folderId);
        ThumbTask task = new ThumbTask(GsFileHelper.getFileNameFromLocalPath(localPath), 0, 1, localPath, rPath, folderId, callback);
        task.setmState(1);
        if (callback != null) {
            String fileName = FileUtils.getFileName(localPath);
            mLocalUploadCalllbacks.put(fileName, callback);
        }
        mAllUploadMaps.put(localPath, task);

        mUploadWaitingMaps.put(localPath, task);
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }

    /**
     * Writes no database row and checks no connection. Invalid or duplicate requests return
     * silently. The task is auto-backup, so it goes to the blocking upload pool.
     */
    public void uploadThumbReal(int isFile, int size, String folderId, String localPath,
                                String rPath, GsCallBack callback) {

        if (TextUtils.isEmpty(folderId) || TextUtils.isEmpty(localPath)) {
            return;
        }
        if ((mUploadWaitingMaps.containsKey(localPath))
                || (mUploadRunningMaps.containsKey(localPath))) {

            Log.d(TAG, "mUpload-uploadFile: exist task" + rPath);
            return;
        }

        MUpLoadThumbTask task = new MUpLoadThumbTask(GsFileHelper.getFileNameFromLocalPath(localPath),
                isFile, size, 0, 1, localPath, rPath, folderId, callback);
        task.setmState(1);
        if (callback != null) {
            String fileName = FileUtils.getFileName(localPath);
            mLocalUploadCalllbacks.put(fileName, callback);
        }
        mAllUploadMaps.put(localPath, task);

        mUploadWaitingMaps.put(localPath, task);
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }

    public void uploadFile(String fileName, int isautobackup, String folderId,
                           String localPath, String rPath, GsCallBack callback) {
        // Both this check and the duplicate check below report -1 on the main thread. A caller
        // cannot tell invalid input from an upload already queued or running for the same local
        // path.
        if (TextUtils.isEmpty(folderId)
                || TextUtils.isEmpty(localPath) || !App.getInstance().getConnect()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(new GsSimpleResponse(-1));
                    }
                }
            });
            return;
        }
        if ((mUploadWaitingMaps.containsKey(localPath))
                || (mUploadRunningMaps.containsKey(localPath))) {

            Log.d(TAG, "mUpload-uploadFile: exist task" + rPath);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(new GsSimpleResponse(-1));
                    }
                }
            });
            return;
        }

        //任务启动时,将任务添加到数据库
        //包括手动任务和自动任务
        updateDbOnTaskStart(fileName, 0, isautobackup, localPath, rPath, folderId);
        DownUploadTask task = new DownUploadTask(fileName, 0, isautobackup, localPath, rPath, folderId, callback);
        task.setmState(1);
        if (callback != null) {
            String name = FileUtils.getFileName(localPath);
            mLocalUploadCalllbacks.put(name, callback);
        }
        mAllUploadMaps.put(localPath, task);

        mUploadWaitingMaps.put(localPath, task);
        Log.d(TAG, "uploadFile: mUploadWaitingMaps.put " + localPath);
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }

    /**
     * The percentage uses long arithmetic before the cast: 512 of 2048 bytes gives 512*100/2048 =
     * 25, and a zero total gives 0. The same id string is checked against the upload running map
     * (keyed by local path) and the download running map (keyed by remote id).
     */
    public void updateProgress(long prognow, long progmax, String id) {
        Log.d(TAG, "updateProgress: finishLength " + prognow + ",totalLength " + progmax + ",id " + id);
        //更新进度
        if (mUploadRunningMaps.containsKey(id)) {
            mUploadRunningMaps.get(id).setProgress((int) (progmax == 0 ? 0 : prognow * 100 / progmax));
        }
        if (mDownloadRunningMaps.containsKey(id)) {
            mDownloadRunningMaps.get(id).setProgress((int) (progmax == 0 ? 0 : prognow * 100 / progmax));
        }
        // Global listeners get the raw byte counts even when the id matches no running task.
        for (DownUploadTask.DownUploadCallback cb : mGlobalCalllbacks) {
            if (cb != null)
                cb.updateProgress(prognow, progmax, id);
        }
    }

    /**
     * Returns -1 for a running download in state 4, the state pause sets, and first asks the
     * socket manager to clear and reconnect, using a different argument for auto-backup and user
     * tasks. Any other running download is marked state 2 and gets 0. Unknown ids also get 0.
     */
    public int gsGetFileCallbackId(long finishLength, long totalLength, String id) {
        Log.d(TAG, "gsGetFileCallbackId: id " + id);
        if (mDownloadRunningMaps.containsKey(id)) {
            if (mDownloadRunningMaps.get(id).getState() == 4) {
                Log.d(TAG, "gsGetFileCallbackId: return -1");
                DownUploadTask task = mDownloadRunningMaps.get(id);
                if (App.getInstance().getConnect()) {
                    if (App.getInstance().getmConnectPeerMode() != 1) {
                        if (task.getmIsautobackup() == 1) {
                            GsSocketManager.getInstance().gsClearAndReconnectGPF(8);
                        } else {
                            Log.d(TAG, "gsGetFileCallbackId: clearFlag " + GsSocketManager.getInstance().gsClearAndReconnectGPF(1));
                        }
                    }
                }
                return -1;
            } else {
                Log.d(TAG, "gsGetFileCallbackId: return 0");
                mDownloadRunningMaps.get(id).setmState(2);
                return 0;
            }
        }
        Log.d(TAG, "gsGetFileCallbackId: return 0");
        return 0;
    }

    /**
     * The upload counterpart of gsGetFileCallbackId: it looks the id up among running uploads by
     * local path and passes different clear-and-reconnect arguments, but the return values and the
     * state-2 marking are the same.
     */
    public int gsPutFileCallbackId(long progNow, long progMax, String id) {
        Log.d(TAG, "gsPutFileCallbackId: id " + id);
        if (mUploadRunningMaps.containsKey(id)) {
            if (mUploadRunningMaps.get(id).getState() == 4) {
                Log.d(TAG, "gsPutFileCallbackId: return -1");
                DownUploadTask task = mUploadRunningMaps.get(id);
                if (App.getInstance().getConnect()) {
                    if (App.getInstance().getmConnectPeerMode() != 1) {
                        if (task.getmIsautobackup() == 1) {
                            GsSocketManager.getInstance().gsClearAndReconnectGPF(0);
                        } else {
                            Log.d(TAG, "gsPutFileCallbackId: clearFlag "
                                    + GsSocketManager.getInstance().gsClearAndReconnectGPF(7));
                        }
                    }
                }
                return -1;
            } else {
                Log.d(TAG, "gsPutFileCallbackId: return 0");
                mUploadRunningMaps.get(id).setmState(2);
                return 0;
            }
        }
        Log.d(TAG, "gsPutFileCallbackId: return 0");
        return 0;
    }


    /**
     * Dispatches at most one download and one upload per pass, then sleeps 200 ms, so queued tasks
     * leave the waiting maps at most about five per second per direction.
     */
    private class SchedulWork extends Thread {
        @Override
        public void run() {
            while (mLoop) {
                // While disconnected, it polls every 500 ms and dispatches nothing, so queued
                // tasks simply wait.
                if (!App.getInstance().getConnect()) {
                    try {
                        Log.d(TAG, "SchedulWork: Thread.sleep");
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                //没有任务则挂起线程
                synchronized (this) {
                    if (mDownloadWaitingMaps.size() == 0
                            && mUploadWaitingMaps.size() == 0) {
                        try {
                            Log.d(TAG, "SchedulWork: this.wait");
                            this.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //下载等待队列不为空时开始执行
                if (mDownloadWaitingMaps.size() > 0) {
                    Log.d(TAG, "run: execute download task ," + "mDownloadWaitingMaps.size " + mDownloadWaitingMaps.size());
                    DownUploadTask runTask = null;
                    //取出能执行的任务
                    synchronized (mDownloadWaitingMaps) {
                        Iterator<Map.Entry<String, DownUploadTask>> it = mDownloadWaitingMaps.entrySet().iterator();
                        if (it.hasNext()) {
                            Map.Entry<String, DownUploadTask> entry = it.next();
                            runTask = entry.getValue();
                        }
                    }
                    // continue skips both the upload dispatch and the 200 ms sleep for this pass.
                    if (runTask == null) {
                        continue;
                    }
                    //任务放到线程池中执行,并将任务从等待队列
                    //中移除,添加到执行队列中
                    if (runTask.getmIsautobackup() == 1) {
                        // The task moves to running only after submit succeeds. On
                        // RejectedExecutionException it stays first in the waiting map, and the
                        // same entry is tried again on the next pass.
                        try {
                            runTask.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                            Future future = GsThreadPoolEmergencyDownload.getInstance().submit(runTask);
                            runTask.setmFuture(future);
                            Log.d(TAG, "GsThreadPoolEmergencyDownload.execute");
                            mDownloadRunningMaps.put(runTask.getmId(), runTask);
                            mDownloadWaitingMaps.remove(runTask.getmId());
                        } catch (RejectedExecutionException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //普通手动下载任务优先级低于紧急组
                        try {
                            runTask.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                            Future future = GsThreadPoolBlockingDownload.getInstance().submit(runTask);
                            runTask.setmFuture(future);
                            Log.d(TAG, "GsThreadPoolBlockingDownload.execute");
                            mDownloadRunningMaps.put(runTask.getmId(), runTask);
                            mDownloadWaitingMaps.remove(runTask.getmId());
                        } catch (RejectedExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //上传等待队列不为空时开始执行
                if (mUploadWaitingMaps.size() > 0) {
                    Log.d(TAG, "run: execute upload task,mUploadWaitingMaps.size " + mUploadWaitingMaps.size());
                    DownUploadTask runTask = null;
                    //取出能执行的任务
                    synchronized (mUploadWaitingMaps) {
                        Iterator<Map.Entry<String, DownUploadTask>> it = mUploadWaitingMaps.entrySet().iterator();
                        if (it.hasNext()) {
                            Map.Entry<String, DownUploadTask> entry = it.next();
                            runTask = entry.getValue();
                        }
                    }
                    if (runTask == null) {
                        continue;
                    }
                    //任务放到线程池中执行,并将任务从等待队列
                    //中移除,添加到执行队列中
                    if (runTask.getmIsautobackup() == 1) {
                        try {
                            Log.d(TAG, "GsThreadPoolBlockingUpload isBusy " + GsThreadPoolBlockingUpload.getInstance().isBusy());
                            runTask.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                            Future future = GsThreadPoolBlockingUpload.getInstance().submit(runTask);
                            runTask.setmFuture(future);
                            Log.d(TAG, "GsThreadPoolBlockingUpload.execute");
                            mUploadRunningMaps.put(runTask.getmLocalPath(), runTask);
                            mUploadWaitingMaps.remove(runTask.getmLocalPath());
                        } catch (RejectedExecutionException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            runTask.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                            Future future = GsThreadPoolEmergencyUpload.getInstance().submit(runTask);
                            runTask.setmFuture(future);
                            Log.d(TAG, "GsThreadPoolEmergencyUpload.execute");
                            mUploadRunningMaps.put(runTask.getmLocalPath(), runTask);
                            mUploadWaitingMaps.remove(runTask.getmLocalPath());
                        } catch (RejectedExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }

    public void registerConnPeerStateChangeListener(OnConnectPeerStateChangedListener listener) {
        if (listener != null) {
            mConnPeerStateChangeListeners.add(listener);
        }
    }

    public void unregisterConnPeerStateChangeListener(OnConnectPeerStateChangedListener listener) {
        if (listener != null) {
            mConnPeerStateChangeListeners.remove(listener);
        }
    }

    /**
     * Listeners registered here are stored by the register and unregister methods below.
     */
    public interface OnConnectPeerStateChangedListener {
        void onModeChanged(int newMode);
    }


    /**
     * Global listeners and the EventBus post run before any map changes, so a listener that asks
     * for the task's state still sees its pre-result value. The index loop reads size() on each
     * pass, so a listener added during dispatch is also called.
     */
    public void onResult(int code, String localPath, String id) {
        Log.d(TAG, "onResult: result " + code + ",localpath " + localPath + ",id " + id);
        for (int i = 0; i < mGlobalCalllbacks.size(); i++) {
            DownUploadTask.DownUploadCallback cb = mGlobalCalllbacks.get(i);
            if (cb != null) {
                Log.d(TAG, "onResult: cb.onResult");
                cb.onResult(code, localPath, id);
            }
        }
        EventBus.getDefault().post(new GsResultEvent(code, localPath, id));
        // Downloads are matched by id before uploads by localPath, and only one of the two
        // branches runs. A successful task moves to the completed map with state 3.
        if (code == 0) {
            if (mDownloadRunningMaps.containsKey(id)) {
                DownUploadTask downTask = mDownloadRunningMaps.remove(id);
                if (downTask != null) {
                    downTask.setmState(3);
                    mDownloadCompletedMaps.put(id, downTask);
                }
                synchronized (mWorkTh) {
                    mWorkTh.notify();
                }
            } else if (mUploadRunningMaps.containsKey(localPath)) {
                DownUploadTask upTask = mUploadRunningMaps.remove(localPath);
                if (upTask != null) {
                    upTask.setmState(3);
                    mUploadCompletedMaps.put(localPath, upTask);
                }
                synchronized (mWorkTh) {
                    mWorkTh.notify();
                }
            }
        } else {
            // A failed task leaves the running map and gets state 5, unless pause had already set
            // it to 4, which it keeps. Either way it stays in the all-tasks map, so getTaskState
            // and resumeTask still find it.
            if (mDownloadRunningMaps.containsKey(id)) {
                DownUploadTask downTask = mDownloadRunningMaps.remove(id);
                Log.d(TAG, "onResult: mDownloadRunningMaps.remove " + id);
                if (downTask != null
                        && downTask.getState() != 4) {
                    downTask.setmState(5);
                }
                synchronized (mWorkTh) {
                    mWorkTh.notify();
                }
            } else if (mUploadRunningMaps.containsKey(localPath)) {
                DownUploadTask upTask = mUploadRunningMaps.remove(localPath);
                if (upTask != null
                        && upTask.getState() != 4) {
                    upTask.setmState(5);
                }
                synchronized (mWorkTh) {
                    mWorkTh.notify();
                }
            }
        }
    }

    /**
     * Only logs; no state or map changes when a transfer starts.
     */
    public void onStart(String localPath, String id) {
        Log.d(TAG, "onStart: localpath " + localPath + ",id " + id);
    }

    public void pauseTask(String id) {
        pause(id);
    }

    /**
     * The same id is checked against the download maps and then the upload maps, so an upload must
     * be paused by its local path. Setting state 4 is what makes the callback-id methods return
     * -1. cancel(true) interrupts a submitted task, while a waiting task has no future yet and
     * keeps its place in the waiting map.
     */
    private void pause(String id) {
        GsLog.d("pause id " + id);
        //暂停下载执行中的任务
        if (mDownloadRunningMaps.containsKey(id)) {
            GsLog.d("*下载*暂停进行中的任务 pause id " + id);
            DownUploadTask downTask = mDownloadRunningMaps.get(id);
            if (downTask != null) {
                downTask.setmState(4);
            }
            if (downTask.getmFuture() != null) {
                downTask.getmFuture().cancel(true);
            }
        } else if (mDownloadWaitingMaps.containsKey(id)) {

            GsLog.d("*下载*暂停等待中的任务pause id " + id);
            DownUploadTask downTask = mDownloadWaitingMaps.get(id);
            if (downTask != null) {
                downTask.setmState(4);
            }
            if (downTask.getmFuture() != null) {
                downTask.getmFuture().cancel(true);
            }
        }

        //暂停上传执行中的任务
        if (mUploadRunningMaps.containsKey(id)) {

            GsLog.d("*上传*暂停进行中的任务 pause id " + id);
            DownUploadTask upTask = mUploadRunningMaps.get(id);//这里需要内部逻辑去中断上传任务
            if (upTask != null) {
                upTask.setmState(4);
            }
            if (upTask.getmFuture() != null) {
                upTask.getmFuture().cancel(true);
            }
        } else if (mUploadWaitingMaps.containsKey(id)) {
            GsLog.d("*上传*暂停等待中的任务 pause id " + id);
            DownUploadTask upTask = mUploadWaitingMaps.get(id);
            if (upTask != null) {
                upTask.setmState(4);
            }
            if (upTask.getmFuture() != null) {
                upTask.getmFuture().cancel(true);
            }
        }
    }

    /**
     * Any task in an all-tasks map is set to state 1 and put into its waiting map, whatever its
     * state. For example, a download that failed while paused was removed from running by onResult
     * and goes back into waiting here; the scheduler is then woken.
     */
    public void resumeTask(String id) {

        Log.d(TAG, "resumeTask id " + id);

        if (mAllDownloadMaps.containsKey(id)) {
            DownUploadTask downTask = mAllDownloadMaps.get(id);
            if (downTask != null) {
                downTask.setmState(1);
                mDownloadWaitingMaps.put(id, downTask);
            }
            Log.d(TAG, "resumeTask STATE_WAITING");
        }

        if (mAllUploadMaps.containsKey(id)) {
            DownUploadTask upTask = mAllUploadMaps.get(id);
            if (upTask != null) {
                upTask.setmState(1);
                mUploadWaitingMaps.put(id, upTask);
            }
        }
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }

    }


    /**
     * Downloads are looked up before uploads; 0 means the id is unknown in both.
     */
    public int getTaskState(String id) {
        if (mAllDownloadMaps.containsKey(id)) {
            return mAllDownloadMaps.get(id).getState();
        } else if (mAllUploadMaps.containsKey(id)) {
            return mAllUploadMaps.get(id).getState();
        }
        return 0;
    }

    public int getTaskProgress(String id) {
        if (mAllDownloadMaps.containsKey(id)) {
            return mAllDownloadMaps.get(id).getProgress();
        } else if (mAllUploadMaps.containsKey(id)) {
            return mAllUploadMaps.get(id).getProgress();
        }
        return 0;
    }

    /**
     * An empty id returns null before any lookup. Otherwise downloads are tried first, and an id
     * found in neither map also gives null.
     */
    public DownUploadTask getTask(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (mAllDownloadMaps.containsKey(id)) {
            return mAllDownloadMaps.get(id);
        }
        return mAllUploadMaps.get(id);
    }

    /**
     * pause runs first so a running task is flagged and its future cancelled. Upload maps are
     * checked before download maps here, the reverse of getTask. The running maps are not touched,
     * so onResult still clears a cancelled running task when its result arrives.
     */
    public void deleteTask(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        pause(id);
        DownUploadTask task = null;
        if (mAllUploadMaps.containsKey(id)) {
            task = mAllUploadMaps.remove(id);
            mUploadWaitingMaps.remove(id);
            mUploadCompletedMaps.remove(id);
        } else if (mAllDownloadMaps.containsKey(id)) {
            task = mAllDownloadMaps.remove(id);
            mDownloadWaitingMaps.remove(id);
            mDownloadCompletedMaps.remove(id);
        }
        if (task != null) {
            // The database row is removed only when the task was found in an all-tasks map.
            task.deleteDbOnTaskCancel();
        }
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }


    /**
     * Scans all downloads in insertion order and uses the first one whose file name matches; tasks
     * with a null file name never match. The rest repeats deleteTask for that id.
     */
    public void deleteDownloadTaskByFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        String id = "";
        synchronized (mAllDownloadMaps) {
            Iterator<Map.Entry<String, DownUploadTask>> it = mAllDownloadMaps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, DownUploadTask> entry = it.next();
                DownUploadTask task = entry.getValue();
                if (name.equals(task.getFileName())) {
                    id = task.getmId();
                    break;
                }
            }
        }

        Log.d(TAG, "deleteDownloadTaskByFileName: id " + id);

        if (TextUtils.isEmpty(id)) {
            return;
        }
        pause(id);
        DownUploadTask task = null;
        if (mAllUploadMaps.containsKey(id)) {
            task = mAllUploadMaps.remove(id);
            mUploadWaitingMaps.remove(id);
            mUploadCompletedMaps.remove(id);
        } else if (mAllDownloadMaps.containsKey(id)) {
            task = mAllDownloadMaps.remove(id);
            mDownloadWaitingMaps.remove(id);
            mDownloadCompletedMaps.remove(id);
        }
        if (task != null) {
            task.deleteDbOnTaskCancel();
        }
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }

    }

    /**
     * A null list is ignored. Each id goes through deleteTask, which skips empty ones.
     */
    public void deleteTasks(List<String> ids) {
        if (ids == null) {
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            deleteTask(ids.get(i));
        }
    }

    /**
     * Unlike deleteTask, a completed task keeps its all-map entry, completed entry and database
     * row, so a finished upload for "/a.jpg" stays listed. Unfinished tasks lose their all-map
     * entry and database row.
     */
    public void cancelTask(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        pause(id);
        DownUploadTask task = null;
        if (mAllUploadMaps.containsKey(id)) {
            if (!mUploadCompletedMaps.containsKey(id)) {
                task = mAllUploadMaps.get(id);
                mAllUploadMaps.remove(id);
            }
            mUploadWaitingMaps.remove(id);
        } else if (mAllDownloadMaps.containsKey(id)) {
            if (!mDownloadCompletedMaps.containsKey(id)) {
                task = mAllDownloadMaps.get(id);
                mAllDownloadMaps.remove(id);
            }
            mDownloadWaitingMaps.remove(id);
        }
        if (task != null) {
            task.deleteDbOnTaskCancel();
        }
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }

    public void cancelTasks(List<String> ids) {
        if (ids == null) {
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            cancelTask(ids.get(i));
        }
    }

    /**
     * Works on snapshot lists because cancelTask removes entries from the maps being read. Only
     * auto-backup downloads are cancelled; user downloads and all uploads are left alone.
     */
    public void cancelAllCachingTasks() {
        Log.d(TAG, "cancelAllCachingTasks: ");
        //遍历下载任务中所有的自动备份任务并取消
        try {
            List<DownUploadTask> tasks = new ArrayList<>(mDownloadWaitingMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getmIsautobackup() == 1) {
                    String id = tasks.get(i).getmId();
                    Log.d(TAG, "cancelAllCachingTasks: id " + id);
                    cancelTask(id);
                }
            }

            tasks.clear();
            tasks.addAll(mDownloadRunningMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getmIsautobackup() == 1) {
                    String id = tasks.get(i).getmId();
                    Log.d(TAG, "cancelAllCachingTasks: id " + id);
                    cancelTask(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads are paused by local path, their map key, and both auto-backup and user uploads are
     * included.
     */
    public void pauseAllUploadingTasks() {
        Log.d(TAG, "pauseAllUploadingTasks: ");
        //暂停所有等待中和进行中的上传任务
        try {
            List<DownUploadTask> tasks = new ArrayList<>(mUploadWaitingMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                DownUploadTask task = tasks.get(i);
                pauseTask(task.getmLocalPath());
            }

            tasks.clear();
            tasks.addAll(mUploadRunningMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                DownUploadTask task = tasks.get(i);
                pauseTask(task.getmLocalPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel counterpart of pauseAllUploadingTasks: completed uploads are kept by cancelTask's
     * own rule.
     */
    public void cancelAllUploadingTasks() {
        Log.d(TAG, "pauseAllUploadingTasks: ");
        //取消所有等待中和进行中的上传任务
        try {
            List<DownUploadTask> tasks = new ArrayList<>(mUploadWaitingMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                DownUploadTask task = tasks.get(i);
                cancelTask(task.getmLocalPath());
            }

            tasks.clear();
            tasks.addAll(mUploadRunningMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                DownUploadTask task = tasks.get(i);
                cancelTask(task.getmLocalPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only downloads with the auto-backup flag 0 are paused, so auto-backup downloads keep
     * running.
     */
    public void pauseAllUserDownloadingTasks() {
        Log.d(TAG, "pauseAllUserDownloadingTasks: ");
        //暂停所有非自动备份的下载任务
        try {
            List<DownUploadTask> tasks = new ArrayList<>(mDownloadWaitingMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                DownUploadTask task = tasks.get(i);
                if (task.getmIsautobackup() == 0) {
                    pauseTask(task.getmId());
                }
            }

            tasks.clear();
            tasks.addAll(mDownloadRunningMaps.values());
            for (int i = 0; i < tasks.size(); i++) {
                DownUploadTask task = tasks.get(i);
                if (task.getmIsautobackup() == 0) {
                    pauseTask(task.getmId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mLoop is cleared before the interrupt so the woken scheduler leaves its loop. Auto-backup
     * downloads are cancelled, then shutdownNow interrupts whatever still runs in the four pools.
     * The old instance keeps its maps, but getInstance will return a new one.
     */
    public void releaseDownUpload() {
        mLoop = false;
        if (mWorkTh != null) {
            mWorkTh.interrupt();
        }
        cancelAllCachingTasks();
        GsThreadPoolBlockingUpload.getInstance().shutdownNow();
        GsThreadPoolEmergencyUpload.getInstance().shutdownNow();
        GsThreadPoolBlockingDownload.getInstance().shutdownNow();
        GsThreadPoolEmergencyDownload.getInstance().shutdownNow();
        sInstance = null;
    }

    public void releaseDownUploadOnExit() {
        Log.d(TAG, "releaseDownUploadOnExit: ");
        releaseDownUpload();
        // The socket handle is closed only after the pools have been shut down.
        GsSocketManager.getInstance().gsCloseHandle();
    }


    /**
     * Returns the live synchronized map; callers that iterate it must hold the map's lock, as the
     * scheduler does.
     */
    public Map<String, DownUploadTask> getAllUploadMaps() {
        return mAllUploadMaps;
    }

    public Map<String, DownUploadTask> getAllDownloadMaps() {
        return mAllDownloadMaps;
    }

    public Map<String, DownUploadTask> getDownloadCompletedMaps() {
        return mDownloadCompletedMaps;
    }


    /**
     * Sizes 0, 1 and 2 add "_128", "_512" and "_1024". Any other size returns the id unchanged, so
     * such a thumbnail shares its key with a full download of the same file.
     */
    public static synchronized String getThumbDbId(String filedId, int thumbSize) {
        String id = filedId;
        if (thumbSize == 0) {
            id = id + "_128";
        } else if (thumbSize == 1) {
            id = id + "_512";
        } else if (thumbSize == 2) {
            id = id + "_1024";
        }
        return id;

    }

    public Map<String, DownUploadTask> getmDownloadRunningMaps() {
        return mDownloadRunningMaps;
    }

    public Map<String, DownUploadTask> getmDownloadWaitingMaps() {
        return mDownloadWaitingMaps;
    }

    /**
     * Counts only submitted tasks; waiting, paused-while-waiting and completed tasks do not make
     * this true.
     */
    public boolean hasRinningTask() {
        boolean hasUploadRunningTask = mUploadRunningMaps.size() > 0;
        if (hasUploadRunningTask) {
            return true;
        } else {
            return mDownloadRunningMaps.size() > 0;
        }
    }
}
