package com.welvario.com.controler.CallBack;

/**
 * 上传音频消息
 */
public interface UploadVoiceCallBack {
    /**
     * @param state 上传状态，0：失败 1：成功
     */
    void onCallBack(int state);
}
