/*
 * A ViewPager whose two touch handlers catch IllegalArgumentException from the pager's own
 * handling, log it as a warning and report the event as not handled. The constructors and all
 * other behaviour pass straight through to ViewPager.
 */
package com.welvario.com.viewimages;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的 ViewPager：页面里可缩放的图片在多指手势中可能让 ViewPager 抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉该异常，手势按未处理返回。
 */
public class HackyViewPager extends ViewPager {
    private static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onInterceptTouchEvent", e);
            // Returning false means the pager does not take over the gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onTouchEvent", e);
            // Returning false means the pager does not consume this event.
            return false;
        }
    }
}
