// Stands in for the video player library's callback interface (not served here): the player's
// events for an outside listener; only the end of playback is reported.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url, Object... objects);
}
