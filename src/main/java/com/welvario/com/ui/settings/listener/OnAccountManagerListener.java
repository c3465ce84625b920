/*
 * Adds an add-device click callback to the shared back and help callbacks.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

public interface OnAccountManagerListener extends OnBackHelpListener {
    void onAddDeviceClick(View view);
}
