/*
 * Shared status of wallet-server responses. The setters also let the client mark a failed request
 * itself, such as with the retry code, before passing the object on.
 */
package com.welvario.com.bean.usercenter;

import java.io.Serializable;

/**
 * 钱包服务器应答的公共部分：success 为 false 时 errcode 说明原因
 * （-71 该用户还没有钱包；-111 由客户端在请求失败时设置，会重试一次）
 */
public class BaseResp implements Serializable {
    private int errcode;
    private boolean success;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
