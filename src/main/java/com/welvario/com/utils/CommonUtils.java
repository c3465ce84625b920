package com.welvario.com.utils;

public class CommonUtils {

    /**
     * Same text as FileUtils.formatSize, e.g. 1536 gives "1.5KB".
     */
    public static String simpleFormetFileSize(long size) {
        // Delegates, so both helpers always produce identical size text.
        return FileUtils.formatSize(size);
    }
}
