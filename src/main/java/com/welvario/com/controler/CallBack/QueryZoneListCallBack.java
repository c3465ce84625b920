/*
 * Same data as GetZoneListCallBack, but the integer state comes first and the list second.
 */
package com.welvario.com.controler.CallBack;

import com.welvario.com.greendaobean.ZoneBean;

import java.util.List;

/**
 * 查询到的数据回调
 */
public interface QueryZoneListCallBack {
    void onCallBack(int state, List<ZoneBean> zoneBeans);
}
