/*
 * Starts work on a path and stops it; each call returns a boolean.
 */
package com.welvario.com.ui.photo.voice;

public interface IVoiceManager {
    boolean start(String path);

    boolean stop();
}
