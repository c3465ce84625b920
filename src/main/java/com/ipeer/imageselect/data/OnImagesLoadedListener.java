package com.ipeer.imageselect.data;

import com.ipeer.imageselect.bean.ImageSet;

import java.util.List;

/**
 * A listener that updates views must post back to the UI thread itself.
 */
public interface OnImagesLoadedListener {
    /**
     * The list is never empty: its first set holds all images, newest first, then one set per
     * folder. May be called on a background thread.
     */
    void onImagesLoaded(List<ImageSet> imageSetList);
}
