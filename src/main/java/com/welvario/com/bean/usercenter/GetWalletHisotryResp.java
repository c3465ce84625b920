/*
 * Wallet history response: the shared success and error code from BaseResp plus the parsed
 * records, which stay null until setHistoryBeans is called.
 */
package com.welvario.com.bean.usercenter;

import java.util.List;

/**
 * 钱包收支记录，由 UserCenterLogic 从应答的 "common" 对象逐条解析
 */
public class GetWalletHisotryResp extends BaseResp {
    private List<HistoryBean> historyBeans;

    public List<HistoryBean> getHistoryBeans() {
        return historyBeans;
    }

    public void setHistoryBeans(List<HistoryBean> historyBeans) {
        this.historyBeans = historyBeans;
    }
}
