/*
 * Single-method callback through which the promotion request hands back its GetPromotionInfoResp.
 */
package com.welvario.com.ui.wallet.logic.callback;

import com.welvario.com.bean.promotions.GetPromotionInfoResp;

/**
 * 推广信息结果，失败时为空的应答对象
 */
public interface GetPromotionInfoCallBack {
    void onPromotionInfoCall(GetPromotionInfoResp resp);
}
