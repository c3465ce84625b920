package com.welvario.com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps to display strings. Methods taking seconds (the device's LastModifyTime) say so;
 * the others take milliseconds.
 */
public class LongToDate {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat is made per call because one instance must not be shared across
        // threads. Locale.US keeps the digits ASCII in any device language. The time zone is the
        // device default.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** Device time in seconds, e.g. "2017-07-14 10:40". */
    public static String longToDate(long seconds) {
        // For example, 1500000000 s becomes 1500000000000 ms.
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /** Milliseconds, e.g. "2017-07-14 10:40:00". */
    public static String longToDateStandord(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** Milliseconds, e.g. "2017-07-14". */
    public static String longToDateYMD(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** Milliseconds, e.g. "2017/07/14". */
    public static String dateTymd(long millis) {
        return format("yyyy/MM/dd", millis);
    }

    /**
     * Day in milliseconds as "yyyy.MM.dd"; photo lists group by this string and sort it
     * descending, so it must sort in date order.
     */
    public static String getLongPointDate(long millis) {
        // Zero padding makes string order match date order: "2017.07.04" sorts before
        // "2017.07.14".
        return format("yyyy.MM.dd", millis);
    }

    /** Device time in seconds (times a thousand to ms), e.g. "2017.07.14 10:40". */
    public static String getLongPointDateThousand(long seconds) {
        return format("yyyy.MM.dd HH:mm", seconds * 1000L);
    }
}
