/*
 * Static helpers for name checks, account checks and plain file I/O. One character class both
 * detects and strips forbidden name characters. Copying and moving build on writeFile, which takes
 * ownership of the input stream it is given, and on one buffered copy loop.
 */
package com.welvario.com.utils.image;

import android.text.TextUtils;

import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsSp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class FileUtil {

    /** Characters not allowed in names sent to the device. */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[\\\\/:*?\"<>|#%&'`^~]");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isSpecialChar(String str) {
        // find() hits on any single forbidden character anywhere, so "a#b" gives true; null gives
        // false.
        return str != null && SPECIAL_CHARS.matcher(str).find();
    }

    public static String filterSpecialChar(String str) {
        if (str == null) {
            return null;
        }
        // Strips every forbidden character and then trims, e.g. " my:file? " gives "myfile".
        return SPECIAL_CHARS.matcher(str).replaceAll("").trim();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /** True when the given account name is an e-mail address. */
    public static boolean isBindEmail(String account) {
        return isEmail(account);
    }

    /** True when the logged-in account is an e-mail address. */
    public static boolean isBindEmail() {
        return isEmail(GsSp.getInstance().getString("email"));
    }

    public static boolean isImage(String fileName) {
        return FileUtils.isPhoto(fileName);
    }

    /** The name without its extension, e.g. "a.b.jpg" gives "a.b". */
    public static String getFileNameOnly(String fileName) {
        return FileUtils.getNoExtFromFilename(fileName);
    }

    /** The folder part of a path, e.g. "/sdcard/x/a.jpg" gives "/sdcard/x". */
    public static String getFolderName(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        int slash = path.lastIndexOf(File.separator);
        // A path with no separator has no folder part and gives "". An empty or null path is
        // returned as it is.
        return slash == -1 ? "" : path.substring(0, slash);
    }

    public static boolean isFileExist(String path) {
        // isFile is false for folders, so a folder path counts as not existing.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** True when the file exists and is not empty (a broken download leaves an empty file). */
    public static boolean isFileExistContent(String path) {
        return isFileExist(path) && new File(path).length() > 0;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A missing file gives false without trying to delete. A folder that still has entries
        // can't be deleted and also gives false.
        return file.exists() && file.delete();
    }

    public static byte[] toByteArray(String path) throws IOException {
        // Reads the whole file into memory. A file that can't be opened throws to the caller.
        FileInputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            // Only the input stream holds a resource; the byte buffer needs no closing.
            in.close();
        }
    }

    /**
     * Writes the stream to the file (parent folders are created) and closes the stream.
     */
    public static boolean writeFile(String path, InputStream in) {
        if (TextUtils.isEmpty(path) || in == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // The mkdirs result is not checked. If the folders are still missing, opening the file
            // throws and false is returned.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Opening the stream truncates any file already at this path.
            out = new FileOutputStream(file);
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on every path, including failure, and close errors are
            // ignored. The input stream is consumed here, so callers must not reuse it.
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        try {
            // If the source can't be opened, the constructor throws and false is returned before
            // the destination is touched.
            return writeFile(destPath, new FileInputStream(srcPath));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Renames; across file systems copies and deletes the source. */
    public static boolean moveFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        // renameTo succeeds only within one file system. Otherwise the file is copied and the
        // source deleted, and false is returned if the source can't be deleted after the copy is
        // written.
        if (src.renameTo(dest)) {
            return true;
        }
        return copyFile(srcPath, destPath) && src.delete();
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        // Each read may fill only part of the 8192-byte buffer, so only len bytes are written per
        // round, until read returns -1 at the end of the stream.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
