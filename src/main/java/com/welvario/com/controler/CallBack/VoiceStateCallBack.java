/*
 * Callback that passes a primitive boolean, so unlike the boxed Boolean callbacks it never
 * receives null.
 */
package com.welvario.com.controler.CallBack;

/**
 * 是否有音频文件
 */
public interface VoiceStateCallBack {
    void hasVoice(boolean has);
}
