/*
 * Loads, on a GsThreadPool thread, the JPEG images listed in the external MediaStore images table,
 * keeps only those that look like camera photos still waiting for auto-backup, and passes them to
 * the callback. An item is kept only if its path is non-null, contains a camera folder segment,
 * exists, is not marked as auto-backed-up by FileUtils and has a positive size. The callback runs
 * on the pool thread, including after an exception, with whatever items were collected, so callers
 * must switch to the UI thread themselves.
 */
package com.welvario.com.ui.photo.backup;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDataProvider {
    private static final String TAG = "MyDataProvider";

    public static void getLocalPhotoList(final Context mContext,final  PhotoDataCallBack photoDataCallBack){

        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ImageItem> imageItems = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // A null projection returns every column and a null sort order leaves ordering
                    // to the provider; the selection argument restricts rows to image/jpeg.
                    cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.ImageColumns.MIME_TYPE + "=?",
                            new String[]{"image/jpeg"}, null);

                    while (cursor.moveToNext()) {
                        //获取图片的路径
                        String path = cursor
                                .getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));

                        //获取图片名称
                        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        cursor.getString(cursor.getColumnIndex("date_added"));
                        ImageItem imageItem = new ImageItem();
                        imageItem.name = FileUtils.filenameFilter(name);
                        imageItem.path = path;
                        // Checked after the fields are set but before the size lookup, so File is
                        // never built from a null path.
                        if (path == null) {
                            continue;
                        }
                        imageItem.size = new File(path).length();
                        // Keeps paths that contain either of the two folder segments, e.g.
                        // /storage/emulated/0/DCIM/Camera/IMG_1.jpg passes while
                        // /Pictures/Screenshots/a.jpg is skipped.
                        if (path.indexOf("/DCIM/Camera/") == -1 && path.indexOf("/相机/") == -1) {
                            continue;
                        }
                        Log.d(TAG, "autoBackupPhotos: path "+path);
                        if (TextUtils.isEmpty(imageItem.path)
                                || !FileUtils.isExists(imageItem.path)
                                || FileUtils.isFileAutoBackUped(imageItem.path, 0)) {
                            continue;
                        }
                        // File.length returns 0 for a missing or empty file, so such entries are
                        // dropped here.
                        if (imageItem.size <= 0)
                            continue;
                        imageItems.add(imageItem);
                    }

                    cursor.close();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) cursor.close();
                }
                // Also reached after a failed query, in which case the list may be empty or
                // partial.
                photoDataCallBack.onPhotoDatCallBack(imageItems);
            }
        });
    }

}
