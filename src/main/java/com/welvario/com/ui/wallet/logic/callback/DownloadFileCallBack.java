package com.welvario.com.ui.wallet.logic.callback;

import java.io.File;

/**
 * 文件下载结果：0 成功并带回文件，-1 失败（file 为 null）
 */
public interface DownloadFileCallBack {
    /**
     * Check resultCode before touching file, which is null on -1.
     */
    void onCallBack(int resultCode, File file);
}
