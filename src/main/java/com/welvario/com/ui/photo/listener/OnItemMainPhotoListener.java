/*
 * Callbacks from the main photo list: item and group check changes, long presses that return a
 * boolean result, the upload-to-cloud tap, and a refresh request.
 */
package com.welvario.com.ui.photo.listener;

import android.view.View;

import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;

public interface OnItemMainPhotoListener {

    void onItemCheckedChanged(View holderView, int group, int position, GsFileModule.FileEntity fileEntity);

    void onItemGroupCheckedChanged(View holderView, int position, PhotoParent photoParentEntity);

    boolean onItemLongClick(View holderView, GsFileModule.FileEntity fileEntity);

    void onUploadCloudClick(View holderView);

    void onRefreshCallback();
}
