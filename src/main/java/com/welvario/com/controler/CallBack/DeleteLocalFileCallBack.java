/*
 * Callback that reports a boxed Boolean flag, which may be null, and an error message.
 */
package com.welvario.com.controler.CallBack;

/**
 * 本地范围删除文件回调
 */
public interface DeleteLocalFileCallBack {
    void onDeleteLocal(Boolean isDelete, String errorMsg);
}
