/*
 * Event carrying a single flag, isOn, set by its constructor.
 */
package com.welvario.com.model.EventBusEvent;

public class GsCameraSyncEvent {

    public GsCameraSyncEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn;
}
