/*
 * Carries a progress value and a finished length, tagged with the uuid they refer to.
 */
package com.welvario.com.model.EventBusEvent;

public class GsProgressEvent {

    public GsProgressEvent(int progress, long finishLength, String uuid) {
        this.progress = progress;
        this.finishLength = finishLength;
        this.uuid = uuid;
    }

    public int progress;
    public long finishLength;
    public String uuid;
}
