/*
 * Same shape as DeleteTxtCallBack: one integer code is passed back per call.
 */
package com.welvario.com.controler.CallBack;

public interface DeleteVoiceCallBack {
    void onCallBack(int code);
}
