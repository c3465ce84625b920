/*
 * Write-only request for the wallet lookup. The caller sets the method, the user id and the hashed
 * password before sending it.
 */
package com.welvario.com.bean.usercenter;

/**
 * 查询钱包（用户信息），method 为 queryWallet；password 为密码 MD5 的大写十六进制
 */
public class GetUserInfoReq {
    private String method;
    private String userId;
    private String password;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
