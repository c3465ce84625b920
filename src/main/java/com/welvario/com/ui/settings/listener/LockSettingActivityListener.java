/*
 * Click callbacks for the lock settings screen: gesture, number, fingerprint, lock delay and the
 * on/off toggle. LockSettingActivityHolder implements them.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

public interface LockSettingActivityListener {

    public void onLockClick(View view);

    public void onLockNumClick(View view);

    public void onLockfingerClick(View view);

    public void onLockTimeClick(View view);

    public void onLockOpenClick(View view);

}
