/*
 * Keeps the lock settings (mode, password and time) in a private SharedPreferences file named by
 * EX_LOCK_FILE_NAME. getUserLock reads them with defaults of mode 0, an empty password and
 * LOCK_DEFAULT_TIME. Every updateUserlock overload funnels into the one that takes a UserLock,
 * which writes all three keys and commits synchronously. The setter helpers choose a mode number
 * and pass -1 for time, so the stored time is kept.
 */
package com.welvario.com.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvario.com.app.App;

public class UserLock {
    public static final String EX_LOCK_FILE_NAME = "GS_LOCK";
    public static final String EX_LOCK_MODE = "GS_LOCK_MODE";
    public static final String EX_LOCK_PASSWORD = "GS_LOCK_PWD";
    public static final String EX_LOCK_TIME = "GS_LOCK_TIME";
    /**
     * 10 * 1000 gives 10000, the fallback whenever a stored or given time is zero or negative.
     */
    public static long LOCK_DEFAULT_TIME = 10 * 1000;
    //0 关闭密码锁， 1 gestures lock ,2 number lock, 3 fingerprint
    public int mode;
    public String pwd;
    public long time;

    public UserLock() {

    }

    public UserLock(int mode, String pwd, long time) {
        this.mode = mode;
        this.pwd = pwd;
        this.time = time;
    }

    public static UserLock getUserLock() {
        SharedPreferences sp = App.instance.getSharedPreferences(EX_LOCK_FILE_NAME,
                Context.MODE_PRIVATE);
        return new UserLock(sp.getInt(EX_LOCK_MODE, 0), sp.getString(EX_LOCK_PASSWORD, ""), sp.getLong(EX_LOCK_TIME, LOCK_DEFAULT_TIME));
    }

    public static void updateUserlock(UserLock userLock) {
        SharedPreferences sp = App.instance.getSharedPreferences(EX_LOCK_FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(EX_LOCK_MODE, userLock.mode);
        editor.putString(EX_LOCK_PASSWORD, userLock.pwd);
        editor.putLong(EX_LOCK_TIME, userLock.time <= 0 ? LOCK_DEFAULT_TIME : userLock.time);
        editor.commit();
    }

    /**
     * Reads the current values first, so a mode of -1 or less or a non-positive time leaves that
     * field unchanged, while pwd is always overwritten. Example: (-1, "1234", -1) keeps mode and
     * time and replaces only pwd.
     */
    public static void updateUserlock(int mode, String pwd, long time) {
        UserLock userLock = getUserLock();
        if (mode > -1) {
            userLock.mode = mode;
        }
        userLock.pwd = pwd;
        if (time > 0) {
            userLock.time = time;
        }
        updateUserlock(userLock);
    }

    public static void updateUserlock(int mode, String pwd) {
        updateUserlock(mode, pwd, -1);
    }

    public static void setGesturesLockPwd(String pwd) {
        updateUserlock(1, pwd, -1);
    }


    public static void setNumberLockPwd(String pwd) {
        updateUserlock(2, pwd, -1);
    }


    public static void setFingerprintLock() {
        updateUserlock(3, "", -1);
    }

    /**
     * Writes only the time key, leaving mode and password as stored; 0 or a negative value is
     * saved as 10000.
     */
    public static void setLockTime(long time) {
        SharedPreferences sp = App.instance.getSharedPreferences(EX_LOCK_FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(EX_LOCK_TIME, time <= 0 ? LOCK_DEFAULT_TIME : time);
        editor.commit();
    }

    /**
     * Sets mode 0 with an empty password, and resets the time to the default instead of keeping
     * it.
     */
    public static void closeLock() {
        updateUserlock(0, "", LOCK_DEFAULT_TIME);
    }
}
