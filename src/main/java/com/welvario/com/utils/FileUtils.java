package com.welvario.com.utils;

import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.TransManageDao;
import com.welvario.com.greendaobean.TransManage;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.image.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * File-name, size and local-file helpers. Type checks go by the extension, ignoring case.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * The entries are lower-case, and lowerExt lower-cases the extension before each lookup.
     */
    private static final Set<String> PHOTO_EXTS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "bmp", "gif", "webp"));
    private static final Set<String> VIDEO_EXTS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "3gpp", "3gpp2", "3g2", "asf", "avi", "flv", "f4v", "m4v", "mkv", "mov",
            "mpeg", "mpg", "rm", "rmvb", "vob", "wmv", "ts"));
    private static final Set<String> MUSIC_EXTS = new HashSet<>(Arrays.asList(
            "mp3", "wav", "wma", "aac", "flac", "ape", "m4a", "amr", "awb", "ogg", "mid", "midi",
            "m3u", "mka", "ota", "rtttl", "rtx", "xmf", "pls", "ra"));
    /** Extension of the contact backups written by AutoBackUpService. */
    private static final String ADDR_BOOK_EXT = "aadr";

    /**
     * Records the opened file in the recent-files table (SearchLogic.saveReadHistory, on a pool
     * thread).
     */
    public static void addRecentFiles(GsFileModule.FileEntity fileEntity) {
        // Entities without an Id are not recorded.
        if (fileEntity == null || TextUtils.isEmpty(fileEntity.Id)) {
            return;
        }
        SearchLogic.getInstance().saveReadHistory(fileEntity, new CommonCallBack() {
            @Override
            public void onCallBack(int code) {
                // The result is only logged. Callers get no feedback.
                Log.d(TAG, "addRecentFiles " + fileEntity.FileName + " result " + code);
            }
        });
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // Children are deleted first because a folder can only be deleted when empty. listFiles is
        // null on an I/O error. The return value reflects only the top entry.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * File name with the characters the device refuses removed (see FileUtil.filterSpecialChar).
     */
    public static String filenameFilter(String name) {
        return FileUtil.filterSpecialChar(name);
    }

    /**
     * Size with at most two decimals and B/KB/MB/GB, e.g. 1536 gives "1.5KB".
     */
    public static String formatSize(long size) {
        // "##.##" drops trailing zeros, e.g. 1536 gives "1.5KB" and 1048576 gives "1MB".
        DecimalFormat format = new DecimalFormat("##.##");
        // Thresholds use integer division, so 1023 gives "1023B" and 1024 gives "1KB".
        if (size / 1024 < 1) {
            return size + "B";
        } else if (size / (1024 * 1024) < 1) {
            return format.format(size / 1024f) + "KB";
        } else if (size / (1024 * 1024 * 1024) < 1) {
            return format.format(size / (1024 * 1024f)) + "MB";
        } else {
            return format.format(size / (1024 * 1024 * 1024f)) + "GB";
        }
    }

    public static String getStringSize(long size) {
        return formatSize(size);
    }

    /**
     * Text after the last dot of the name part, case kept; null when there is none.
     */
    public static String getExtFromFilename(String filename) {
        String name = getFileName(filename);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // A trailing dot, as in "a.", counts as no extension. ".bashrc" gives "bashrc".
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1);
    }

    /**
     * The name without its extension; a name without a dot is returned whole.
     */
    public static String getNoExtFromFilename(String filename) {
        if (filename == null) {
            return null;
        }
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        // Dots in folder names and a leading dot are ignored, so "/a.b/c" and "/x/.rc" come back
        // unchanged.
        if (dot <= slash + 1) {
            return filename;
        }
        return filename.substring(0, dot);
    }

    /**
     * The part after the last '/', e.g. "/sdcard/x/a.jpg" gives "a.jpg".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no '/', -1 + 1 = 0, so a bare name comes back whole.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isAddrBook(String name) {
        return ADDR_BOOK_EXT.equals(lowerExt(name));
    }

    public static boolean isPhoto(String name) {
        return PHOTO_EXTS.contains(lowerExt(name));
    }

    public static boolean isVideo(String name) {
        return VIDEO_EXTS.contains(lowerExt(name));
    }

    public static boolean isMusic(String name) {
        return MUSIC_EXTS.contains(lowerExt(name));
    }

    private static String lowerExt(String name) {
        String ext = getExtFromFilename(name);
        // No extension maps to "", which matches none of the sets.
        return ext == null ? "" : ext.toLowerCase(Locale.US);
    }

    public static boolean isExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean makeDirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // Also true when the folder already existed, not only when it was just created.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * True when the transfer table holds a finished task (state 3) for this local path;
     * isdownload is 0 for uploads, 1 for downloads.
     */
    public static boolean isFileAutoBackUped(String localPath, int isdownload) {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }
        try {
            // The three where clauses combine with AND.
            List<TransManage> list = EntityManager.getInstance().getTransManageDao().queryBuilder()
                    .where(TransManageDao.Properties.Lpath.eq(localPath))
                    .where(TransManageDao.Properties.Isdownload.eq(isdownload))
                    .where(TransManageDao.Properties.State.eq(DownUploadTask.STATE_FINISH))
                    .list();
            return list != null && list.size() > 0;
        } catch (Exception e) {
            Log.e(TAG, "isFileAutoBackUped: " + e);
            return false;
        }
    }

    /**
     * True when a finished transfer (state 3, of the given direction) of a file with the same name
     * as the device path exists and its local copy is still on disk.
     */
    public static boolean isRemoteFileExits(String remotePath, int isdownload) {
        // Matching is by file name alone, ignoring the remote folder.
        String name = getFileName(remotePath);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            List<TransManage> list = EntityManager.getInstance().getTransManageDao().queryBuilder()
                    .where(TransManageDao.Properties.Isdownload.eq(isdownload))
                    .where(TransManageDao.Properties.State.eq(DownUploadTask.STATE_FINISH))
                    .list();
            if (list != null) {
                for (TransManage transManage : list) {
                    // A finished record whose local copy has since been deleted does not count.
                    if (name.equals(transManage.getFilename()) && isExists(transManage.getLpath())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isRemoteFileExits: " + e);
        }
        return false;
    }

    /**
     * Appends one time-stamped line to the log file of SdLogUtils.
     */
    public static synchronized void writeLogToFile(String tag, String msg) {
        // The method is synchronized, so concurrent callers in this process append whole lines
        // without interleaving.
        FileWriter writer = null;
        try {
            File file = new File(SdLogUtils.getLogPath());
            // true opens the file for appending instead of overwriting it.
            writer = new FileWriter(file, true);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "writeLogToFile: " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
