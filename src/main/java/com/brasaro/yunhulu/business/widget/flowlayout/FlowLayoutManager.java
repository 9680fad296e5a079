/*
 * Lays out children as wrapping rows in two passes. onLayoutChildren measures every item once and
 * stores its rectangle in content coordinates, then fill attaches only the items whose rectangles
 * meet the visible window. Scrolling just moves mVerticalOffset between 0 and getMaxOffset and
 * calls fill again, so the stored rectangles are reused until the next layout.
 */
package com.brasaro.yunhulu.business.widget.flowlayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子项按自身宽度从左到右排，放不下就换行（标签、最近搜索等）；内容超出高度时可上下滚动。
 * With wrap_content height the RecyclerView grows to fit all lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /** 每一项相对内容顶部的位置（不含滚动） */
    private final SparseArray<Rect> mItemRects = new SparseArray<>();
    /**
     * Scroll distance from the content top in px, kept between 0 and getMaxOffset.
     */
    private int mVerticalOffset = 0;
    /**
     * Height of all rows, including top and bottom padding.
     */
    private int mTotalHeight = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            mVerticalOffset = 0;
            mTotalHeight = 0;
            return;
        }
        // The pre-layout pass is skipped, which leaves the current views in place.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        mItemRects.clear();

        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;

        // 先按顺序排出每一项的位置
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int itemW = w + lp.leftMargin + lp.rightMargin;
            int itemH = h + lp.topMargin + lp.bottomMargin;
            // Wraps when the item would pass the right edge, unless it is first in its row, so an
            // item wider than the row gets a row of its own. Example with width 300, no padding,
            // and items 120 wide and 40 high: the first two sit at x 0 and x 120, and the third
            // would end at 360, so it moves to x 0, y 40, making the total height 80.
            if (x + itemW > right && x > left) {
                // 换行
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            Rect rect = new Rect(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + w, y + lp.topMargin + h);
            mItemRects.put(i, rect);
            x += itemW;
            lineHeight = Math.max(lineHeight, itemH);
            detachAndScrapView(child, recycler);
        }
        mTotalHeight = y + lineHeight + getPaddingBottom();
        // The old offset is clamped again because the content may have shrunk since the last
        // scroll.
        mVerticalOffset = Math.max(0, Math.min(mVerticalOffset, getMaxOffset()));
        fill(recycler);
    }

    private int getMaxOffset() {
        return Math.max(0, mTotalHeight - getHeight());
    }

    /**
     * 放置与可见区域相交的项，回收其余的。
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int visibleTop = mVerticalOffset;
        // With a height of 0 the whole content height counts as visible, so every item is laid
        // out.
        int visibleBottom = mVerticalOffset + (getHeight() > 0 ? getHeight() : mTotalHeight);
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = mItemRects.get(i);
            // Items entirely above or below the window are skipped, while items whose edges only
            // touch it still count as visible.
            if (rect == null || rect.bottom < visibleTop || rect.top > visibleBottom) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, rect.left, rect.top - mVerticalOffset, rect.right, rect.bottom - mVerticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        // Clamps the move; for example, offset 150, max 200 and dy 80 give a target of 200 and
        // consumed 50, and returning less than dy tells RecyclerView the edge has been reached.
        int target = Math.max(0, Math.min(mVerticalOffset + dy, getMaxOffset()));
        int consumed = target - mVerticalOffset;
        if (consumed == 0) {
            return 0;
        }
        mVerticalOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        Rect rect = mItemRects.get(position);
        if (rect != null) {
            // Puts the item's top at the top padding, within the scroll range. Before the first
            // layout no rectangle exists, so the call does nothing.
            mVerticalOffset = Math.max(0, Math.min(rect.top - getPaddingTop(), getMaxOffset()));
            requestLayout();
        }
    }
}
