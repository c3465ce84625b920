/*
 * Immutable event object carrying one list position; it holds no other state.
 */
package com.welvario.com.music;

/**
 * 音乐列表中某一行的勾选框被点击，position 为该行在列表中的位置
 */
public class ClickItemEvent {
    private int position;

    public ClickItemEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
