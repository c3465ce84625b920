/*
 * Callback that carries an integer state and an integer progress value in each call.
 */
package com.welvario.com.controler.CallBack;

/**
 * 上传缩略图回调
 */
public interface UploadThumCallBack {
    void onCallBack(int state, int progress);
}
