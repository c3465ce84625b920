package com.ipeer.imageselect.data;

/**
 * Results can arrive later, on another thread, as LocalDataSource delivers them.
 */
public interface DataSource {
    /** Loads the images and hands them to the listener. */
    void provideMediaItems(OnImagesLoadedListener loadedListener);
}
