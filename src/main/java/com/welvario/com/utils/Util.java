package com.welvario.com.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.welvario.com.R;

import java.util.Locale;

public class Util {

    private static final long FAST_CLICK_INTERVAL = 800;
    /**
     * One timestamp is shared by every caller. A tap on one button within 800 ms of a tap on
     * another also counts as fast.
     */
    private static long sLastClickTime;

    /**
     * Icon for a file in lists, by type and extension: folders (type 0), images, videos, music,
     * contact backups; anything else gets the generic file icon.
     */
    public static int getFileIconId(String fileName, int fileType) {
        if (GsFile.isDir(fileType)) {
            return R.mipmap.folder_close;
        }
        if (FileUtils.isPhoto(fileName)) {
            return R.mipmap.icn_png;
        }
        if (FileUtils.isVideo(fileName)) {
            return R.mipmap.ic_default_video_bgsmall;
        }
        if (FileUtils.isMusic(fileName)) {
            return R.mipmap.default_music_btn;
        }
        if (FileUtils.isAddrBook(fileName)) {
            return R.mipmap.address_auto_icon;
        }
        return R.mipmap.ic_file_no_open;
    }

    /** Icon for the cloud folder lists (folders and files). */
    public static int getFileIconId1(String fileName, int fileType) {
        return getFileIconId(fileName, fileType);
    }

    /**
     * Icon for search, transfer and document lists, which hold files only: the type is ignored
     * and only the name decides.
     */
    public static int getFileIconIdSearch(String fileName, int fileType) {
        // Passing 1 skips the folder branch, so a name alone picks the icon.
        return getFileIconId(fileName, 1);
    }

    /** Two decimals, e.g. 12.345 gives "12.35". */
    public static String DoubleTwoDecimal(double value) {
        // Locale.US keeps "." as the decimal separator in every device language.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Calls the number (needs CALL_PHONE); without the permission the dialer opens with it.
     */
    public static void callNumber(Context context, String number) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        Uri uri = Uri.parse("tel:" + number.trim());
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // NEW_TASK lets the context be a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            Intent dial = new Intent(Intent.ACTION_DIAL, uri);
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dial);
        }
    }

    /**
     * File path behind a file://, content:// or documents URI; null when it can't be found.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Ids look like "primary:DCIM/a.jpg" or "image:42". split[0] is the volume or media
            // type, and split[1] is the relative path or row id.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume maps to a path. SD cards and other volumes give null.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Other media types are looked up in the whole files table.
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Raw ids carry the absolute path after the 4-character prefix, for example
                // "raw:/storage/emulated/0/Download/a.pdf".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // Any provider error, for example a missing DATA column, is caught and gives null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Decodes the image scaled down by a power of two so it is still at least reqWidth x
     * reqHeight; null if it can't be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // The sample is doubled only while halving again still covers both sizes. For 4000x3000
        // asking 1000x700: 2 gives 2000x1500, 4 gives 1000x750, 8 gives 500x375 and is too small,
        // so the sample is 4.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * True when called again within 800 ms of the last call, so a double tap acts once.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        // The time is stored only for accepted calls. With taps at 0, 500 and 1000 ms, the first
        // and third are accepted.
        sLastClickTime = now;
        return false;
    }
}
