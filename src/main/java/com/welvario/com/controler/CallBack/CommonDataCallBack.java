/*
 * Callback that delivers an integer code together with a list of file entities.
 */
package com.welvario.com.controler.CallBack;

import com.welvario.com.model.GsFileModule;

import java.util.List;

public interface CommonDataCallBack {
    void onCallBack(int code, List<GsFileModule.FileEntity> fileEntities);
}
