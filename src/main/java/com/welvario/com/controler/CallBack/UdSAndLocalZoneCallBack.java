package com.welvario.com.controler.CallBack;

import com.welvario.com.greendaobean.ZoneBean;

import java.util.List;

/**
 * 上传和本地zone的回调
 */
public interface UdSAndLocalZoneCallBack {
    /**
     * @param state    ：获取状态：0 失败，1成功
     * @param zoneBean ：返回的数据
     * @param cid      ：notice继续使用的cid
     */
    void onCallback(int state, List<ZoneBean> zoneBean, String cid);
}
