/*
 * User bean that extends BaseUser to reuse its key names. setLoactUserInfo writes email, pwd and
 * lockPwd into GsSp, and does nothing if either argument is null. getLoactUserInfo reads the same
 * three keys back and attaches the current UserLock from its own preferences file, so a save must
 * come before a load for the values to appear.
 */
package com.welvario.com.bean;

import android.content.Context;

import com.welvario.com.utils.GsSp;

public class User extends BaseUser {
    public String email;
    public String pwd;
    public String photos;
    public UserLock userLock;
    public String lockPwd;

    /**
     * True only when both email and pwd are non-null and non-empty.
     */
    public boolean isExist() {
        return hasEmail() && hasPassword();
    }

    public boolean hasEmail() {
        return email != null && !"".equals(email);
    }

    public boolean hasPassword() {
        return pwd != null && !"".equals(pwd);
    }

    public static void setLoactUserInfo(Context context, User user) {
        if (context != null && user != null) {
            GsSp.getInstance().putString(EX_EMAIL, user.email);
            GsSp.getInstance().putString(EX_PWD, user.pwd);
            GsSp.getInstance().putString(EX_LOCK_PWD, user.lockPwd);
        }
    }

    public static User getLoactUserInfo(Context context) {
        if (context == null) {
            return null;
        }
        User user = new User();
        user.email = GsSp.getInstance().getString(EX_EMAIL);
        user.pwd = GsSp.getInstance().getString(EX_PWD);
        user.lockPwd = GsSp.getInstance().getString(EX_LOCK_PWD);
        user.userLock = new UserLock();
        user.userLock = UserLock.getUserLock();
        return user;
    }

    public static void clear(Context context) {

    }
}
