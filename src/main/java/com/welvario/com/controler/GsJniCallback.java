/*
 * Relays native upload and download progress: each callback logs, posts a percentage event on the
 * default EventBus and updates the transfer manager through notifyUpdate, then returns the
 * manager's per-id callback result to the native side.
 */
package com.welvario.com.controler;

import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.EventBusEvent.GsProgressEvent;
import com.welvario.com.utils.GsLog;

import org.greenrobot.eventbus.EventBus;

public class GsJniCallback implements GsSocketManager.GsJniCallback {

    @Override
    public int onJniPutFileCallback(long fileSize, long compltedSize, String id) {
        GsLog.d("上传回调：id=" + id + ";;总大小" + fileSize + "；；已完成" + compltedSize);
        notifyUpdate(compltedSize, fileSize, id);
        return GsDownUploadManager.getInstance().gsPutFileCallbackId(fileSize, compltedSize, id);
    }

    @Override
    public int onJniGetFileCallback(long compltedSize, long fileSize, String id) {
        GsLog.d("下载回调：id=" + id + ";;总大小" + fileSize + "；；已完成" + compltedSize);
        notifyUpdate(compltedSize, fileSize, id);
        return GsDownUploadManager.getInstance().gsGetFileCallbackId(compltedSize, fileSize, id);
    }


    public static void notifyUpdate(long compltedSize, long fileSize, String fileKey) {
        // Float division then truncation: 512 of 2048 posts 25, 999 of 1000 posts 99.
        float progress = (float) compltedSize / fileSize;
        EventBus.getDefault().post(new GsProgressEvent((int) (100 * progress), compltedSize, fileKey));
        GsDownUploadManager.getInstance().updateProgress(compltedSize, fileSize, fileKey);
    }


}
