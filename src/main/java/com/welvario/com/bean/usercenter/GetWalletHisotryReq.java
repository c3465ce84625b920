/*
 * Write-only request for the wallet's history, with the same three fields as the wallet lookup
 * request, filled through setters.
 */
package com.welvario.com.bean.usercenter;

/**
 * 查询钱包收支记录，method 为 queryHistoryWallet
 */
public class GetWalletHisotryReq {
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
