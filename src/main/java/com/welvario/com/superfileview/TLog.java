/*
 * Static logging wrappers over android.util.Log that write only while DEBUG is true and silently
 * drop null or empty messages. One-argument methods log under the fixed tag superFileLog, and
 * two-argument methods use the caller's tag.
 */
package com.welvario.com.superfileview;

import android.text.TextUtils;
import android.util.Log;

/**
 * Application Log management
 */
public final class TLog {
    private static final String LOG_TAG = "superFileLog";

    /**
     * Private and never reassigned, so every call currently logs.
     */
    private static boolean DEBUG = true;

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private TLog() {

    }

    public static void e(String msg) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(msg)) {
                Log.e(LOG_TAG, "" + msg);
            }
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(msg)) {
                Log.i(LOG_TAG, msg);
            }
        }
    }

    /**
     * Skips the entry if either the tag or the message is null or empty.
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                Log.i(tag, msg);
            }

        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                Log.d(tag, msg);
            }

        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(msg)) {
                Log.d(LOG_TAG, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                Log.e(tag, msg);
            }
        }
    }

}
