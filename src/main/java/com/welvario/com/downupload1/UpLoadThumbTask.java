/*
 * Performs one thumbnail upload for the queue manager in this package. doTask re-checks the
 * connection and obtains a handle from GPFManager. If the source image exists and is non-empty, it
 * passes size, type, id, name, path and handle to SearchLogic's upload call, whose return code
 * becomes the task result. onResult first updates the manager's maps on the worker thread and then
 * posts the caller's callback to the main handler.
 */
package com.welvario.com.downupload1;

import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.SdLogUtils;

import java.io.File;

public class UpLoadThumbTask extends BaseUploadTumbTask {
    public static final String TAG = UpLoadThumbTask.class.getSimpleName();

    /**
     * Key the manager stores this task under, the source path plus size suffix; mLocalPath is the
     * image file actually read.
     */
    private String mNewLocalPath;
    private int mThumbSize;

    public UpLoadThumbTask(String newLocalPath, String mFileName, int mThumbSize, int mThumbType, int type, int mIsautobackup, String mLocalPath, String mRemotePath, String mId, GsCallBack mUploadCb) {
        super(mFileName, type, mIsautobackup, mLocalPath, mRemotePath, mId, mUploadCb);
        this.mThumbType = mThumbType;
        this.mThumbSize = mThumbSize;
        mNewLocalPath = newLocalPath;
    }

    @Override
    public TaskResult doTask() {
        Log.d("DownUploadTask", "doTask: thumb");
        TaskResult result = new TaskResult();
        if (!App.getInstance().getConnect()) {
            result.result = RESULT_FAIL;
            return result;
        }
        Log.d("DownUploadTask", "doTask: thumb start");
        SdLogUtils.d(TAG, "task start");
        // The code treats -1 as no handle being available and skips the upload, reporting
        // RESULT_FAIL.
        int downloadGpf = GPFManager.getUpLoadGpf(10);
        if (downloadGpf == -1) {
            result.result = RESULT_FAIL;
        } else {
            File thumbPath = new File(mLocalPath);
            if (thumbPath.exists() && thumbPath.length() > 0) {
                Log.d("UpdownloadTag", "doTask: before UploadThumbImageTask");
                SdLogUtils.d(TAG,"localPath:"+mLocalPath);
                int ret = SearchLogic.getInstance().mUploadThumbImageTask1(mThumbSize, mThumbType, mId, mFileName, mLocalPath,downloadGpf);
                Log.d("UpdownloadTag", "doTask: after UploadThumbImageTask");
                result.result = ret;
                SdLogUtils.d(TAG,"result:"+result.result);
                // Codes from -3 to -1 are handled as connection errors: the connection is reset
                // before returning, and since the result is non-zero the manager records the task
                // as failed.
                if (ret < 0 && ret >= -3) {
                    reConn();
                    return result;
                } else {

                    return result;
                }
            } else {
                Log.d(TAG, "exception thumbfile");
            }
        }
        return result;
    }

    /**
     * Acts only while the connection flag is still set, so a failing upload that finds it already
     * cleared skips the reconnect call. Clearing the flag makes the scheduler poll and new tasks
     * fail early until it is set again.
     */
    private void reConn() {
        if (App.getInstance().getConnect()) {
            App.getInstance().setConnect(false);
            App.getInstance().setConnectPeerMode(-1);
            GsUtil.reConnOnError();
            Log.d(TAG, "onResult: reconnect ");
        }
    }

    @Override
    public void onResult(final TaskResult taskResult) {
        // Manager bookkeeping runs first on this pool thread, so by the time the posted callback
        // runs the key is out of the running map and a new request for it is accepted. doTask
        // never sets extraInfo, so the callback receives null for it.
        if (mType == TYPE_UPLOAD) {
            UpLoadThumbManager.getInstance().onResult(taskResult.result, mNewLocalPath, mId);
            if (mUploadCb != null) {
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mUploadCb.onResult(new GsSimpleResponse(taskResult.result, taskResult.extraInfo));
                    }
                });
            }
        }
    }

    public int getmThumbSize() {
        return mThumbSize;
    }

    public void setmThumbSize(int mThumbSize) {
        this.mThumbSize = mThumbSize;
    }

    public String getmNewLocalPath() {
        return mNewLocalPath;
    }

    public void setmNewLocalPath(String mNewLocalPath) {
        this.mNewLocalPath = mNewLocalPath;
    }
}
