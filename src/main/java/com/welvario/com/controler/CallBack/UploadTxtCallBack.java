/*
 * Callback that delivers one integer state, whose values are documented on the method below.
 */
package com.welvario.com.controler.CallBack;

public interface UploadTxtCallBack {
    /**
     * @param state 0：上传成功，1：上传失败
     */
    void onCallBack(int state);
}
