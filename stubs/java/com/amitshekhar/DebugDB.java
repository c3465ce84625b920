// Plain stand-in for the debug-database browser library (not served here): no server is started,
// so the address line says so.
package com.amitshekhar;

import android.util.Log;

public class DebugDB {
    public static String getAddressLog() {
        String log = "Debug database server is not available in this build";
        Log.d("DebugDB", log);
        return log;
    }
}
