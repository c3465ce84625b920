/*
 * Callback through which the invite-code request returns its GetInvideCodeResp.
 */
package com.welvario.com.ui.wallet.logic.callback;

import com.welvario.com.bean.usercenter.GetInvideCodeResp;

/**
 * 生成邀请码结果
 */
public interface OnCreateInvideCodeCallBack {
    void onCreateInvideCodeCallBack(GetInvideCodeResp resp);
}
