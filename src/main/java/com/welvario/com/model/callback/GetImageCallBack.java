/*
 * Single-method callback that hands the caller a success flag together with a GsFileModule.
 */
package com.welvario.com.model.callback;

import com.welvario.com.model.GsFileModule;

public interface GetImageCallBack {

    void onResult(Boolean isSuccess, GsFileModule fileModule);
}
