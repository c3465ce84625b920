/*
 * Single-method callback that hands an integer result code to its implementer.
 */
package com.welvario.com.controler.CallBack;

public interface CommonCallBack {
    void onCallBack(int code);
}
