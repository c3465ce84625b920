/*
 * Adds a gesture hint text and a numeric hint status, which starts at zero, to the back-button
 * holder.
 */
package com.welvario.com.ui.settings.holder;

public class GesturesSettingActivityHolder extends BackActivityHolder {

    public GesturesSettingActivityHolder() {
    }

    public int gesturesHintStatus = 0;

    public String gesturesHint;


}
