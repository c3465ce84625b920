/*
 * Callback that returns an integer state together with a file path string.
 */
package com.welvario.com.controler.CallBack;

/**
 * 上传头像后返回
 */
public interface HeadIconCallBack {
    void onCallBack(int state, String filePath);
}
