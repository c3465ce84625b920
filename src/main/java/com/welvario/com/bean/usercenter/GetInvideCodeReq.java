/*
 * Request body for invite-code generation: method, user id and password, plus a nested Common
 * object that carries the operation. It has only setters, so it is filled before sending.
 */
package com.welvario.com.bean.usercenter;

/**
 * 生成邀请码，method 为 updateUserUUID，common.update 为 "add"
 */
public class GetInvideCodeReq {
    private String method;
    private String userId;
    private String password;
    private Common common;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCommon(Common common) {
        this.common = common;
    }
}
