package com.welvario.com.controler.CallBack;

/**
 * Called once when the voice download ends.
 */
public interface GetVoiceCallBack {
    /**
     * @param state 下载状态，0：失败 1：成功
     */
    void onCallBack(int state);
}
