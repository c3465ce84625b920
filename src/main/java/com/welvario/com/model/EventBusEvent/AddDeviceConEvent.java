package com.welvario.com.model.EventBusEvent;

/**
 * 当添加设备成功之后 修改之前选项列表的勾选
 */

public class AddDeviceConEvent {
}
