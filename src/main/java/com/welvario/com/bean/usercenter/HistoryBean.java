/*
 * One wallet record. Setters fill it from a parsed record, and getters expose time, money and the
 * two status codes. id and uuid can only be set, and they appear only in toString.
 */
package com.welvario.com.bean.usercenter;

import java.io.Serializable;

/**
 * 一条收支记录：[time, uuid, money, status, inComeStatus]，
 * status 见 WalletStatusType，inComeStatus 见 IncomeStatusType
 */
public class HistoryBean implements Serializable {
    private String id;
    private String time;
    private String uuid;
    /**
     * A whole number kept as an int, with no unit or scaling applied here.
     */
    private int money;
    private int status;
    private int inComeStatus;

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInComeStatus() {
        return inComeStatus;
    }

    public void setInComeStatus(int inComeStatus) {
        this.inComeStatus = inComeStatus;
    }

    @Override
    public String toString() {
        // Prints every field for logging, including the two fields that have no getter.
        return "HistoryBean{" +
                "id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", uuid='" + uuid + '\'' +
                ", money=" + money +
                ", status=" + status +
                ", inComeStatus=" + inComeStatus +
                '}';
    }
}
