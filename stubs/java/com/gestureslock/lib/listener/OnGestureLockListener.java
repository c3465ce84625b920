// Stands in for the gesture-lock library's listener (not served here). The path is the indexes
// (0-8, row by row) of the points drawn through, in order, as a string of digits.
package com.gestureslock.lib.listener;

public interface OnGestureLockListener {
    void onStarted();

    void onProgress(String progress);

    void onComplete(String result);
}
