/*
 * Adds a number-entry hint text and a hint colour, starting at zero, to the back-button holder.
 */
package com.welvario.com.ui.settings.holder;

public class NumberSettingActivityHolder extends BackActivityHolder {


    public String numberHint;
    public int hintColor = 0;
}
