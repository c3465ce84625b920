/*
 * Single-entity counterpart of DeleteRemoteFileCallBack: a boxed Boolean flag plus one file
 * entity.
 */
package com.welvario.com.controler.CallBack;

import com.welvario.com.model.GsFileModule;

/**
 * 删除成功后的操作
 */
public interface DeleteRemoteFileOneCallBack {
    void onDeleteRemoteFile(Boolean isDelete, GsFileModule.FileEntity checkedFiles);
}
