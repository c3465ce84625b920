/*
 * Builds the image loader's disk cache path under external storage, once when the class loads, and
 * creates those folders at the same time.
 */
package com.welvario.com.utils;

import android.os.Environment;

import java.io.File;

public class zPathUtil {

    /** Disk cache of the image loader: /sdcard/welvaRio/cache/img/ */
    public static final String CACHE_IMG = Environment.getExternalStorageDirectory().getPath()
            + File.separator + GsFile.DIR_NAME + File.separator + GsFile.CACHE_NAME
            + File.separator + "img" + File.separator;

    static {
        // The result of mkdirs is not checked, so a folder that already exists changes nothing
        // here.
        new File(CACHE_IMG).mkdirs();
    }
}
