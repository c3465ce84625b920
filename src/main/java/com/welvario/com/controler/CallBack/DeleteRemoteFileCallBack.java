/*
 * Callback that receives a boxed Boolean flag plus the list of file entities it concerns.
 */
package com.welvario.com.controler.CallBack;

import com.welvario.com.model.GsFileModule;

import java.util.List;

/**
 * 删除成功后的操作
 */
public interface DeleteRemoteFileCallBack {
    void onDeleteRemoteFile(Boolean isDelete, List<GsFileModule.FileEntity> checkedFiles);
}
