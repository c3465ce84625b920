/*
 * Checks runtime permissions and builds a JSON string that describes the device. getDeviceInfo
 * stores the Wi-Fi MAC address under "mac". It picks "device_id" from the telephony id, then the
 * MAC, then ANDROID_ID. If any step throws, it returns null.
 */
package com.welvario.com.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class UmengUtil {
    @SuppressLint("NewApi")
    public static boolean checkPermission(Context context, String permission) {
        // From API 23 the context's own check is used; older versions ask PackageManager about
        // this app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            PackageManager pm = context.getPackageManager();
            return (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            // The telephony id is read only when READ_PHONE_STATE is granted; otherwise device_id
            // stays null and the fallbacks below decide.
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            // For example, a denied permission and an empty MAC leave device_id empty, so
            // ANDROID_ID is stored.
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
