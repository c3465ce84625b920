package com.welvario.com.ui.multiaccount.model;

/**
 * Plain holder with package-private fields and no accessors; fields are read only from the same
 * package.
 */
public class AccountInfo {

    /**
       avatar	用户头像
       createTime	创建时间
       initialAccount	初始登陆账号
       name	用户名称
       priorityLevel	优先级
     */

    String avtar;
    /**
     * All values are kept as strings, including the time and the priority level, so ordering by
     * them is textual.
     */
    String createTime;
    String initialAccount;
    String name;
    String priorityLevel;
}
