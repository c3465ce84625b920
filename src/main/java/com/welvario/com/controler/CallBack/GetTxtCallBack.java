package com.welvario.com.controler.CallBack;

/**
 * State 1 means the download at url succeeded.
 */
public interface GetTxtCallBack {
    /**
     * @param state ：0，失败 1，成功
     * @param url   : 下载的url
     */
    void onCallBack(int state, String url);
}
