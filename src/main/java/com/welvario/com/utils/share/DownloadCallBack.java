/*
 * Callback that receives a download status code and the file entity involved.
 */
package com.welvario.com.utils.share;

import com.welvario.com.model.GsFileModule;

public interface DownloadCallBack {

    void onDownloadCallBack(int errNo, GsFileModule.FileEntity fileEntity);
}
