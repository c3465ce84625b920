/*
 * Helpers that open OpenFileActivity for a file entity, passed under the extra key "TYPE_FILE".
 * openFile and openUrl build the same intent. convertUrlToPdfAndOpen first shows a progress
 * dialog, then on a pool thread downloads the entity's remote path into external storage as a
 * timestamp-named .html file. It records that local path and name on the entity, then on the main
 * handler stops the dialog and starts the activity.
 */
package com.welvario.com.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.welvario.com.R;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.DownloadPdf;

import java.io.File;
import java.io.IOException;

public class OpenFileUtils {

    public static void openFile(Context context, GsFileModule.FileEntity entity){
        Intent intent = new Intent(context, OpenFileActivity.class);
        intent.putExtra("TYPE_FILE",entity);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, GsFileModule.FileEntity entity){
        Intent intent = new Intent(context, OpenFileActivity.class);
        intent.putExtra("TYPE_FILE",entity);
        context.startActivity(intent);
    }


    /**
     * 把网页转换为pdf
     */
    public static void convertUrlToPdfAndOpen(final Context context, final GsFileModule.FileEntity entity) {
        // With a null context, a null entity or no remote path, it returns without showing the
        // dialog or opening anything.
        if (context == null || entity == null || entity.remotePath == null) return;
        try {
            // A failure while creating the dialog is only logged, so the download and the activity
            // launch still go ahead.
            MyProgressDialog.getDialogInstance(context, context.getString(R.string.creating_pdf));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The name is the current millisecond count plus ".html", for example
                // 1234567890123.html. Calls made in different milliseconds therefore get different
                // names.
                String fileName = System.currentTimeMillis() + ".html";
                //下载到本地
                String storage = Environment.getExternalStorageDirectory().getPath();
                try {
                    DownloadPdf.downLoadByUrl(entity.remotePath, fileName, storage);
                    // localPath and FileName are set only if downLoadByUrl returns normally. After
                    // an IOException the entity keeps its earlier values, and the activity is
                    // still opened with it below.
                    entity.localPath = storage + File.separator + fileName;
                    entity.FileName = fileName;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //显示
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        Intent intent = new Intent(context, OpenFileActivity.class);
                        intent.putExtra("TYPE_FILE", entity);
                        context.startActivity(intent);
                    }
                });
            }
        });
    }
}
