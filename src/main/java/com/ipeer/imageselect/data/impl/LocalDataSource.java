/*
 * Reads image rows from the media store, newest first, keeps each row whose file still exists, and
 * groups the items into one set of all images plus one set per parent folder. provideMediaItems
 * runs this on a new thread, stores the all-images list in a static field and then calls the
 * listener on that same thread. ImagePreviewActivity reads the stored list, so it sees only the
 * result of a finished load.
 */
package com.ipeer.imageselect.data.impl;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.ipeer.imageselect.bean.ImageItem;
import com.ipeer.imageselect.bean.ImageSet;
import com.ipeer.imageselect.data.DataSource;
import com.ipeer.imageselect.data.OnImagesLoadedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Images of the phone's media store, newest first, as one set of all images followed by one set
 * per folder.
 */
public class LocalDataSource implements DataSource {
    private static final String TAG = "LocalDataSource";

    /** All images of the last load, in the order delivered; the preview pages through them. */
    private static volatile List<ImageItem> sLastAllImages = Collections.emptyList();

    private final Context mContext;

    public LocalDataSource(Context context) {
        // Keeps the application context, so the worker thread holds no activity; with a null
        // context each load gives only the empty all-images set.
        mContext = context == null ? null : context.getApplicationContext();
    }

    public static List<ImageItem> getLastAllImages() {
        return sLastAllImages;
    }

    /**
     * Queries on a new thread and calls the listener there. If the media store can't be read the
     * listener still gets one empty set.
     */
    @Override
    public void provideMediaItems(final OnImagesLoadedListener loadedListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImageSet> sets = loadImageSets();
                // Index 0 always exists, because loadImageSets adds the all-images set first, even
                // after a failed query.
                sLastAllImages = sets.get(0).imageItems;
                if (loadedListener != null) {
                    loadedListener.onImagesLoaded(sets);
                }
            }
        }, TAG).start();
    }

    private List<ImageSet> loadImageSets() {
        ImageSet all = new ImageSet();
        // Keyed by absolute folder path, so two folders with the same name stay apart; insertion
        // order puts first the folder of the newest image.
        Map<String, ImageSet> folders = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            if (mContext != null) {
                String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED};
                cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            }
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = path;
                item.name = cursor.getString(1) != null ? cursor.getString(1) : file.getName();
                // A stored size of 0 or less falls back to the file's length on disk.
                item.size = cursor.getLong(2) > 0 ? cursor.getLong(2) : file.length();
                item.time = cursor.getLong(3);
                all.imageItems.add(item);
                File parent = file.getParentFile();
                String folder = parent == null ? "" : parent.getAbsolutePath();
                ImageSet set = folders.get(folder);
                if (set == null) {
                    set = new ImageSet();
                    set.name = parent == null ? "" : parent.getName();
                    folders.put(folder, set);
                }
                set.imageItems.add(item);
            }
        } catch (Exception e) {
            // Items read before a failure are kept, and the method still returns what it has.
            Log.e(TAG, "loadImageSets: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<ImageSet> sets = new ArrayList<>();
        sets.add(all);
        sets.addAll(folders.values());
        return sets;
    }
}
