// Plain stand-in for the analytics SDK (not served here): nothing is sent anywhere; start-up and
// events are written to the log so they can still be followed.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
    private static final String TAG = "StatService";

    /** Returns 0; throws MtaSDkException when no app key is given. */
    public static int startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (appKey == null || appKey.isEmpty()) {
            throw new MtaSDkException("no app key");
        }
        Log.d(TAG, "start " + appKey + " sdk " + sdkVersion);
        return 0;
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, "event " + eventId + (properties == null ? "" : " " + properties));
    }
}
