/*
 * Base back and help click callbacks, each receiving the clicked view.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

public interface OnBackHelpListener {
    void onBack(View view);
    void onHelp(View view);
}
