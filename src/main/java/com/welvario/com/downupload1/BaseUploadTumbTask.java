/*
 * Defines the shared run sequence for a queued thumbnail transfer that runs on a pool thread.
 * run() first checks the app-wide connection flag. If it is down, it reports RESULT_FAIL through
 * onResult without calling doTask. Otherwise it applies mThreadPriority, pauses 200 ms, marks the
 * task STATE_RUNNING, calls the subclass's doTask and hands the TaskResult to the subclass's
 * onResult. The submitting scheduler reads and writes mState, the Future and the priority through
 * the setters, so those fields are shared between the scheduling thread and the worker thread.
 */
package com.welvario.com.downupload1;

import android.os.Process;
import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.utils.GsLog;

import java.util.concurrent.Future;

/**
 * Subclasses supply doTask, which performs the transfer and returns its outcome, and onResult,
 * which receives that outcome on the same worker thread that ran the task.
 */
public abstract class BaseUploadTumbTask implements Runnable, Cloneable {

    public static final int TYPE_UPLOAD = 0;
    public static final int TYPE_DOWNLOAD = 1;

    protected String mFileName;
    protected int mType;
    protected int mIsautobackup;//新增用于区分自动备用否
    protected String mLocalPath;
    protected String mRemotePath;
    protected String mId;

    public static final int FILE_TYPE_COMMON = 0;
    public static final int FILE_TYPE_THUMB = 2;
    private static final String TAG = "DownUploadTask";
    protected int mThumbType;
    protected GsCallBack mUploadCb;
    protected GsDownLoadCallbak mDownloadCb;

    public static int getTypeUpload() {
        return TYPE_UPLOAD;
    }

    public static int getTypeDownload() {
        return TYPE_DOWNLOAD;
    }

    protected int mFileType = FILE_TYPE_COMMON;

    public void setFileType(int fileType) {
        this.mFileType = fileType;
    }
    public int getFileType(){
        return this.mFileType;
    }

    /**
     * Starts at background priority; run() applies whatever value is set when it starts, so
     * setThreadPriority only takes effect if called before the task begins executing.
     */
    protected int mThreadPriority = Process.THREAD_PRIORITY_BACKGROUND;

    public void setThreadPriority(int priority) {
        this.mThreadPriority = priority;
    }

    protected int mProgress = 0;

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Handle returned when the task is submitted to a pool; it stays null until setmFuture is
     * called, and cancelling it is how a running task gets interrupted.
     */
    protected Future<?> mFuture;

    public BaseUploadTumbTask() {
    }

    /**
     * Builds a task with no callback: both callback fields already start as null, and the branch
     * only re-assigns the one matching the type.
     */
    public BaseUploadTumbTask(String mFileName, int type,int mIsautobackup, String mLocalPath, String mRemotePath, String mId) {
        this.mFileName = mFileName;
        this.mType = type;
        this.mIsautobackup=mIsautobackup;
        this.mLocalPath = mLocalPath;
        this.mRemotePath = mRemotePath;
        this.mId = mId;
        if (mType == TYPE_UPLOAD) {
            this.mUploadCb = null;
        } else {
            this.mDownloadCb = null;
        }
    }

    public BaseUploadTumbTask(String mFileName, int type,int mIsautobackup, String mLocalPath, String mRemotePath, String mId,
                         GsCallBack mUploadCb) {
        GsLog.d("setName");
        this.mFileName = mFileName;
        this.mType = type;
        this.mIsautobackup=mIsautobackup;
        this.mLocalPath = mLocalPath;
        this.mRemotePath = mRemotePath;
        this.mId = mId;
        this.mUploadCb = mUploadCb;
    }

    public BaseUploadTumbTask(String mFileName, int type,int mIsautobackup, String mLocalPath, String mRemotePath, String mId,
                         GsDownLoadCallbak mDownloadCb) {
        this.mFileName = mFileName;
        this.mType = type;
        this.mIsautobackup=mIsautobackup;
        this.mLocalPath = mLocalPath;
        this.mRemotePath = mRemotePath;
        this.mId = mId;
        this.mDownloadCb = mDownloadCb;
    }

    /**
     * These shorter variants delegate with a null file name, which setFileName can fill in later.
     */
    public BaseUploadTumbTask(int type, int mIsautobackup, String mLocalPath, String mRemotePath, String mId,
                         GsCallBack mUploadCb) {
        this(null, type, mIsautobackup, mLocalPath, mRemotePath, mId, mUploadCb);
    }

    public BaseUploadTumbTask(int type, int mIsautobackup, String mLocalPath, String mRemotePath, String mId,
                         GsDownLoadCallbak mDownloadCb) {
        this(null, type, mIsautobackup, mLocalPath, mRemotePath, mId, mDownloadCb);
    }

    public BaseUploadTumbTask(int type,int mIsautobackup, String mLocalPath, String mRemotePath, String mId) {
        this(null, type, mIsautobackup, mLocalPath, mRemotePath, mId);
    }

    /**
     * Holds one of the STATE_ constants; it starts at 0, which equals STATE_NORMAL.
     */
    protected int mState;

    protected int mRetryNum;
    public static final int RETRY_COUNT = 3;


    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_PAUSED = 2;


    public static final int STATE_NORMAL = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_FAIL = 5;


    public void setmFuture(Future<?> mFuture) {
        this.mFuture = mFuture;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same strings, callbacks and Future
     * reference; since the class implements Cloneable, the declared exception does not occur for
     * these instances.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Future<?> getmFuture() {
        return mFuture;
    }

    public void setmState(int mState) {
        this.mState = mState;
    }

    public int getState() {
        return this.mState;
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

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }
    @Override
    public void run() {
        Log.d(TAG, "run: start mState" + mState);
        // When offline the task ends here with RESULT_FAIL and never reaches STATE_RUNNING, but
        // onResult still runs, so the owner's bookkeeping sees the failure.
        if (!App.getInstance().getConnect() ) {
            TaskResult result1 = new TaskResult();
            result1.result = RESULT_FAIL;
            onResult(result1);
            return;
        }
        // The one-argument Process.setThreadPriority changes the calling pool thread itself, which
        // keeps this priority after the task ends.
        Process.setThreadPriority(mThreadPriority);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        setmState(STATE_RUNNING);
        TaskResult doTaskResult = doTask();
        int doTaskResult1 = doTaskResult.result;
        // A -1 result while the state is STATE_PAUSED, as pause sets before cancelling, is logged
        // as RESULT_PAUSED; onResult still receives the TaskResult exactly as doTask returned it.
        if (doTaskResult1 == -1 && mState == STATE_PAUSED) {
            doTaskResult1 = RESULT_PAUSED;
        }
        Log.d(TAG, "run: downUploadTask result " + doTaskResult1);
        onResult(doTaskResult);
    }

    /**
     * result holds a RESULT_ constant or a transfer-specific code and defaults to 0, equal to
     * RESULT_SUCCESS, when never assigned; extraInfo is optional text passed along to the caller's
     * callback.
     */
    public static class TaskResult {
        public int result;
        public String extraInfo;//结果额外信息
    }


    public abstract TaskResult doTask();

    public abstract void onResult(TaskResult taskResult);
}
