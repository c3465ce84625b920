/*
 * Scrolls a root view up when the soft keyboard appears so a target view stays visible, and
 * scrolls it back when the keyboard hides. A layout listener compares the root height with the
 * visible frame and animates root.scrollTo with a CountDownTimer. The listener and the last
 * distance are static, so only the latest listener can be removed.
 */
package com.welvario.com.utils;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewScrollUtils {

    public static int oldRootInvisibleHeight = 0;
    public static ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    public static void addKeyBoardShowListener(final View root, final View scrollToView) {

        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);

                // More than 200 pixels hidden below the visible frame is taken to mean the
                // keyboard is shown.
                if ((root.getRootView().getHeight() - r.bottom) > 200) {// 如果两者相差超过200像素
                    // A nonzero saved distance means this keyboard's scroll already ran, so later
                    // layout passes do nothing.
                    if (oldRootInvisibleHeight != 0) {
                        return;
                    }

                    final int[] tempLocation = new int[2];

                    scrollToView.getLocationInWindow(tempLocation); // 调用此方法获得locationInWindow的值用以计算要移动的距离
                    int h = scrollToView.getHeight();

                    // The distance places the target's bottom 50 px above the visible bottom and
                    // is never negative; for example, a bottom at 1500 and a visible bottom at
                    // 1200 give 350.
                    int srollHeight = Math.max(0, tempLocation[1] + h - r.bottom + 50); // 计算出来的视图应该滚动的距离

                    final int scrollH = srollHeight;

                    // The distance doubles as the timer length in milliseconds, with 1 ms ticks,
                    // so the scroll moves roughly one pixel per millisecond.
                    new CountDownTimer(srollHeight, 1) { // 倒计时运动视图的滚动距离

                        @Override
                        public void onTick(long millisUntilFinished) {

                            root.scrollTo(0, (int) (scrollH - millisUntilFinished));
                        }

                        /*
                         * 最后将视图滚动到计算出的位置
                         */
                        @Override
                        public void onFinish() {

                            root.scrollTo(0, scrollH);
                        }
                    }.start();

                    oldRootInvisibleHeight = srollHeight; // 保存滚动的距离，当软键盘下去的时候做同样的处理
                } else {

                    // This runs on every layout pass without the keyboard; with no saved distance,
                    // the timer has zero length and only resets the scroll to 0.
                    new CountDownTimer(oldRootInvisibleHeight, 1) { // 倒计时同样的距离让视图返回

                        @Override
                        public void onTick(long millisUntilFinished) {

                            root.scrollTo(0, (int) millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {

                            root.scrollTo(0, 0); // 最后到0
                        }
                    }.start();
                    oldRootInvisibleHeight = 0;
                }
            }
        };

        root.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    public static void removeKeyBoardShowListener(View root) {

        root.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }
}
