/*
 * Holds a number-lock view's hint text, its hint colour (starting at zero) and the entered
 * password.
 */
package com.welvario.com.ui.settings.holder;

public class ViewLockNumberHolder {

    public String numberHint;
    public int hintColor = 0;

    public String pwd;
}
