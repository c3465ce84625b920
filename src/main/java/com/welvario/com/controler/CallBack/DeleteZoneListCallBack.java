/*
 * Callback that delivers a single integer state value to its implementer.
 */
package com.welvario.com.controler.CallBack;

/**
 * 删除Zone的数据回调
 */
public interface DeleteZoneListCallBack {
    void onDeleteZoneListCallBack(int state);
}
