/*
 * Builds a media-store query over the external files table, limited to the listed document MIME
 * types, and runs it on the shared pool thread. Each row whose file still exists becomes a
 * FileEntity, and rows come back newest first by modification date. The callback runs on that
 * worker thread, so UI code must switch threads itself.
 */
package com.welvario.com.utils.document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.welvario.com.controler.CallBack.CommonDataCallBack;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.model.GsFileModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the documents on the phone (pdf, txt, Word, Excel, PowerPoint) from the media store.
 */
public class DocumentUtils {
    private static final String TAG = "DocumentUtils";

    /**
     * Each entry fills one "?" placeholder in the selection built below. The placeholder count
     * follows this array's length, so adding a type needs no other change.
     */
    private static final String[] MIME_TYPES = {
            "application/pdf",
            "text/plain",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"};

    /**
     * Queries on a pool thread and answers there: code 0 with the documents (localPath, FileName,
     * FileSize, LastModifyTime in seconds), or -1 with null when the media store can't be read.
     * Files no longer on disk are left out.
     */
    public static void getDocumentListData(final Context context, final CommonDataCallBack callBack) {
        // The queued task holds only the application context, not an activity that might be passed
        // in.
        final Context appContext = context.getApplicationContext();
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE + " IN (");
                // For the eight types this yields eight placeholders, "?,?,?,?,?,?,?,?"; only the
                // first has no comma before it.
                for (int i = 0; i < MIME_TYPES.length; i++) {
                    selection.append(i == 0 ? "?" : ",?");
                }
                selection.append(")");
                Uri uri = MediaStore.Files.getContentUri("external");
                String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};
                Cursor cursor = null;
                List<GsFileModule.FileEntity> list = new ArrayList<>();
                try {
                    // The MIME strings go in as selection arguments rather than being pasted into
                    // the SQL text.
                    cursor = appContext.getContentResolver().query(uri, projection, selection.toString(),
                            MIME_TYPES, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                    // A null cursor means the provider could not be queried. The return still runs
                    // the finally block but skips the success callback.
                    if (cursor == null) {
                        callBack.onCallBack(-1, null);
                        return;
                    }
                    while (cursor.moveToNext()) {
                        // Columns are read by position, in projection order: 0 path, 1 display
                        // name, 2 size, 3 modification time.
                        String path = cursor.getString(0);
                        // The null check comes first because new File(null) would throw.
                        if (path == null || !new File(path).exists()) {
                            continue;
                        }
                        GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
                        entity.localPath = path;
                        String name = cursor.getString(1);
                        // Without a display name the last path segment is used, e.g.
                        // "/sdcard/Download/a.pdf" gives "a.pdf".
                        entity.FileName = name != null ? name : new File(path).getName();
                        entity.FileSize = cursor.getLong(2);
                        entity.LastModifyTime = cursor.getLong(3);
                        list.add(entity);
                    }
                } catch (Exception e) {
                    // A failure partway through discards the rows already collected. The caller
                    // gets -1 and null, never a partial list.
                    Log.e(TAG, "getDocumentListData: " + e);
                    callBack.onCallBack(-1, null);
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                callBack.onCallBack(0, list);
            }
        });
    }
}
