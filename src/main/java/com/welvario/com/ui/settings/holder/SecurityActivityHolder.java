/*
 * Backs the security settings screen. When built, it loads the current lock settings and decides
 * whether the encryption entry is shown. The click listener field starts as null until something
 * assigns it.
 */
package com.welvario.com.ui.settings.holder;

import com.welvario.com.app.App;
import com.welvario.com.bean.UserLock;
import com.welvario.com.ui.settings.listener.SecurityActivityListener;

public class SecurityActivityHolder extends BackActivityHolder {

    public SecurityActivityListener mListener;

    public boolean isEncryptShow;

    public UserLock mLock;

    public SecurityActivityHolder() {
        getUserLock();
        isShowEncrypt();
    }

    public void getUserLock(){
        mLock = UserLock.getUserLock();
    }

    public void isShowEncrypt(){
        // Any non-zero identity from App shows the encryption entry, and zero hides it.
        if(App.getInstance().getUserIdentity() != 0){

            isEncryptShow = true;
        }else{
            isEncryptShow = false;
        }
    }
}
