/*
 * Stores strings or bytes as one file per key under cacheDir/ACache. Each file is named by the
 * lowercase hex MD5 of its key, or by the key's hashCode if MD5 fails. A file holds an 8-byte
 * expiry time in ms, where 0 means none, followed by the raw value. write produces that layout,
 * and getAsBinary reads it back and deletes an expired file when it is read. get returns one
 * instance per directory path, and reads, writes and removals synchronize on that instance.
 */
package com.welvario.com.utils;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Small key/value cache kept as files in the app's cache directory, one file per key. Each file
 * starts with the time in ms after which the entry expires (0 = never), followed by the value.
 * Keys may be any string (folder paths, device ids); file names are the MD5 of the key.
 */
public class ACache {
    private static final String DIR_NAME = "ACache";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Instances are keyed by absolute directory path, so all callers of get share one object and
     * therefore one lock.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // The result of mkdirs is not checked here; write calls it again before every store.
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * saveTime is in seconds; 0 or less keeps the entry until it is removed.
     */
    public void put(String key, String value, int saveTime) {
        // A null value reaches write as null bytes, and write turns that into a removal.
        write(key, value == null ? null : value.getBytes(UTF8), saveTime);
    }

    public void put(String key, byte[] value) {
        write(key, value, 0);
    }

    /**
     * Returns null when the key is absent or expired.
     */
    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data, UTF8);
    }

    public synchronized byte[] getAsBinary(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // The first 8 bytes are the expiry deadline written by write.
            long deadline = in.readLong();
            // The value is the file length minus the 8-byte header; for example, a 13-byte file
            // holds 5 value bytes.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            in.close();
            in = null;
            // A deadline of 0 never expires; expired entries are only dropped when they are read.
            if (deadline > 0 && System.currentTimeMillis() > deadline) {
                file.delete();
                return null;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    private synchronized void write(String key, byte[] value, int saveTime) {
        // Storing null deletes the entry instead of writing an empty file.
        if (value == null) {
            remove(key);
            return;
        }
        // The directory is created again in case it has been removed since the constructor ran.
        mDir.mkdirs();
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(fileOf(key)));
            // For example, saveTime 60 stored at time T gives T + 60000. The 1000L keeps the
            // product in long, so a saveTime of 3,000,000 s does not overflow int.
            out.writeLong(saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    private File fileOf(String key) {
        try {
            // String.valueOf turns a null key into "null", so a null key is stored like that
            // string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return new File(mDir, sb.toString());
        } catch (Exception e) {
            // If MD5 is unavailable, the name falls back to the decimal hashCode, which different
            // keys can share.
            return new File(mDir, String.valueOf(String.valueOf(key).hashCode()));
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
