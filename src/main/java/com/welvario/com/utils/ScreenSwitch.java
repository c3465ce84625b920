/*
 * Starts activities for result from an Activity context, and closes activities after hiding the
 * soft keyboard or setting a result. Both start methods skip the launch when the caller is already
 * an instance of the target class. They also catch any failure, so a non-Activity context starts
 * nothing.
 */
package com.welvario.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕跳转类
 */
public class ScreenSwitch {

    public static void switchActivity0(Context context, Class<?> aClass, Class<?> kClass) {
        if (context.getClass() == aClass) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(context, aClass);
            // The Class object is stored as a Serializable extra under the key "activity", for the
            // started screen to read.
            intent.putExtra("activity", kClass);
            ((Activity) context).startActivityForResult(intent, 0);
        } catch (Exception e) {

        }
    }

    public static void switchActivity(Context context, Class<?> aClass, Bundle bundle) {
        if (context.getClass() == aClass) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(context, aClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            ((Activity) context).startActivityForResult(intent, 0);
        } catch (Exception e) {
            zLog.e("sql", "跳转界面失败 e=" + e.toString());
        }
    }

    public static void finish(Activity activity) {


        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus this call throws; the catch prints the error and the activity
            // still finishes.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        activity.finish();
    }

    /**
     * 关闭界面
     */
    public static void finish(Activity activity, Intent intent, int RESULT_OK) {
        // A result code of 0 returns early and leaves the activity open, so only nonzero codes set
        // the result and finish.
        if (RESULT_OK == 0) {
            return;
        }
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}
