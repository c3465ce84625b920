/*
 * Carries one list row's selection state; the adapter posts one on the EventBus each time a row is
 * bound.
 */
package com.welvario.com.music.event;

public class CheckEvent {
    private Boolean check = null;

    public CheckEvent(Boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "CheckEvent{" + "check=" + check + "}";
    }


    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
