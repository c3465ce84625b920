/*
 * Callback through which a wallet creation request returns its CreateWalletResp.
 */
package com.welvario.com.ui.wallet.logic.callback;

import com.welvario.com.bean.usercenter.CreateWalletResp;

/**
 * 创建钱包结果
 */
public interface CreateWalletCallBack {
    void createCallBack(CreateWalletResp resp);
}
