/*
 * Shows custom toasts built from the layout_toast_view layout, placed at the bottom centre with no
 * offset. Every public method first checks the global isShow switch. It then forwards text or a
 * string resource id, with a duration, to an mShow overload. That overload inflates the layout,
 * puts the message in its tv_message_toast view and shows a new Toast for each call.
 */
package com.welvario.com.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.app.App;

/**
 * 自定义轻量提示框
 * 描述 :自定义Toast
 */
public class ToastUtil {

    /**
     * 自定义设置开关：
     * isShow为false时则不显示
     */
    public static boolean isShow = true;
    /**
     * Set true while mShowOne builds and shows its toast, and reset right after; while it is true,
     * mShowOne shows nothing.
     */
    private static boolean flag;
    //是否只显示同一个toast的标志
    private static boolean isShowOne;

    /**
     * The duration is Toast.LENGTH_SHORT; showLong uses LENGTH_LONG, and show passes the caller's
     * value through.
     */
    public static void showShort(Context context, CharSequence message) {
        if (isShow) {

            mShow(context,message,Toast.LENGTH_SHORT);
        }
    }

    public static void showShort(Context context, int message) {
        if (isShow) {
            mShow(context,message,Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if (isShow) {
            mShow(context,message,Toast.LENGTH_LONG);
        }
    }

    public static void showLong(Context context, int message) {
        if (isShow) {
            mShow(context,message,Toast.LENGTH_LONG);
        }
    }

    public static void show(Context context, CharSequence message, int duration) {
        if (isShow) {
            mShow(context,message,duration);
        }
    }

    public static void show(Context context, int message, int duration) {
        if (isShow) {
            mShow(context,message,duration);
        }
    }

    /**
     * 显示自定义布局的Toast，底部居中显示。
     */
    private static void mShowOne(Context context, CharSequence message, int duration) {
        if (!flag) {
            flag = true;
            Toast result = new Toast(App.getInstance());
            result.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


            //加载布局文件
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast_view,null);
            //设置布局内容
            TextView tv_toast = (TextView) layout.findViewById(R.id.tv_message_toast);
            tv_toast.setText(message);
            result.setView(layout);
            result.setDuration(duration);

            result.show();
            flag = false;
        }
    }

    private static void mShow(Context context, CharSequence message, int duration) {
            // The Toast is created on the application instance from App, while the layout is
            // inflated with the caller's context.
            Toast result = new Toast(App.getInstance());
            result.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //加载布局文件
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast_view,null);
            //设置布局内容
            TextView tv_toast = (TextView) layout.findViewById(R.id.tv_message_toast);
            tv_toast.setText(message);
            result.setView(layout);
            result.setDuration(duration);
            result.show();

    }
    private static void mShow(Context context, int message, int duration) {
            // Unlike the CharSequence overload, the caller's context creates the Toast and also
            // resolves the resource id to text; an unknown id makes getString throw
            // Resources.NotFoundException.
            Toast result = new Toast(context);
            result.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //加载布局文件
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast_view,null);
            //设置布局内容
            TextView tv_toast = (TextView) layout.findViewById(R.id.tv_message_toast);

            tv_toast.setText(context.getString(message));
            result.setView(layout);
            result.setDuration(duration);
            result.show();
    }


}
