/*
 * Adds an add-device callback that carries the entered account and password.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

public interface OnAddDeviceListener extends OnBackHelpListener {
    void onAddDeviceClick(View view, String account, String pwd);
}
