package com.welvario.com.ui.wallet.logic.callback;

/**
 * HTTP 请求结果：errcode 0 表示已收到应答（results 为空时为 null），-3 表示请求失败
 */
public interface HttpConmonCallBack {
    /**
     * Only errcode 0 carries results, and even then results may be null.
     */
    void callBack(int errcode, String results);
}
