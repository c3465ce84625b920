/*
 * Callback for a forgotten-password click, which receives the clicked view.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

public interface ForgetLockPwdListener {
    public void onForgetPwdClick(View view);
}
