/*
 * Runs one file transfer, an upload or a download, as a Runnable for an executor. run checks the
 * pause state and the connection flag, sets the thread priority, tells GsDownUploadManager that
 * the task started, calls doTask for the socket transfer and hands the TaskResult to onResult.
 * onResult first writes the outcome into the TransManage table, and into RecentFile for downloads.
 * It then reports to GsDownUploadManager and posts the matching callback onto the main handler.
 * mState is shared with whoever pauses tasks: a task set to STATE_PAUSED before it runs reports
 * RESULT_PAUSED at once, and a task paused mid-transfer skips the reconnect that an error code
 * would otherwise trigger. Subclasses override doTask and onResult to move thumbnails.
 */
package com.welvario.com.downupload;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.RecentFileDao;
import com.welvario.com.greendao.TransManageDao;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.greendaobean.TransManage;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsResponse;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.SdLogUtils;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.image.StringUtils;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.concurrent.Future;

//DownUpload 的task
public class DownUploadTask implements Runnable, Cloneable {
    private static final String TAG = "DownUploadTask";
    //任务类型：上传
    public static final int TYPE_UPLOAD = 0;
    //任务类型：下载
    public static final int TYPE_DOWNLOAD = 1;
    //文件类型，默认普通文件
    public static final int FILE_TYPE_COMMON = 0;
    //文件类型，缩略图
    public static final int FILE_TYPE_THUMB = 2;
    //重试次数
    public static final int RETRY_COUNT = 3;
    //执行的任务结果：结果正常
    public static final int RESULT_SUCCESS = 0;
    /**
     * Failure result. doTask returns it when getUpLoadGpf gives -1 or an upload fails. Download
     * results come straight from the socket call, so other negative codes also reach onResult and
     * are stored as failures.
     */
    public static final int RESULT_FAIL = -1;
    //执行的任务结果：Task --> 结果已暂停
    public static final int RESULT_PAUSED = 2;
    //任务状态：初始
    public static final int STATE_NORMAL = 0;
    //任务状态：等待执行
    public static final int STATE_WAITING = 1;
    //任务状态：运行中
    public static final int STATE_RUNNING = 2;
    //任务状态：执行完毕
    public static final int STATE_FINISH = 3;
    //任务状态：暂停
    public static final int STATE_PAUSED = 4;
    //任务状态：失败
    public static final int STATE_FAIL = 5;

    /**
     * Listener keyed by local path and uuid: onStart when a transfer begins, updateProgress with
     * progress and total, and onResult with one of the RESULT_ codes.
     */
    public interface DownUploadCallback<T extends GsResponse> {
        void onStart(String path, String uuid);

        void updateProgress(long progress, long total, String uuid);

        void onResult(int result, String path, String uuid);
    }

    /**
     * Carries the outcome from doTask to onResult. result holds RESULT_SUCCESS, RESULT_FAIL,
     * RESULT_PAUSED or, for downloads, the raw socket return code. extraInfo is filled only on
     * upload paths.
     */
    public static class TaskResult {
        public int result;
        //上传的result中包含uuid
        public String extraInfo;
    }

    public static int getTypeUpload() {
        return TYPE_UPLOAD;
    }

    public static int getTypeDownload() {
        return TYPE_DOWNLOAD;
    }


    /**
     * Holds FILE_TYPE_COMMON or FILE_TYPE_THUMB; it is only stored here and read back through
     * getFileType.
     */
    protected int mFileType = FILE_TYPE_COMMON;
    /**
     * Applied to the worker thread in run just before the transfer starts; it defaults to
     * Android's background priority.
     */
    protected int mThreadPriority = Process.THREAD_PRIORITY_BACKGROUND;

    protected String mFileName;
    //0-上传 1-下载
    protected int mType;
    //0-否 1-是
    protected int mIsautobackup;
    /**
     * Uploads find their TransManage row by this path, because an upload row gets its uuid from
     * extraInfo only after it succeeds.
     */
    protected String mLocalPath;
    protected String mRemotePath;
    /**
     * Download DB lookups and GsDownUploadManager calls key on this id, and uploads pass it to the
     * put call.
     */
    protected String mId;
    /**
     * Upload listener; onResult posts the result and extraInfo to it on the main handler.
     */
    protected GsCallBack mUploadCb;
    /**
     * Download listener. run posts onStartDownLoad to it, and onResult posts the final code, both
     * on the main handler.
     */
    protected GsDownLoadCallbak mDownloadCb;
    //execute 返回值
    protected Future<?> mFuture;

    /**
     * Takes a value from the STATE_ constants. run sets STATE_RUNNING, and outside code changes it
     * through setmState; run and doTask notice a pause by reading STATE_PAUSED here.
     */
    protected int mState;
    protected int mProgress;
    //retry次数
    protected int mRetryNum;
    //缩略图类型
    protected int mThumbType;

    public DownUploadTask() {
    }

    public DownUploadTask(int type, int isAutoBackup, String localPath, String remotePath, String id) {
        this(null, type, isAutoBackup, localPath, remotePath, id);
    }

    /**
     * Builds a task with no result listener; the type check only clears the callback field that
     * matches mType.
     */
    public DownUploadTask(String fileName, int type, int isAutoBackup, String localPath, String remotePath, String id) {
        mFileName = fileName;
        mType = type;
        mIsautobackup = isAutoBackup;
        mLocalPath = localPath;
        mRemotePath = remotePath;
        mId = id;
        //1-下载 0-上传
        if (mType == TYPE_UPLOAD) {
            mUploadCb = null;
        } else {
            mDownloadCb = null;
        }
    }

    public DownUploadTask(int type, int isAutoBackup, String localPath, String remotePath, String id, GsDownLoadCallbak callbak) {
        this(null, type, isAutoBackup, localPath, remotePath, id, callbak);
    }

    /**
     * Stores callbak as mDownloadCb whatever type is passed, so an upload built this way has no
     * mUploadCb.
     */
    public DownUploadTask(String fileName, int type, int isAutoBackup, String localPath, String remotePath, String id, GsDownLoadCallbak callbak) {
        mFileName = fileName;
        mType = type;
        mIsautobackup = isAutoBackup;
        mLocalPath = localPath;
        mRemotePath = remotePath;
        mId = id;
        mDownloadCb = callbak;
    }

    public DownUploadTask(int type, int isAutoBackup, String localPath, String remotePath, String id, GsCallBack back) {
        this(null, type, isAutoBackup, localPath, remotePath, id, back);
    }

    /**
     * Stores back as mUploadCb, so mDownloadCb stays null.
     */
    public DownUploadTask(String fileName, int type, int isAutoBackup, String localPath, String remotePath, String id, GsCallBack back) {
        GsLog.d("setName");
        mFileName = fileName;
        mType = type;
        mIsautobackup = isAutoBackup;
        mLocalPath = localPath;
        mRemotePath = remotePath;
        mId = id;
        mUploadCb = back;
    }

    public void setFileType(int fileType) {
        mFileType = fileType;
    }

    public int getFileType() {
        return mFileType;
    }

    public void setThreadPriority(int priority) {
        mThreadPriority = priority;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setmFuture(Future<?> future) {
        this.mFuture = future;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares its callbacks and mFuture with this
     * task. Implementing Cloneable lets the call succeed.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Future<?> getmFuture() {
        return mFuture;
    }

    /**
     * Setting STATE_PAUSED here is what run and doTask test for. updateDbOnTaskFinish still
     * records a paused result as STATE_FAIL.
     */
    public void setmState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public int getmType() {
        return mType;
    }

    public int getmIsautobackup() {
        return mIsautobackup;
    }

    public String getmLocalPath() {
        return mLocalPath;
    }


    public String getmId() {
        return mId;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    /**
     * 这个方法是task结束downUpload table的数据的状态
     *
     */
    protected void updateDbOnTaskFinish(TaskResult taskResult) {
        // A null result writes nothing.
        if (taskResult == null) {
            Log.d(TAG, "updateDbOnTaskFinish: TaskResult is null");
            return;
        }
        // Rows are matched by uuid for downloads and by local path for uploads, always with
        // Isdownload equal to the task type. Only the first match is changed, so duplicate rows
        // keep their old state.
        TransManageDao transManageDao = EntityManager.getInstance().getTransManageDao();
        //成功!
        if (taskResult.result == RESULT_SUCCESS) {
            List<TransManage> list = null;
            if (mType == TYPE_DOWNLOAD) {
                list = transManageDao.queryBuilder().where(TransManageDao.Properties.Uuid.eq(mId)).where(TransManageDao.Properties.Isdownload.eq(TYPE_DOWNLOAD)).list();
            } else {
                list = transManageDao.queryBuilder().where(TransManageDao.Properties.Lpath.eq(mLocalPath)).where(TransManageDao.Properties.Isdownload.eq(TYPE_UPLOAD)).list();
            }
            // A missing row is not an error; the update is simply skipped.
            if (list != null && list.size() > 0) {
                GsLog.d("updateDbOnTaskFinish TransManage 数据库中已有记录进行状态更新");
                TransManage transManage = list.get(0);
                transManage.setState(STATE_FINISH);
                if (mType == TYPE_UPLOAD) {
                    Log.d(TAG, "updateDbOnTaskFinish: transManage.setUuid " + taskResult.extraInfo);
                    // extraInfo holds the file id returned by the put call, and it becomes the
                    // row's uuid.
                    transManage.setUuid(taskResult.extraInfo);
                }
                transManageDao.update(transManage);
            }
            // Downloads also mark the RecentFile entry with the same uuid as finished; uploads
            // leave RecentFile alone.
            if (mType == TYPE_DOWNLOAD) {
                RecentFileDao recentFileDao = EntityManager.getInstance().getRecentFileDao();
                List<RecentFile> recentNewList = recentFileDao.queryBuilder().where(RecentFileDao.Properties.Uuid.eq(mId)).list();
                if (recentNewList != null && recentNewList.size() > 0) {
                    GsLog.d("updateDbOnTaskFinish RecentFile 数据库中已有记录进行状态更新");
                    RecentFile recentFile = recentNewList.get(0);
                    recentFile.setState(STATE_FINISH);
                    recentFileDao.update(recentFile);
                }
            }
        } else {
            //失败!
            List<TransManage> list = null;
            // Every non-success code reaches this branch, including RESULT_PAUSED and raw download
            // codes such as -2, so the row becomes STATE_FAIL.
            if (mType == TYPE_DOWNLOAD) {
                list = transManageDao.queryBuilder().where(TransManageDao.Properties.Uuid.eq(mId)).where(TransManageDao.Properties.Isdownload.eq(TYPE_DOWNLOAD)).list();
            } else {
                list = transManageDao.queryBuilder().where(TransManageDao.Properties.Lpath.eq(mLocalPath)).where(TransManageDao.Properties.Isdownload.eq(TYPE_UPLOAD)).list();
            }
            if (list != null && list.size() > 0) {
                TransManage transManage = list.get(0);
                transManage.setState(STATE_FAIL);
                transManageDao.update(transManage);
            }
        }
    }

    @Override
    public void run() {
        Log.d(TAG, "run: start mState" + mState);
        //Executor Cancel 操作
        if (mState == STATE_PAUSED) {
            // Checking the pause first means a task paused while queued reports RESULT_PAUSED
            // through onResult without touching the network or the thread priority.
            TaskResult taskResult = new TaskResult();
            taskResult.result = RESULT_PAUSED;
            onResult(taskResult);
            return;
        }
        //验证网络连接
        if (!App.getInstance().getConnect()) {
            // With no connection the task fails at once, but onResult still runs, so the DB row
            // becomes STATE_FAIL and listeners hear about the failure.
            TaskResult taskResult = new TaskResult();
            taskResult.result = RESULT_FAIL;
            onResult(taskResult);
            return;
        }
        //线程的优先级
        Process.setThreadPriority(mThreadPriority);
        //设置mState状态
        setmState(STATE_RUNNING);
        Log.d(TAG, "run: " + mId + " STATE_RUNNING");
        SdLogUtils.d(TAG, "run: " + mId + " STATE_RUNNING");
        // The manager gets the same path and uuid pair that onResult later passes to it.
        GsDownUploadManager.getInstance().onStart(mLocalPath, mId);
        //通知下载开始
        if (mType == TYPE_DOWNLOAD && mDownloadCb != null) {
            // The start notice is posted to the main handler, so it runs later on that handler's
            // thread, not inline.
            GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mDownloadCb.onStartDownLoad();
                }
            });
        }
        //结果TaskResult中result对应task中定义的结果常量
        TaskResult result = doTask();
        //区分大的task pause出来
        int resultCode = result.result;
        // A failure seen after a pause was requested counts as a pause here. This remapped code
        // drives only the stat event and the logs; onResult below receives result as doTask
        // returned it.
        if (resultCode == RESULT_FAIL && mState == STATE_PAUSED) {
            resultCode = RESULT_PAUSED;
        }
        if (resultCode == RESULT_FAIL) {
            // Sends a tran_error custom event through StatService for each failure that was not a
            // pause.
            StatService.trackCustomKVEvent(App.getInstance(), "tran_error", null);
        }
        SdLogUtils.d(TAG, "run: downUploadTask result " + resultCode);
        Log.d(TAG, "run: downUploadTask result " + resultCode);
        //结果处理!（queue 以及数据库处理）
        onResult(result);
    }

    //这是dwonUpload task的task网络适配
    protected TaskResult doTask() {
        // The connection is checked again here; when it is down the result is RESULT_FAIL with no
        // extraInfo.
        Log.d(TAG, "doTask: ");
        if (!App.getInstance().getConnect()) {
            TaskResult taskResult = new TaskResult();
            taskResult.result = RESULT_FAIL;
            return taskResult;
        }
        Log.d(TAG, "task start: ");
        // Stays RESULT_FAIL unless an upload succeeds or a download call returns a code.
        int socketRet = RESULT_FAIL;
        String fileId = null;
        TaskResult taskResult = new TaskResult();

        //TYPE_UPLOAD
        if (mType == TYPE_UPLOAD) {
            // mIsautobackup 1 picks getUpLoadGpf(0) with gsPutFileIdRetId, and any other value
            // picks getUpLoadGpf(7) with gsPutFileIdRetId2. A handle of -1 skips the socket call
            // and leaves fileId null.
            if (mIsautobackup == 1) {
                int uploadGpf = GPFManager.getUpLoadGpf(0);
                if (uploadGpf != -1) {
                    Log.d("UpdownloadTag", "doTask: before gsPutFileIdRetId");
                    fileId = GsSocketManager.getInstance().gsPutFileIdRetId(uploadGpf, mLocalPath, mId, mRemotePath);
                    Log.d("UpdownloadTag", "doTask: after gsPutFileIdRetId");
                }
                Log.d(TAG, "res-fileId-uploadtask:" + fileId);
                // Success means a non-empty id with no '[', because error replies carry a code in
                // brackets. For photos, local thumbnails are generated from the original under the
                // new id before success is set.
                if (StringUtils.isNotEmpty(fileId) && fileId.indexOf("[") == -1) {
                    if (FileUtils.isPhoto(mFileName)) {
                        //根据当前图片采样生成所有缩略图并保存
                        ImageUtils.createAndSaveAllTuhmbForOriginImage(fileId, mLocalPath, mFileName);
                    }
                    socketRet = RESULT_SUCCESS;
                    taskResult.extraInfo = fileId;
                } else {
                    // Parses the bracketed code: fileId "[-2]" gives errorCodeStr "-2" and
                    // errorCode -2. A non-numeric code, or a null or empty fileId, leaves
                    // errorCode 0.
                    String errorCodeStr = "";
                    int errorCode = 0;
                    if (StringUtils.isNotEmpty(fileId)) {
                        if (fileId.indexOf("[") != -1) {
                            errorCodeStr = fileId.substring(fileId.indexOf("[") + 1, fileId.indexOf("]"));
                            if (!TextUtils.isEmpty(errorCodeStr)) {
                                try {
                                    errorCode = Integer.parseInt(errorCodeStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    errorCode = 0;
                                }
                            }
                        }
                    }
                    Log.d(TAG, "doTask: errorCode " + errorCode);
                    // Only codes -3 to -1 trigger reConn, so -2 reconnects while 5 or 0 does not,
                    // and a paused task never reconnects. socketRet stays RESULT_FAIL either way.
                    if (mState != STATE_PAUSED && (errorCode >= -3 && errorCode < 0)) {
                        reConn();
                    }
                }
            } else {
                // Same checks as the branch above, with the other handle and put call; its logs
                // also go to SdLogUtils.
                int uploadGpf = GPFManager.getUpLoadGpf(7);
                if (uploadGpf != -1) {
                    fileId = GsSocketManager.getInstance().gsPutFileIdRetId2(uploadGpf, mLocalPath, mId, mRemotePath);
                }
                Log.d(TAG, "res-fileId2-downtask:" + fileId);
                SdLogUtils.d(TAG, "res-fileId2-downtask:" + fileId);
                if (StringUtils.isNotEmpty(fileId) && fileId.indexOf("[") == -1) {
                    if (FileUtils.isPhoto(mFileName)) {
                        ImageUtils.createAndSaveAllTuhmbForOriginImage(fileId, mLocalPath, mFileName);
                    }
                    socketRet = RESULT_SUCCESS;
                    taskResult.extraInfo = fileId;
                } else {
                    String errorCodeStr = "";
                    int errorCode = 0;
                    if (StringUtils.isNotEmpty(fileId)) {
                        if (fileId.indexOf("[") != -1) {
                            errorCodeStr = fileId.substring(fileId.indexOf("[") + 1, fileId.indexOf("]"));
                            if (!TextUtils.isEmpty(errorCodeStr)) {
                                try {
                                    errorCode = Integer.parseInt(errorCodeStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    errorCode = 0;
                                }
                            }
                        }
                    }
                    Log.d(TAG, "doTask: errorCode " + errorCode);
                    SdLogUtils.d(TAG, "doTask: errorCode " + errorCode);
                    if (mState != STATE_PAUSED && (errorCode >= -3 && errorCode < 0)) {
                        reConn();
                    }
                }
            }
        } else {
            //TYPE_DOWNLOAD
            Log.d(TAG, "down-start");
            // Downloads return an int code instead of an id. mIsautobackup 1 uses getUpLoadGpf(8)
            // with gsGetFileId; otherwise getUpLoadGpf(1) with gsGetFileId2 is used.
            if (mIsautobackup == 1) {
                int downloadGpf = GPFManager.getUpLoadGpf(8);
                Log.d(TAG, "getUpLoadGpf GPF_DOWNLOAD_EMERGENCY:" + downloadGpf);
                Log.d(TAG, "mId " + mId + ",mLocalPath " + mLocalPath);
                if (downloadGpf != -1) {
                    socketRet = GsSocketManager.getInstance().gsGetFileId(downloadGpf, mId, mLocalPath);
                    // Codes -3 to -1 reconnect unless the task is paused. The raw code becomes the
                    // task result whatever it is, so only 0 counts as success later.
                    if (socketRet < -3 || socketRet >= 0) {
                        //无操作
                    } else {
                        if (mState != STATE_PAUSED) {
                            reConn();
                        }
                    }
                }
            } else {
                int downloadGpf = GPFManager.getUpLoadGpf(1);
                Log.d(TAG, "down-upLoadGpf:" + downloadGpf);
                if (downloadGpf != -1) {
                    socketRet = GsSocketManager.getInstance().gsGetFileId2(downloadGpf, mId, mLocalPath);
                    if (socketRet < -3 || socketRet >= 0) {
                        //无操作
                    } else {
                        if (mState != STATE_PAUSED) {
                            //reconnect
                            reConn();
                        }
                    }
                }
            }
            Log.d(TAG, "down-end");
        }
        // For downloads this is the socket return code; for uploads it is RESULT_SUCCESS or
        // RESULT_FAIL.
        taskResult.result = socketRet;
        return taskResult;
    }

    /**
     * Acts only while App reports a connection. The flag is cleared and peer mode set to -1 before
     * GsUtil.reConnOnError, so later calls do nothing until something sets the connection flag
     * again.
     */
    private void reConn() {
        if (App.getInstance().getConnect()) {
            App.getInstance().setConnect(false);
            App.getInstance().setConnectPeerMode(-1);
            GsUtil.reConnOnError();
            Log.d(TAG, "onResult: reconnect ");
        }
    }

    /**
     * The DB row is updated first, then GsDownUploadManager is told, then the callback is posted.
     * A listener reading TransManage therefore sees the final state.
     */
    protected void onResult(final TaskResult tr) {
        updateDbOnTaskFinish(tr);
        GsDownUploadManager.getInstance().onResult(tr.result, mLocalPath, mId);
        if (mType == TYPE_DOWNLOAD) {
            if (mDownloadCb != null) {
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadCb.onResult(new GsSimpleResponse(tr.result));
                    }
                });
            }
        } else if (mType == TYPE_UPLOAD) {
            if (mUploadCb != null) {
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Upload listeners also receive extraInfo, which holds the new file id on
                        // success.
                        mUploadCb.onResult(new GsSimpleResponse(tr.result, tr.extraInfo));
                    }
                });
            }
        }
    }

    //delete cancel 的TransManage 数据库的表
    public void deleteDbOnTaskCancel() {
        // Removes only the first TransManage row that updateDbOnTaskFinish would match: by uuid
        // for downloads, by local path for uploads.
        TransManageDao transManageDao = EntityManager.getInstance().getTransManageDao();
        List<TransManage> list = null;
        if (mType == TYPE_DOWNLOAD) {
            list = transManageDao.queryBuilder().where(TransManageDao.Properties.Uuid.eq(mId)).where(TransManageDao.Properties.Isdownload.eq(TYPE_DOWNLOAD)).list();
        } else {
            //1-下载 0-上传
            list = transManageDao.queryBuilder().where(TransManageDao.Properties.Lpath.eq(mLocalPath)).where(TransManageDao.Properties.Isdownload.eq(TYPE_UPLOAD)).list();
        }
        if (list != null && list.size() > 0) {
            GsLog.d("deleteDbOnTaskCancel id " + mId + ",mLocalPath " + mLocalPath);
            transManageDao.delete(list.get(0));
        }
    }

}
