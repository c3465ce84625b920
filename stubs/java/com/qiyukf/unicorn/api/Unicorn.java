// Plain stand-in for the customer-service chat SDK (not served here): init and the user info are
// kept; opening the service screen only shows a toast, since there is no chat service to reach.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

public class Unicorn {
    private static Context sContext;
    private static YSFUserInfo sUserInfo;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sContext = context.getApplicationContext();
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return sContext != null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        String user = sUserInfo == null || sUserInfo.userId == null ? "" : " (" + sUserInfo.userId + ")";
        Toast.makeText(context, title + user + ": customer service is not available", Toast.LENGTH_LONG).show();
    }
}
