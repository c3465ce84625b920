/*
 * Moves thumbnails and photo uploads on top of DownUploadTask's run cycle. A download fetches one
 * thumbnail through gsGetThunbNail, using the server file id and the thumbnail type. An upload
 * sends the whole file with gsPutFileIdRetId and builds local thumbnails for photos. onResult
 * updates the DB, reports to GsDownUploadManager and posts the listener as the base class does,
 * but it keys uploads by the returned file id. For image uploads it then holds the worker thread
 * until UpLoadThumbManager's thumbnail queue is empty.
 */
package com.welvario.com.downupload;

import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload1.UpLoadThumbManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.image.StringUtils;

public class ThumbTask extends DownUploadTask {
    private static final String TAG = ThumbTask.class.getSimpleName();
    /**
     * Server file id of the thumbnail to download. Only the first constructor sets it; the others
     * leave it null.
     */
    private String mFileId;

    public ThumbTask(String filename, int itemType, int type, int isAutoBackup,
                     String localPath, String remotePath, String id, String fileId,
                     GsDownLoadCallbak back) {
        super(filename, type, isAutoBackup, localPath, remotePath, id, back);
        // itemType becomes the thumbnail type sent to gsGetThunbNail.
        mThumbType = itemType;
        mFileId = fileId;
    }

    public ThumbTask(String filename, int type, int isAutoBackup,
                     String localPath, String remotePath, String id,
                     GsDownLoadCallbak back) {
        super(filename, type, isAutoBackup, localPath, remotePath, id, back);
    }

    public ThumbTask(String filename, int itemType, int type, int isAutoBackup,
                     String localPath, String remotePath, String id,
                     GsCallBack back) {
        super(filename, type, isAutoBackup, localPath, remotePath, id, back);
        mThumbType = itemType;
    }

    public ThumbTask(String filename, int type, int isAutoBackup,
                     String localPath, String remotePath, String id,
                     GsCallBack back) {
        super(filename, type, isAutoBackup, localPath, remotePath, id, back);
    }

    @Override
    protected TaskResult doTask() {
        TaskResult taskResult = new TaskResult();
        int socketRet = RESULT_FAIL;
        // Downloads use getUpLoadGpf(9), and with -1 the result stays RESULT_FAIL. Unlike the base
        // class, codes -3 to -1 call reConn even when the task is paused. Any other code is
        // returned as is.
        if (mType == TYPE_DOWNLOAD) {
            int thumGpf = GPFManager.getUpLoadGpf(9);
            if (thumGpf != -1) {
                socketRet = GsSocketManager.getInstance().gsGetThunbNail(thumGpf, mFileId, mThumbType, mLocalPath);
                if (socketRet < -3 || socketRet >= 0) {
                    //无操作
                } else {
                    reConn();
                }
            }
            Log.d(TAG, "mdoTask: gsGetThunbNail res:" + socketRet);
            taskResult.result = socketRet;
        } else {
            // Starts empty rather than null, so a handle of -1 still fails the isNotEmpty test,
            // with errorCode 0.
            String fileId = "";
            int uploadGpf = GPFManager.getUpLoadGpf(0);
            if (uploadGpf != -1) {
                Log.d("UpdownloadTag", "doTask: before gsPutFileIdRetId");
                fileId = GsSocketManager.getInstance().gsPutFileIdRetId(uploadGpf, mLocalPath, mId, mRemotePath);
                Log.d("UpdownloadTag", "doTask: after gsPutFileIdRetId");
            }
            Log.d(TAG, "res-fileId1-thumbtask:" + fileId);
            if (StringUtils.isNotEmpty(fileId) && fileId.indexOf("[") == -1) {
                if (FileUtils.isPhoto(mFileName)) {
                    //根据当前图片采样生成所有缩略图并保存
                    ImageUtils.createAndSaveAllTuhmbForOriginImage(fileId, mLocalPath, mFileName);
                }
                taskResult.result = RESULT_SUCCESS;
                taskResult.extraInfo = fileId;
            } else {
                // Unlike the base class, a failed upload also returns the raw reply, for example
                // "[-1]", in extraInfo. That string reaches the manager and the listener.
                taskResult.result = RESULT_FAIL;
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
                // A parsed code from -3 to -1 reconnects unless the task is paused, so "[-3]"
                // reconnects and "[-4]" does not.
                if (mState != STATE_PAUSED && (errorCode >= -3 && errorCode < 0)) {
                    reConn();
                }
                taskResult.extraInfo = fileId;
            }
        }
        return taskResult;
    }

    /**
     * This is its own copy because the base reConn is private; it keeps the same
     * clear-flag-then-reconnect order.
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
    protected void onResult(final TaskResult tr) {
        updateDbOnTaskFinish(tr);
        if (mType == TYPE_DOWNLOAD) {
            GsDownUploadManager.getInstance().onResult(tr.result, mLocalPath, mId);
            if (mDownloadCb != null) {
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadCb.onResult(new GsSimpleResponse(tr.result));
                    }
                });
            }
        } else if (mType == TYPE_UPLOAD) {
            // Uploads are reported to the manager with the file id from extraInfo rather than mId;
            // on failure that is the bracketed error reply.
            GsDownUploadManager.getInstance().onResult(tr.result, mLocalPath, tr.extraInfo);
            if (mUploadCb != null) {
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mUploadCb.onResult(new GsSimpleResponse(tr.result, tr.extraInfo));
                    }
                });
            }
            // For images, onResult blocks the thread that ran the task. It sleeps 800 ms at least
            // once, then keeps sleeping until UpLoadThumbManager reports no thumbnail tasks. If
            // that queue never empties, the thread never returns.
            if (FileUtil.isImage(mFileName)) {
                //等待缩略图上传队列清空
                do {
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (!UpLoadThumbManager.getInstance().isThumbTaskEmpty());
            }
        }
    }
}
