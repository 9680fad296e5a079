/*
 * Draws one dot per page and gets page events from MagicIndicator through IPagerNavigator. The
 * page callbacks store the settled page and the scroll in progress. selectedFraction turns them
 * into a 0..1 weight per dot, and onDraw interpolates each dot's radius and colour from that
 * weight. Dots sit left to right, centred as a group, and a tap reports the dot nearest in x.
 */
package com.brasaro.yunhulu.business.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator 的圆点指示器：每页一个圆点，当前页的圆点最大（maxRadius）并用选中色，其余为
 * minRadius 和普通色；翻页过程中两个圆点的大小和颜色随滑动比例渐变。点击圆点回调
 * OnCircleClickListener.onClick(index)。
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private int mMinRadius;
    private int mMaxRadius;
    private int mCircleSpacing;
    private int mNormalCircleColor = Color.LTGRAY;
    private int mSelectedCircleColor = Color.GRAY;
    private int mCircleCount;

    /**
     * Settled page, used only while no scroll offset is pending.
     */
    private int mCurrentIndex;
    /**
     * Left page of the current scroll and how far (0..1) it has moved toward the next page.
     */
    private int mScrollIndex;
    private float mScrollOffset;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    private OnCircleClickListener mCircleClickListener;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public ScaleCircleNavigator(Context context) {
        this(context, null);
    }

    public ScaleCircleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults converted from dp: at density 3 the radii are 9 and 12 px, with 24 px between
        // dots.
        mMinRadius = Math.round(3 * density);
        mMaxRadius = Math.round(4 * density);
        mCircleSpacing = Math.round(8 * density);
        mTouchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setCircleCount(int count) {
        mCircleCount = Math.max(0, count);
        // Keeps the selected index in the new range; with 0 dots it becomes 0.
        if (mCurrentIndex >= mCircleCount) {
            mCurrentIndex = Math.max(0, mCircleCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    /**
     * @param maxRadius 选中圆点的半径（像素）；未选中的圆点不会比它大
     */
    public void setMaxRadius(int maxRadius) {
        mMaxRadius = Math.max(0, maxRadius);
        // Pulling the minimum down with the maximum keeps a selected dot at least as large as an
        // unselected one.
        if (mMinRadius > mMaxRadius) {
            mMinRadius = mMaxRadius;
        }
        requestLayout();
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
        setClickable(listener != null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits every dot at full size: 5 dots of radius 12 with spacing 24 need 5 * 24 +
        // 4 * 24 = 216 px plus padding.
        int width = getPaddingLeft() + getPaddingRight()
                + mCircleCount * mMaxRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mMaxRadius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * 第 index 个圆点的圆心横坐标：整组在视图内水平居中。
     */
    private float circleCenterX(int index) {
        float total = mCircleCount * mMaxRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing;
        float content = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example with no padding: 216 px of dots in 300 px of content start at 42, so dot 0 is
        // centred at 54 and dot 1 at 54 + 48 = 102.
        float start = getPaddingLeft() + (content - total) / 2f;
        return start + mMaxRadius + index * (mMaxRadius * 2 + mCircleSpacing);
    }

    /**
     * @return 第 index 个圆点的选中程度：1 为完全选中，0 为未选中
     */
    private float selectedFraction(int index) {
        // An offset of exactly 0 means no scroll is in progress, so the settled index decides.
        if (mScrollOffset == 0f) {
            return index == mCurrentIndex ? 1f : 0f;
        }
        // Mid-scroll the weight passes between two dots: from page 2 at offset 0.3, dot 2 gets 0.7
        // and dot 3 gets 0.3.
        if (index == mScrollIndex) {
            return 1f - mScrollOffset;
        }
        if (index == mScrollIndex + 1) {
            return mScrollOffset;
        }
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            float fraction = selectedFraction(i);
            float radius = mMinRadius + (mMaxRadius - mMinRadius) * fraction;
            // ArgbEvaluator blends each colour channel and returns the colour as a boxed Integer.
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(fraction, mNormalCircleColor, mSelectedCircleColor));
            canvas.drawCircle(circleCenterX(i), cy, radius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or any dots, View's default touch handling applies.
        if (mCircleClickListener == null || mCircleCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // DOWN is consumed so that the matching UP arrives here.
                return true;
            case MotionEvent.ACTION_UP:
                // A touch counts as a tap only if it moves no more than the touch slop on either
                // axis; drags are swallowed without a callback.
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    // The dot with the closest centre x wins and y is ignored, so a tap anywhere
                    // in the strip selects some dot.
                    int nearest = 0;
                    float best = Float.MAX_VALUE;
                    for (int i = 0; i < mCircleCount; i++) {
                        float distance = Math.abs(circleCenterX(i) - event.getX());
                        if (distance < best) {
                            best = distance;
                            nearest = i;
                        }
                    }
                    mCircleClickListener.onClick(nearest);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---------------- IPagerNavigator ----------------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollIndex = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle scroll state; clearing the offset makes selectedFraction fall back
        // to mCurrentIndex.
        if (state == 0) {
            // 停止滑动：以选中页为准
            mScrollOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Only remeasures and redraws; the dot count changes only through setCircleCount.
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
