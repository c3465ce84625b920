/*
 * Immutable event carrying a single flag, read through isEnable; it has no other state.
 */
package com.welvario.com.ui.adapter.photo.model;

/**
 * 有无选中的照片：true 时操作按钮可用
 */
public class ChangeBtnStateEvent {
    private boolean enable;

    public ChangeBtnStateEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
