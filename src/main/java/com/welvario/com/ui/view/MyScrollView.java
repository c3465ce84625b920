/*
 * A ScrollView that keeps focus from moving its scroll position.
 * computeScrollDeltaToGetChildRectOnScreen returns 0, so focus changes and child rectangle
 * requests produce no scroll. disableAutoScrollToBottom and enableChildAutoScrollToBottom decide
 * whether the ScrollView or its children take focus first, and the last one called wins.
 * getOrientation sorts a finger movement into one of four directions by its larger axis.
 */
package com.welvario.com.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 自定义ScrollView滑动控件
 */
public class MyScrollView extends ScrollView {

    // 手指按下时的屏幕坐标
    private float downX;
    // 手指按下时的屏幕坐标
    private float downY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置ScrollView默认不滚到底部
     */
    public void disableAutoScrollToBottom() {
        // FOCUS_BEFORE_DESCENDANTS together with focusable lets the ScrollView take focus ahead of
        // its children. The listener requests focus on every touch and returns false, so the
        // ScrollView still handles the touch itself.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * 设置ScrollView滚动到底部时，焦点由子控件决定
     */
    public void enableChildAutoScrollToBottom() {
        // Undoes disableAutoScrollToBottom: children get focus first, the ScrollView stops being
        // focusable, and the touch listener is removed.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnTouchListener(null);
    }
    /*
     * 参数 deltaX为X轴手指离开位移；deltaY为Y轴手指离开位移
     * 根据两个方向位移的大小计算手指离开时的滑动方向
     * 返回值 滑动方向 l r t b
     */
    private int getOrientation(float deltaX,float deltaY){
        Log.e("Tag","========X轴距离差："+deltaX);
        Log.e("Tag","========Y轴距离差："+deltaY);
        /*
            左和右的判断
         */
        if(Math.abs(deltaX) > Math.abs(deltaY))
        {
            // The result is a char code widened to int. Ties go to the vertical branch, and a zero
            // delta on the chosen axis gives 'l' or 't'. Example: deltaX -40 with deltaY 10 gives
            // 'l'.
            return deltaX > 0 ? 'r' : 'l';
        }else {
            /*
            上和下的判断
             */
            return deltaY > 0 ? 'b' : 't';
        }
    }

    /**
     * ScrollView computes the scroll it applies for child focus and rectangle requests with this
     * method, so returning 0 leaves the scroll position unchanged.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
