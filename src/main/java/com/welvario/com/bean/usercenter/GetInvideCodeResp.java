/*
 * Extends BaseResp with a single uuid string, stored and returned as given; toString prints only
 * uuid and does not call the superclass toString.
 */
package com.welvario.com.bean.usercenter;

import java.io.Serializable;

public class GetInvideCodeResp extends BaseResp implements Serializable {
    private String uuid;

    @Override
    public String toString() {
        return "GetInvideCodeResp{" +
                "uuid='" + uuid + '\'' +
                '}';
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
