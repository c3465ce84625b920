/*
 * Callback that passes a single integer code back to its implementer.
 */
package com.welvario.com.controler.CallBack;

public interface DeleteTxtCallBack {
    void onCallBack(int code);
}
