/*
 * Deprecated upload task for a single thumbnail. doTask waits 200 ms, then passes the thumbnail
 * size and type, uuid, file name and path to SearchLogic with getUpLoadGpf(10), and returns its
 * code unchanged.
 */
package com.welvario.com.downupload;

import android.util.Log;

import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsSimpleResponse;

@Deprecated
public class MUpLoadThumbTask extends DownUploadTask {
    private static final String TAG = MUpLoadThumbTask.class.getSimpleName();
    private int mThumbSize;

    public MUpLoadThumbTask() {
    }

    public MUpLoadThumbTask(String fileName, int thumbSize, int thumbType, int type, int isAutoBackup,
                            String localPath, String remotePath, String id, GsCallBack back) {
        super(fileName, type, isAutoBackup, localPath, remotePath, id, back);
        mThumbType = thumbType;
        // mThumbSize is set only by this constructor; the other one leaves it 0.
        this.mThumbSize = thumbSize;
    }

    public MUpLoadThumbTask(String fileName,int thumbType, int type, int isAutoBackup,
                            String localPath, String remotePath, String id, GsCallBack back) {
        super(fileName,type, isAutoBackup, localPath, remotePath, id, back);
        mThumbType = thumbType;
    }


    @Override
    public DownUploadTask.TaskResult doTask() {

        //上传缩略图前稍作等待
        try {
            // An interrupt only cuts the wait short; the upload still runs.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        TaskResult taskResult = new TaskResult();
        int res = SearchLogic.getInstance().mUploadThumbImageTask1(mThumbSize, mThumbType, mId,mFileName, mLocalPath, GPFManager.getUpLoadGpf(10));
        Log.d(TAG, "doTask 上传结果：" + res);
        taskResult.result = res;
        return taskResult;
    }

    @Override
    public void onResult(final DownUploadTask.TaskResult tr) {
        // Only upload tasks (mType 0) report anything, and the TransManage table is not touched.
        // The manager receives tr.extraInfo where the base class passes mId.
        if (mType == 0) {
            GsDownUploadManager.getInstance().onResult(tr.result, mLocalPath, tr.extraInfo);

            if (mUploadCb != null) {
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mUploadCb.onResult(new GsSimpleResponse(tr.result, tr.extraInfo));
                    }
                });
            }
        }
    }
}
