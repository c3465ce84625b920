package com.welvario.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvario.com.app.App;
import com.welvario.com.store.GsDataManager;

/**
 * The app's main string settings (account e-mail, password, default device id, ...), kept in the
 * SharedPreferences file GS_SP. A missing key reads as "".
 */
public class GsSp {
    /**
     * A key that is missing from this file reads as "" through getString.
     */
    public static final String SP_FILE_NAME = "GS_SP";

    private static GsSp instance;

    private final SharedPreferences mSp;
    private final Context mContext;

    private GsSp(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized GsSp getInstance() {
        // The instance is rebuilt whenever App.getInstance() is no longer the context it was built
        // from, so the file is reopened on the current one.
        if (instance == null || instance.mContext != App.getInstance()) {
            instance = new GsSp(App.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }

    /**
     * commit writes at once, so a read right after sees the new value. null removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            mSp.edit().remove(key).commit();
        } else {
            mSp.edit().putString(key, value).commit();
        }
    }

    public void clearString(String key) {
        // This has the same effect as putString(key, null). The removal is committed at once.
        mSp.edit().remove(key).commit();
    }

    /**
     * Forgets the folder listings cached in memory for the previous account.
     */
    public void clearFileMap() {
        GsDataManager dataManager = GsDataManager.getInstance();
        // fileMaps can still be null if nothing was cached yet; then there is nothing to forget.
        if (dataManager.fileMaps != null) {
            dataManager.fileMaps.clear();
        }
    }
}
