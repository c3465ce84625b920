/*
 * Holds the preference key names that subclasses such as User use when reading and writing account
 * fields through GsSp.
 */
package com.welvario.com.bean;

public class BaseUser {
    public static final String EX_LOCK_PWD = "lockPwd";
    public static final String EX_PWD = "passWord";
    public static final String EX_EMAIL = "email";
    public static final String EX_LOCK_GES_PWD = "lockGesPwd";
    public static final String EX_LOCK_NUM_PWD = "lockNumPwd";
    public static final String EX_LOCK_TIME = "lockTime";
}
