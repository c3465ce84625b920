/*
 * Callback that hands a loaded list of image items to its listener.
 */
package com.welvario.com.ui.photo.backup;

import com.ipeer.imageselect.bean.ImageItem;

import java.util.List;

public interface PhotoDataCallBack {
    void onPhotoDatCallBack(List<ImageItem> images);
}
