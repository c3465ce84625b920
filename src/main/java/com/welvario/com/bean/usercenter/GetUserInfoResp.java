/*
 * Extends BaseResp with user details: a string id, a related user id, a creation time and a mobile
 * phone, plus a list of uuid strings and a list of Integer wallet values. Getters return the
 * stored list references themselves, so callers work on the same lists. createtime is kept as raw
 * text and is never parsed.
 */
package com.welvario.com.bean.usercenter;

import java.io.Serializable;
import java.util.List;

public class GetUserInfoResp extends BaseResp implements Serializable {

    private String id;
    private String relateuserid;
    private String createtime;
    private String mobilephone;
    /**
     * Here uuid is a list, unlike the single uuid string in GetInvideCodeResp.
     */
    private List<String> uuid;
    private List<Integer> wallet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelateuserid() {
        return relateuserid;
    }

    public void setRelateuserid(String relateuserid) {
        this.relateuserid = relateuserid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public List<String> getUuid() {
        return uuid;
    }

    public void setUuid(List<String> uuid) {
        this.uuid = uuid;
    }

    public List<Integer> getWallet() {
        return wallet;
    }

    public void setWallet(List<Integer> wallet) {
        this.wallet = wallet;
    }

    /**
     * The lists print through string concatenation, so a null list shows as null and an empty one
     * as [].
     */
    @Override
    public String toString() {
        return "GetUserInfoResp{" +
                "id='" + id + '\'' +
                ", relateuserid='" + relateuserid + '\'' +
                ", createtime='" + createtime + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", uuid=" + uuid +
                ", wallet=" + wallet +
                '}';
    }
}
