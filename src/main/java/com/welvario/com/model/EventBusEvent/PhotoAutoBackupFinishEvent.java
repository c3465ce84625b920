package com.welvario.com.model.EventBusEvent;

/**
 * 与手机设备自动备份完成 照片备份
 *
 */

public class PhotoAutoBackupFinishEvent {//标示 自动备份已经完成
    /**
     * Carries no data; receiving it is the signal.
     */
    public PhotoAutoBackupFinishEvent() {
    }
}
