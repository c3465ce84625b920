// Stands in for the MP3 recorder library's set-up (not served here): whether the recorder logs what
// it does.
package com.czt.mp3recorder;

import android.content.Context;

public class Mp3RecorderUtil {
    static boolean sDebug;

    public static void init(Context context, boolean debug) {
        sDebug = debug;
    }
}
