/*
 * Callback through which the wallet history request returns its GetWalletHisotryResp.
 */
package com.welvario.com.ui.wallet.logic.callback;

import com.welvario.com.bean.usercenter.GetWalletHisotryResp;

/**
 * 钱包收支记录结果
 */
public interface GetWalletHistoryCallBack {
    void getWalletHistoryCallBack(GetWalletHisotryResp resp);
}
