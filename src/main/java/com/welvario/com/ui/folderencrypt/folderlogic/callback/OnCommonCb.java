/*
 * Receives the integer result code of a folder-encryption operation.
 */
package com.welvario.com.ui.folderencrypt.folderlogic.callback;

public interface OnCommonCb {
    void onCallback(int res);
}
