/*
 * Callback through which the user-info request returns its GetUserInfoResp.
 */
package com.welvario.com.ui.wallet.logic.callback;

import com.welvario.com.bean.usercenter.GetUserInfoResp;

/**
 * 用户（钱包）信息结果
 */
public interface GetUserInfoCallBack {
    void userInfoCallBack(GetUserInfoResp resp);
}
