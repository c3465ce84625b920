/*
 * Request body for wallet creation. It has only setters, so callers fill each of its four fields
 * before sending it.
 */
package com.welvario.com.bean.usercenter;

/**
 * 创建钱包（认证手机号），method 为 createWallet
 */
public class CreateWalletReq {
    private String method;
    private String userId;
    private String password;
    private String mobilephone;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }
}
