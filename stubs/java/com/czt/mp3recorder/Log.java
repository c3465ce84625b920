// Stands in for the MP3 recorder library's logger (not served here); several app classes use it as
// their logger. Forwards to android.util.Log.
package com.czt.mp3recorder;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
