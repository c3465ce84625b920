package com.welvario.com.controler.CallBack;

/**
 * 附件是否在本地的state
 */
public interface GetLocalFileStateCallBack {
    /**
     * @param state :
     *              0  文件不存在
     *              1 文件存在
     */
    void onLocalFileState(int state);
}
