/*
 * Adds an avatar click callback to the shared back and help callbacks.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

public interface OnAccountDetailsListener extends OnBackHelpListener{
    void onAvatarClick(View view);
}
