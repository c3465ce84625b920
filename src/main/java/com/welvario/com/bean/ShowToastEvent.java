/*
 * Event object carrying a boxed Long time, set through the constructor or the setter; the time may
 * be null.
 */
package com.welvario.com.bean;

public class ShowToastEvent {
    Long time;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public ShowToastEvent(Long time) {

        this.time = time;
    }
}
