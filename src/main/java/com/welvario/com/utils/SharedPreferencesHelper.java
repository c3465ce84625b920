/*
 * Keeps one process-wide helper bound to the private "user_info" preferences file, where callers
 * read and write string entries by key. Writes use apply(), so they show in memory at once and
 * reach disk in the background.
 */
package com.welvario.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * User-profile settings (login name, avatar path) in the SharedPreferences file "user_info".
 */
public class SharedPreferencesHelper {
    public static final String FILE_NAME = "user_info";
    /** Local path of the uploaded avatar image. */
    public static final String AVATAR = "avatar";

    private static SharedPreferencesHelper instance;

    private final SharedPreferences mSp;

    private SharedPreferencesHelper(Context context) {
        // Only the SharedPreferences handle is kept, not the context passed in.
        mSp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the helper, and later calls ignore their context argument.
     * synchronized keeps two threads from each creating one.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }
}
