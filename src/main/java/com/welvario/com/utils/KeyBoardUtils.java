/*
 * Shows or hides the soft keyboard for an EditText. Opening waits 500 ms on a Timer and then both
 * requests and force-toggles the input method, while closing hides it at once through the field's
 * window token.
 */
package com.welvario.com.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 打卡软键盘
 *             KeyBoardUtils.openKeybord(mEditText, this);
 *             KeyBoardUtils.closeKeybord(mEditText, this);
 */

public class KeyBoardUtils {
    /**
     * 打卡软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void openKeybord(final EditText mEditText, final Context mContext) {
        // Each call creates a new Timer, and the task runs 500 ms later on that Timer's background
        // thread, not on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
                // The forced toggle runs after showSoftInput; if the keyboard is already showing,
                // toggling can hide it again.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 500);
    }
 
    /**
     * 关闭软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the EditText to be attached to a window, because the token comes from it.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
