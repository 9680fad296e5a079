/* Stand-in for StickyScrollView (the library is not served here): a ScrollView that passes each
 * scroll change to its IScrollViewListener and reports onScrollStopped(true) once the position has
 * not changed for 100 ms. */
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.amar.library.ui.interfaces.IScrollViewListener;

/**
 * This stub only reports scrolling; unlike the library's StickyScrollView, it pins no header or
 * footer view while the content scrolls.
 */
public class StickyScrollView extends ScrollView {
    private static final int STOP_DELAY = 100;
    private IScrollViewListener mScrollViewListener;
    private int mLastScrollY;

    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == mLastScrollY) {
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollStopped(true);
                }
            } else {
                mLastScrollY = getScrollY();
                postDelayed(this, STOP_DELAY);
            }
        }
    };

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(IScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
        mLastScrollY = t;
        removeCallbacks(mStopCheck);
        postDelayed(mStopCheck, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStopCheck);
        super.onDetachedFromWindow();
    }
}
