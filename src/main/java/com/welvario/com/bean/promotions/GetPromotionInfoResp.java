/*
 * Response holder for promotion lists. Callers check getCode against the success value before
 * using getData, and toString prints both for logging.
 */
package com.welvario.com.bean.promotions;

import java.util.List;

/**
 * 推广信息应答：code 为 200（PromotionLogic.result_ok）时 data 为推广列表
 */
public class GetPromotionInfoResp {
    private int code;
    private List<PromotionsInfo> data;

    public int getCode() {
        return code;
    }

    public List<PromotionsInfo> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GetPromotionInfoResp{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
