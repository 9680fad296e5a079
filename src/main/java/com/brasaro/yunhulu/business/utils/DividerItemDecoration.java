/*
 * Draws divider lines of a chosen pixel width and colour between RecyclerView items.
 * getItemOffsets reserves the space below and/or to the right of each item, and onDraw paints
 * filled rectangles into exactly that space, so both must apply the same orientation rules. Items
 * judged empty by isEmptyItem get neither space nor a line. In the single-direction modes the
 * lines span the list's padded width or height; in BOTH mode they span only the item's own cell.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表分割线：在每一项下方（和/或右侧）留出 dividerHeight 像素并画成 dividerColor。
 * <p>
 * orientation: {@link #HORIZONTAL} (0) draws horizontal lines below every item (vertical lists),
 * {@link #VERTICAL} (1) draws vertical lines right of every item (horizontal lists), {@link #BOTH}
 * (2) draws both (grids). The optional start/end margins inset the lines, e.g. from the left edge of
 * a horizontal line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int BOTH = 2;

    private final Paint mPaint;
    private final int mOrientation;
    private final int mDividerHeight;
    private final int mMarginStart;
    private final int mMarginEnd;

    /**
     * @param orientation   0 横线，1 竖线，2 横竖都画
     * @param dividerHeight 线宽（像素）
     * @param dividerColor  线的颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation, dividerHeight, dividerColor, 0, 0);
    }

    /**
     * @param marginStart 线起点的缩进（横线为左侧，竖线为上方），像素
     * @param marginEnd   线终点的缩进（横线为右侧，竖线为下方），像素
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor,
                                 int marginStart, int marginEnd) {
        // Any other value is rejected here because every later check would treat it as neither
        // direction and draw nothing.
        if (orientation != HORIZONTAL && orientation != VERTICAL && orientation != BOTH) {
            throw new IllegalArgumentException("orientation must be 0, 1 or 2: " + orientation);
        }
        mOrientation = orientation;
        // A negative width is clamped to 0; a width of 0 reserves no space and makes onDraw return
        // early.
        mDividerHeight = Math.max(0, dividerHeight);
        mMarginStart = marginStart;
        mMarginEnd = marginEnd;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 高度为 0 的项（如 IRecyclerView 收起的刷新头、空的头部/底部容器）不加分割线。
     */
    private static boolean isEmptyItem(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // An explicit height of 0 marks the item as empty, whatever its children are.
        if (lp != null && lp.height == 0) {
            return true;
        }
        // A ViewGroup with no children counts as empty only when its height is wrap-content or it
        // has no layout params. An empty container with a fixed height still gets a divider.
        return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0
                && (lp == null || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isEmptyItem(view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // VERTICAL reserves space on the right, HORIZONTAL below, and BOTH on both sides. For
        // example, BOTH with width 2 gives the offsets (0, 0, 2, 2).
        int right = (mOrientation == VERTICAL || mOrientation == BOTH) ? mDividerHeight : 0;
        int bottom = (mOrientation == HORIZONTAL || mOrientation == BOTH) ? mDividerHeight : 0;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDividerHeight == 0) {
            return;
        }
        if (mOrientation == HORIZONTAL || mOrientation == BOTH) {
            drawHorizontalLines(c, parent);
        }
        if (mOrientation == VERTICAL || mOrientation == BOTH) {
            drawVerticalLines(c, parent);
        }
    }

    /**
     * 每一项下方的横线。列表里横线跨整个列表宽度；网格里只跨该项（含右侧竖线）。
     */
    private void drawHorizontalLines(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isEmptyItem(child)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int right;
            // In a grid the line covers the item plus its side margins and reaches the divider
            // width further right. It then fills the corner where it meets the cell's vertical
            // line.
            if (mOrientation == BOTH) {
                left = child.getLeft() - lp.leftMargin;
                right = child.getRight() + lp.rightMargin + mDividerHeight;
            } else {
                // In a list the line spans the RecyclerView's width inside its padding.
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
            }
            // Example: for a parent 1080 px wide with no padding, marginStart 48 and marginEnd 0,
            // the line runs from x=48 to x=1080.
            left += mMarginStart;
            right -= mMarginEnd;
            // Adding the translation keeps the line under the item while the item is being
            // animated.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + mDividerHeight;
            // When the margins use up the whole width, the rectangle is skipped rather than drawn
            // inverted.
            if (right > left) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 每一项右侧的竖线。
     */
    private void drawVerticalLines(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isEmptyItem(child)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top;
            int bottom;
            // In a grid the vertical line spans only the item's own height, because the horizontal
            // line already fills the corner.
            if (mOrientation == BOTH) {
                top = child.getTop() - lp.topMargin;
                bottom = child.getBottom() + lp.bottomMargin;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
            }
            top += mMarginStart;
            bottom -= mMarginEnd;
            // Starts just past the item's right margin, inside the space reserved by
            // getItemOffsets.
            int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            int right = left + mDividerHeight;
            if (bottom > top) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
