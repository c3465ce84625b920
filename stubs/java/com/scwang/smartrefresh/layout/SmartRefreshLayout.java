// Stands in for the refresh-layout library's SmartRefreshLayout (not served here): a layout that
// hosts one content view (a list, a scroll view, or a group holding one). Pulling the content down
// past the header height, or autoRefresh(), calls onRefresh; pulling it up past the footer height,
// or a scroll that reaches the end of the content, calls onLoadmore. finishRefresh/finishLoadmore
// put the content back. A ClassicsFooter child given in XML is used as the footer.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * The header is always the indeterminate ProgressBar made in the constructor. A header given as an
 * XML child is not picked up, and getContent would take it as the content, unlike the library,
 * where a header child placed in the layout is used as the header.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private int mFooterHeight;
    private final View mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableRefresh = true, mEnableLoadmore = true;
    private boolean mDisableContentWhenRefresh, mDisableContentWhenLoading;
    private boolean mFooterTranslationContent = true, mFooterFollowWhenLoadFinished;
    private int mState = IDLE;
    private float mOffset, mDownY, mDragStartY;
    private boolean mDragging, mScrolledUp;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // The end of the content reached by a scroll (a drag or its fling) loads more.
            View target = findScrollTarget();
            if (mScrolledUp && mEnableLoadmore && mState == IDLE && !mDragging && target != null
                    && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
                startLoad();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs go only to FrameLayout, so the layout's own XML attributes are not read here, unlike
     * the library. Enabling refresh or load-more, and the footer height, must be set from code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        ProgressBar header = new ProgressBar(context);
        header.setIndeterminate(true);
        mHeader = header;
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) getChildAt(i);
            }
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter);
        }
        mFooter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
        mFooter.setVisibility(mEnableLoadmore ? VISIBLE : GONE);
        applyOffset(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFooter == null) {
            onFinishInflate();
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scroll position decides whether a pull may start: the content or the first scrolling view inside it. */
    private View findScrollTarget() {
        View content = getContent();
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        if (content != null) {
            queue.add(content);
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return content;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == REFRESHING && mDisableContentWhenRefresh) || (mState == LOADING && mDisableContentWhenLoading)) {
            return true;
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mDownY;
                if (dy < 0) {
                    mScrolledUp = true;
                }
                if (!mDragging && mState == IDLE) {
                    View target = findScrollTarget();
                    boolean down = dy > mTouchSlop && mEnableRefresh && target != null && !target.canScrollVertically(-1);
                    boolean up = dy < -mTouchSlop && mEnableLoadmore && target != null && !target.canScrollVertically(1);
                    if (down || up) {
                        mDragging = true;
                        mDragStartY = y;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    float offset = (y - mDragStartY) / 2;
                    applyOffset(mDownY < mDragStartY ? Math.max(0, offset) : Math.min(0, offset));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else if (-mOffset >= mFooterHeight) {
                        startLoad();
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        mHeader.setTranslationY(offset - mHeaderHeight);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset < 0 && !mFooterTranslationContent ? 0 : offset);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(mFooterHeight + Math.min(0, offset));
            if (offset < 0 && mState == IDLE) {
                mFooter.setText(-offset >= mFooterHeight ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP);
            }
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        mState = REFRESHING;
        if (mFooter != null) {
            mFooter.setText(ClassicsFooter.REFRESH_FOOTER_REFRESHING);
        }
        animateTo(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoad() {
        mState = LOADING;
        mScrolledUp = false;
        if (mFooter != null) {
            mFooter.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        }
        animateTo(-mFooterHeight);
        if (mListener != null) {
            mListener.onLoadmore(this);
        }
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (!mEnableRefresh) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == IDLE) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            animateTo(0);
        }
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(true);
    }

    @Override
    public void finishLoadmore(boolean success) {
        if (mState == LOADING) {
            mState = IDLE;
            if (mFooter != null) {
                mFooter.setText(success ? ClassicsFooter.REFRESH_FOOTER_FINISH : ClassicsFooter.REFRESH_FOOTER_FAILED);
            }
            // When the footer follows the finished load, its result text stays in view under the
            // content for a moment before both slide back.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == IDLE && !mDragging) {
                        animateTo(0);
                    }
                }
            }, mFooterFollowWhenLoadFinished ? 500 : 0);
        }
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        if (mFooter != null) {
            mFooter.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    public void setEnableFooterTranslationContent(boolean enable) {
        mFooterTranslationContent = enable;
    }

    public void setEnableFooterFollowWhenLoadFinished(boolean enable) {
        mFooterFollowWhenLoadFinished = enable;
    }

    public void setFooterHeightPx(int height) {
        mFooterHeight = height;
        if (mFooter != null) {
            mFooter.getLayoutParams().height = height;
            mFooter.requestLayout();
        }
        applyOffset(mOffset);
    }
}
