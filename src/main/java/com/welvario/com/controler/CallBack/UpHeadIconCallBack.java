/*
 * Callback that delivers a single integer state value to its implementer.
 */
package com.welvario.com.controler.CallBack;

/**
 * 上传头像成功了回调
 */
public interface UpHeadIconCallBack {
    void onCallBack(int state);
}
