package com.welvario.com.controler.CallBack;

import com.welvario.com.model.GsFileModule;

/**
 * 文件下载进度
 */
public interface DownLoadFileCallBack {
    /**
     * @param state 0 - 3
     *              0 : 下载完成。根据fileEntity 中的本地路径，判断是否有文件
     *              1 ：开始下载
     *              2:下载中
     *              3：下载失败
     */
    void onDownLoadCallBack(int state, GsFileModule.FileEntity fileEntity);
}
