/*
 * Reports whether the app may draw overlay windows, asking the system settings on API 23 and
 * later.
 */
package com.welvario.com.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    public static boolean checkFloatPermission(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d(TAG, "requestFloatWindowPermission: canDrawOverlays " + Settings.canDrawOverlays(context));
                if (Settings.canDrawOverlays(context)) {
                    return true;
                }
            } else {
                // Below API 23 there is no overlay settings check, so true is returned
                // unconditionally.
                return true;
            }
            return false;

    }
}
