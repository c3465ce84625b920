/*
 * A WebView that makes content measurements reachable from outside. getPageHeight and getPageWidth
 * return the vertical and horizontal scroll ranges and log each, and getTotalHeight delegates to
 * getPageHeight. onScrollChanged records the newest vertical offset in mScrollTop before passing
 * the event on. The remaining constructors and overrides forward straight to WebView.
 */
package com.welvario.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class GsWebView extends WebView {
    private static final String TAG = "GsWebView";
    /**
     * Holds the top offset last passed to onScrollChanged.
     */
    private int mScrollTop;

    public GsWebView(Context context) {
        super(context);
    }

    public GsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GsWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Forwards to the WebView constructor that takes a privateBrowsing flag.
     */
    public GsWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     *
     * @return  获取webview的高度
     */
    public int getTotalHeight() {
        // Returns the full scroll range, which already covers the whole content height whatever
        // the scroll offset.
        return getPageHeight();
    }

    public int getPageHeight() {
        // computeVerticalScrollRange is protected in View, so this public method is how callers
        // outside the view read the content height.
        int height = computeVerticalScrollRange();
        Log.d(TAG, "getPageHeight: height " + height);
        return height;
    }

    /**
     * Declared public, which widens View's protected method so the visible extent can be read from
     * outside.
     */
    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    /**
     *
     * @return   获取scrollY
     */
    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        Log.d(TAG, "onScrollChanged: t " + t);
        // Only t, the new vertical offset, is kept; the horizontal values and the old values are
        // passed on unchanged.
        mScrollTop = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     *
     * @return 获取webView的宽度 (滚动范围)
     */
    public int getPageWidth() {
        // Comes from the protected horizontal scroll range, exposed through this public getter
        // like getPageHeight.
        int width = computeHorizontalScrollRange();
        Log.d(TAG, "getPageWidth: width " + width);
        return width;
    }


    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {

        super.onSizeChanged(w, h, ow, oh);
        Log.d(TAG, "onSizeChanged: ");
    }
}
