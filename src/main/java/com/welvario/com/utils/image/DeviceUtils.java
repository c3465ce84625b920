package com.welvario.com.utils.image;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welvario.com.utils.GsSp;

import java.util.Locale;

public class DeviceUtils {

    /** GsSp key set once the user has got past the first-run guide (at the first login). */
    public static final String KEY_HAS_SHOW_GUIDE = "hasShowGuide";

    /**
     * Model name of this phone; the auto-backup folder on the device is named after it.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The account the app is logged in with. */
    public static String getUserAccount() {
        return GsSp.getInstance().getString("email");
    }

    /**
     * True for any Chinese locale, whatever the region (zh-CN and zh-TW alike). A null locale
     * gives false.
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /**
     * The flag is stored as the string "true", so readers must compare it as a string.
     */
    public static void setHasShowGuideActity() {
        GsSp.getInstance().putString(KEY_HAS_SHOW_GUIDE, "true");
    }

    /**
     * Firmware version for display: a bare number such as "123" becomes "V1.2.3"; a version that
     * already has dots gets only the "V"; empty stays empty.
     */
    public static String formatVersionNum(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        // One leading V or v is stripped, so "v123" gives "V1.2.3" and not "VV123".
        String v = version.trim();
        if (v.startsWith("V") || v.startsWith("v")) {
            v = v.substring(1);
        }
        if (v.matches("\\d+")) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < v.length(); i++) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(v.charAt(i));
            }
            v = sb.toString();
        }
        return "V" + v;
    }
}
