/*
 * Callback that hands a whole list of SearchHistoryBean records over in one call.
 */
package com.welvario.com.controler.CallBack;

import com.welvario.com.greendaobean.SearchHistoryBean;

import java.util.List;

public interface GetSearchHistoryCallBack {
    void noHistoryCallBack(List<SearchHistoryBean> history);
}
