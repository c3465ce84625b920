/*
 * Null-safe string emptiness checks in which null and "" both count as empty.
 */
package com.welvario.com.utils.image;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
