package com.welvario.com.controler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsFileType;
import com.welvario.com.utils.GsFile;

import java.io.File;
import java.util.Locale;

/**
 * File-name helpers and opening of downloaded files in other apps.
 */
public class GsFileHelper {
    private static final String TAG = "GsFileHelper";

    /**
     * The last path segment, e.g. "/sdcard/a/b.jpg" gives "b.jpg"; null stays null.
     */
    public static String getFileNameFromLocalPath(String localPath) {
        if (localPath == null) {
            return null;
        }
        return localPath.substring(localPath.lastIndexOf('/') + 1);
    }

    /**
     * The suffix as written ("JPG" stays upper case), GsFileType.TYPE_DIRECTORY ("") for a folder
     * (fileType 0), and the whole name for a file without a suffix. Never null.
     */
    public static String getFileNameType(String fileName, int fileType) {
        if (fileType == 0 || fileName == null) {
            return GsFileType.TYPE_DIRECTORY;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(dot + 1);
    }

    /**
     * Opens a local file with whatever app handles its type (ACTION_VIEW, content URI).
     */
    public static void startActivity(String fileName, String localPath, Context context) {
        if (context == null || TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            Log.d(TAG, "startActivity: no file " + localPath);
            return;
        }
        Intent intent = viewIntent(context, TextUtils.isEmpty(fileName) ? localPath : fileName, localPath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        open(context, intent);
    }

    /**
     * "Open with another app" for a search or viewer entry: a chooser over the apps for the file's
     * type; without a local path the entry's download location is used.
     */
    public static void startActivitySearch(GsFileModule.FileEntity entity, String fileName, String localPath, Activity activity) {
        String path = localPath;
        if (TextUtils.isEmpty(path) && entity != null) {
            path = GsFile.getAllDataPath(entity);
        }
        if (activity == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            Log.d(TAG, "startActivitySearch: no file " + path);
            return;
        }
        Intent intent = viewIntent(activity, TextUtils.isEmpty(fileName) ? path : fileName, path);
        open(activity, Intent.createChooser(intent, fileName));
    }

    /**
     * The content Uri of a local file, served by the app's FileProvider (res/xml/file_paths), for
     * intents that hand the file to other apps: a file:// Uri there throws FileUriExposedException.
     */
    public static Uri getContentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.welvario.com.fileprovider", file);
    }

    private static Intent viewIntent(Context context, String fileName, String localPath) {
        String ext = getFileNameType(fileName, 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getContentUri(context, new File(localPath)), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static void open(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "no app opens " + intent.getData());
        }
    }
}
