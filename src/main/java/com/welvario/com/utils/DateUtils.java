package com.welvario.com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Day of the date as "yyyy-MM-dd". Photo lists group and sort by this string, so it has to be
     * the same for every time of one day and sort in date order.
     */
    public static String formatDateGoognas(Date date) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps
        // ASCII digits whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
