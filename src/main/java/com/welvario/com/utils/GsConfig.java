/*
 * Holds static server settings: serverip is chosen once at class load from the default locale and
 * can be replaced through setServerip, alongside a fixed port and a helper that returns trimmed
 * TextView text.
 */
package com.welvario.com.utils;

import android.widget.TextView;

import java.util.Locale;

public class GsConfig {

    public static final boolean isDebug = false;

    public static String serverip = Getserverip();

    public static String Getserverip(){
        //判断系统语言环境
        String language = Locale.getDefault().getLanguage();
        // For example, language zh selects the sz host; every other language selects the utah
        // host.
        if(language.endsWith("zh")){
            return "sz.server.example";

        }else {
            return "utah.server.example";
        }
    }

    public static int serverPort = 8190;

    public static void setServerip(String ServerIp){
        serverip = ServerIp;
    }

    public static final String getText(TextView t) {
        return t.getText().toString().trim();
    }


}
