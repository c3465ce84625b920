package dr.android.utils;

import android.util.Log;

/**
 * Debug log with a fixed default tag.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // A null message is logged as the word "null" rather than passed on.
        Log.d(tag, msg == null ? "null" : msg);
    }
}
