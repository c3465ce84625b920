/*
 * Serializable entry tying a uuid to a Runnable task, with an isStart flag that starts as false.
 */
package com.welvario.com.bean;

import java.io.Serializable;

public class UpDownLoadItem implements Serializable {
    public String uuid;
    public Runnable runnable;
    public boolean isStart;

    public UpDownLoadItem() {
    }

    public UpDownLoadItem(String uuid, Runnable runnable) {
        this.uuid = uuid;
        this.runnable = runnable;
        this.isStart = isStart;
    }


}
