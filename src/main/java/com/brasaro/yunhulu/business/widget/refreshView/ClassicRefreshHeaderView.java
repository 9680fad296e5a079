/*
 * Shows a pull-to-refresh header whose text and spinner follow how much of it the parent container
 * reveals. On attach it registers a layout listener on the parent and reads the parent's current
 * height. Each later change in the parent's height is posted to the next frame and passed to
 * updateState, which compares the revealed height with the header's own height. On detach the
 * listener is removed, and before attach the header shows the partial state.
 */
package com.brasaro.yunhulu.business.widget.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * IRecyclerView 的下拉刷新头：一行提示文字和转圈。
 * <p>
 * The list shows the header through a container whose height follows the pull (the header sits
 * at its bottom). While the container shows only part of the header the text reads "下拉刷新";
 * once the whole header is visible (pulled far enough, or refreshing) it reads "正在刷新..." with
 * the spinner. Screens set its height with setLayoutParams before setRefreshHeaderView.
 */
public class ClassicRefreshHeaderView extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    /**
     * Fires on every layout of the parent, but only a change in its height (bottom minus top)
     * schedules an update, so a parent that merely moves costs nothing.
     */
    private final OnLayoutChangeListener mParentLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            final int visibleHeight = bottom - top;
            if (visibleHeight != oldBottom - oldTop) {
                // 不在布局过程中改文字，下一帧再更新
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Each posted run carries the height measured at its own layout, so queued
                        // changes apply in order and the last one sets the final state.
                        updateState(visibleHeight);
                    }
                });
            }
        }
    };
    /**
     * Kept so onDetachedFromWindow removes the listener from the same view it was added to, even
     * if getParent() no longer returns that view.
     */
    private View mObservedParent;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;

        mProgressBar = new ProgressBar(context);
        int size = Math.round(24 * density);
        addView(mProgressBar, new LayoutParams(size, size));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = Math.round(10 * density);
        addView(mTextView, textParams);

        // A visible height of zero always gives the partial state, so a new header starts with the
        // pull text and no spinner.
        updateState(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof View) {
            mObservedParent = (View) parent;
            mObservedParent.addOnLayoutChangeListener(mParentLayoutListener);
            // Sets the state at once from the parent's current height, because the listener only
            // reports later changes.
            updateState(mObservedParent.getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mObservedParent != null) {
            // Removing the listener stops the parent from calling back into a detached header.
            mObservedParent.removeOnLayoutChangeListener(mParentLayoutListener);
            mObservedParent = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * @param visibleHeight 容器当前露出的高度
     */
    private void updateState(int visibleHeight) {
        // Before the header is laid out its height is 0, so the height from its layout params is
        // used instead; WRAP_CONTENT and MATCH_PARENT are negative and count as unknown.
        int fullHeight = getHeight() > 0 ? getHeight() : getLayoutParams() != null ? getLayoutParams().height : 0;
        // Example: a header 60 px high in a container showing 30 px gives 下拉刷新; at 60 px or more
        // it switches to 正在刷新... with the spinner. An unknown full height never counts as full.
        boolean full = visibleHeight > 0 && fullHeight > 0 && visibleHeight >= fullHeight;
        mProgressBar.setVisibility(full ? VISIBLE : GONE);
        mTextView.setText(full ? "正在刷新..." : "下拉刷新");
    }
}
