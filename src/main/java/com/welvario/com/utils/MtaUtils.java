/*
 * Sends login and connection error events to StatService as custom key-value events. Each event
 * carries the error code plus one combined string of the stored email, device model, SDK message
 * and a timestamp. The one-argument overloads pass "no sdk log" as the message.
 */
package com.welvario.com.utils;

import android.os.Build;

import com.welvario.com.app.App;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class MtaUtils {

    /**
     * The hh pattern gives a 12-hour value with no AM/PM marker, and this single formatter
     * instance serves both event methods.
     */
    private static SimpleDateFormat sSdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public static void trackLoginErrorEvent(int errorCode)
    {
        trackLoginErrorEvent(errorCode, "no sdk log");
    }

    public static void trackLoginErrorEvent(int errorCode, String sdkMessage)
    {
        Properties properties = new Properties();
        properties.setProperty("property_key_login_error_code", errorCode + "");
        String userEmail = GsSp.getInstance().getString("email");
        String time = sSdf.format(new Date());
        // The user-id property joins four comma-separated fields; a comma inside the email or SDK
        // message makes the fields ambiguous to split.
        properties.setProperty("property_key_user_id", userEmail + "," + Build.MODEL + "," + sdkMessage + "," + time);

        StatService.trackCustomKVEvent(App.getInstance(), "mta_key_login_error", properties);
    }

    public static void trackConnectErrorEvent(int errorCode)
    {
        trackConnectErrorEvent(errorCode, "no sdk log");
    }

    public static void trackConnectErrorEvent(int errorCode, String sdkMessage)
    {
        Properties properties = new Properties();
        properties.setProperty("property_key_connect_error_code", errorCode + "");
        String userEmail = GsSp.getInstance().getString("email");
        String time = sSdf.format(new Date());
        properties.setProperty("property_key_user_id", userEmail + "," + Build.MODEL + "," + sdkMessage + "," + time);

        StatService.trackCustomKVEvent(App.getInstance(), "mta_key_connect_error", properties);
    }
}
