package com.welvario.com.bean.usercenter;

/**
 * 创建钱包
 */

public class CreateWalletResp extends BaseResp {
}
