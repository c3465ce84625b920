package com.welvario.com.bean.promotions;

/**
 * 获取推广信息
 */

public class GetPromotionInfoReq {
}
