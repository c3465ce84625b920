/*
 * Callback that delivers a list of ZoneBean items, followed by an integer state.
 */
package com.welvario.com.controler.CallBack;

import com.welvario.com.greendaobean.ZoneBean;

import java.util.List;

/**
 * 保存Zone的数据回调
 */
public interface GetZoneListCallBack {
    void onGetZoneListCallBack(List<ZoneBean> zoneBeans, int state);
}
