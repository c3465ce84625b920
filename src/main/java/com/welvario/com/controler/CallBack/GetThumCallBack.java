package com.welvario.com.controler.CallBack;

/**
 * 缩略图回调
 */
public interface GetThumCallBack {
    /**
     * @param state 0 下载失败，1下载成功
     * @param url   点击的图片
     */
    void onThumCallBack(int state, String url);
}
