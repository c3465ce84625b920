// Stands in for the video player library's debug logger (not served here).
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) {
        // Logs always; the library logs only after Debuger.enable().
        Log.i("GSYVideoPlayer", log);
    }
}
