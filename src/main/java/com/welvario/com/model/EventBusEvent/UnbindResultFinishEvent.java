/*
 * Holds no fields, so an instance carries only its type.
 */
package com.welvario.com.model.EventBusEvent;

/**
 * 当从手机设备解绑后，通知服务器的绑定状态
 *
 */

public class UnbindResultFinishEvent {
    public UnbindResultFinishEvent() {
    }
}
