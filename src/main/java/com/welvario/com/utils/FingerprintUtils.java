/*
 * Static helpers. One launches the general system settings screen as a new task and swallows any
 * launch failure. The other makes an EditText focusable and asks the activity window to keep the
 * soft keyboard visible.
 */
package com.welvario.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 指纹操作辅助工具类
 */
public class FingerprintUtils {

    /** 设置-指纹动作 */
    private static final String ACTION_SETTING = "android.settings.SETTINGS";

    /**
     * 打开设置-生物认证界面
     */
    public static void openFingerPrintSettingPage(final Context context) {
        Intent intent = new Intent(ACTION_SETTING);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {}
    }

    /**
     * soft input method
     */
    public static void openInputMethod(EditText mDobPassEt,Activity mActivity){
        // A null activity or field makes the call a no-op.
        if (mActivity==null || mDobPassEt==null) {
            return;
        }
        mDobPassEt.setFocusable(true);
        mDobPassEt.setFocusableInTouchMode(true);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
