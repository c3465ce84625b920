/*
 * Null-safe emptiness check that is true for null or a zero-length string.
 */
package com.welvario.com.utils;

public class zStringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
