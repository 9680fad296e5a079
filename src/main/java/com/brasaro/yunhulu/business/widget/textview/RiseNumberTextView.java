/*
 * Counts the displayed integer from a start value to an end value with a ValueAnimator. setInteger
 * and setDuration only store values. start cancels any running count, shows the start value and
 * then writes each animated value as text. Detaching from the window ends a running count on its
 * final value.
 */
package com.brasaro.yunhulu.business.widget.textview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

/**
 * 数字滚动显示：start() 后在 duration 毫秒内从起始值滚动到结束值，结束时显示准确的结束值。
 * Use: setInteger(0, total); setDuration(1000); start().
 */
@SuppressLint("AppCompatCustomView")
public class RiseNumberTextView extends TextView {

    private static final long DEFAULT_DURATION = 1000L;

    private int mFromNumber;
    private int mToNumber;
    private long mDuration = DEFAULT_DURATION;
    /**
     * Animator from the last start(), kept so it can be cancelled on restart and finished on
     * detach.
     */
    private ValueAnimator mAnimator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param fromNumber 起始值
     * @param toNumber   结束值
     */
    public RiseNumberTextView setInteger(int fromNumber, int toNumber) {
        mFromNumber = fromNumber;
        mToNumber = toNumber;
        return this;
    }

    public RiseNumberTextView setDuration(long duration) {
        // A negative duration becomes 0, which makes the count jump straight to the end value.
        mDuration = Math.max(0, duration);
        return this;
    }

    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    public void start() {
        if (mAnimator != null) {
            // cancel leaves the text wherever the old count stopped; the next line overwrites it.
            mAnimator.cancel();
        }
        // Shown at once so the old text does not linger until the first animation frame.
        setText(String.valueOf(mFromNumber));
        // Counts down as well when fromNumber is the larger value.
        mAnimator = ValueAnimator.ofInt(mFromNumber, mToNumber);
        mAnimator.setDuration(mDuration);
        // Example: counting from 0 to 100 over 1000 ms, the decelerated fraction at 500 ms is
        // 0.75, so the text shows 75.
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null && mAnimator.isRunning()) {
            // 离开界面时直接显示结果
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
