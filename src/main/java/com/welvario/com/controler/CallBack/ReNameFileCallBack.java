/*
 * Callback that reports a boxed Boolean flag along with the old and new names.
 */
package com.welvario.com.controler.CallBack;

/**
 * 重命名成功
 */
public interface ReNameFileCallBack {
    void onReNameCallBack(Boolean isReNameOk, String oldName, String newName);
}
