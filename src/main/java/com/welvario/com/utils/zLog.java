/*
 * Error logging that writes the text "null" when the message is null.
 */
package com.welvario.com.utils;

import android.util.Log;

public class zLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
