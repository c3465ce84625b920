/*
 * Receives a status query's result code together with its three-slot status array.
 */
package com.welvario.com.ui.folderencrypt.folderlogic.callback;

public interface OnQueryEncryptStatusCb {
    void onCallBack(int res, int[] statu);
}
