/*
 * Click callbacks for the four security entries: hardware, lock, password and folder encryption.
 * SecurityActivityHolder stores one in mListener.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

public interface SecurityActivityListener {

    public void onHardwareSettingClick(View view);

    public void onLockSettingClick(View view);

    public void onPasswordSettingClick(View view);

    public void onFolderEncryptClick(View view);
}
