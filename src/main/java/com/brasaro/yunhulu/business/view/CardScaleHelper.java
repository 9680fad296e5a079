/*
 * Turns a horizontal RecyclerView into a snapping card gallery. attachToRecyclerView installs a
 * LinearSnapHelper and a scroll listener; each scroll step rescales the visible cards, and each
 * stop records the snapped card's adapter position. scrollToCurrent centres the stored position
 * after attaching and on setCurrentItemPos, then rescales a frame later.
 */
package com.brasaro.yunhulu.business.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向卡片画廊：滑动停下时让最近的一张卡片居中，居中的卡片原尺寸，两侧的按离中心的距离缩小。
 * <p>
 * Use: setCurrentItemPos(start index), then attachToRecyclerView(recyclerView) after its
 * horizontal LinearLayoutManager and adapter are set.
 */
public class CardScaleHelper {

    /** 离中心一张卡片宽度及更远的卡片的缩放比例 */
    private float mScale = 0.9f;
    /**
     * Adapter position of the centred card; it can exceed the item count, since it is clamped only
     * when scrolling.
     */
    private int mCurrentItemPos = 0;
    private RecyclerView mRecyclerView;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        // Attaching the same list again returns early, so it never gets a second listener.
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The snapped card is final only at rest, so the position is recorded on
                // SCROLL_STATE_IDLE and not mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = mSnapHelper.findSnapView(rv.getLayoutManager());
                    if (snap != null) {
                        int pos = rv.getChildAdapterPosition(snap);
                        // NO_POSITION means the view has no adapter position, so the previous
                        // value is kept.
                        if (pos != RecyclerView.NO_POSITION) {
                            mCurrentItemPos = pos;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateScale();
            }
        });
        mSnapHelper.attachToRecyclerView(recyclerView);
        // Deferred with post, so the first centring runs later from the message queue instead of
        // inside attach.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrent();
            }
        });
    }

    public void setCurrentItemPos(int currentItemPos) {
        // Negative positions become 0; the upper bound is applied in scrollToCurrent against the
        // adapter's item count.
        mCurrentItemPos = Math.max(0, currentItemPos);
        if (mRecyclerView != null) {
            scrollToCurrent();
        }
    }

    public int getCurrentItemPos() {
        return mCurrentItemPos;
    }

    public void setScale(float scale) {
        mScale = scale;
        updateScale();
    }

    /**
     * 把当前卡片滚到正中。
     */
    private void scrollToCurrent() {
        RecyclerView rv = mRecyclerView;
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int pos = Math.min(mCurrentItemPos, adapter.getItemCount() - 1);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            int childWidth = rv.getChildCount() > 0 ? rv.getChildAt(0).getWidth() : 0;
            int space = rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
            // The offset centres the card: 1080 px of content and an 800 px card give (1080 - 800)
            // / 2 = 140. With no laid-out child the width is unknown, and offset 0 leaves the card
            // at the left edge.
            int offset = childWidth > 0 ? Math.max(0, (space - childWidth) / 2) : 0;
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(pos, offset);
        } else {
            rv.scrollToPosition(pos);
        }
        // The scroll request takes effect in a later layout pass, so scales are refreshed
        // afterwards.
        rv.post(new Runnable() {
            @Override
            public void run() {
                updateScale();
            }
        });
    }

    /**
     * 按每张卡片中心到列表中心的距离设置缩放：居中为 1，相距一张卡片宽度及以上为 mScale。
     */
    private void updateScale() {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return;
        }
        float center = rv.getPaddingLeft() + (rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()) / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int width = child.getWidth();
            if (width == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float fraction = Math.min(1f, Math.abs(childCenter - center) / width);
            // fraction is the distance from centre in card widths, capped at 1. A card half a
            // width off with mScale 0.9 gets 1 - 0.1 * 0.5 = 0.95. Only the height is scaled.
            float scale = 1f - (1f - mScale) * fraction;
            child.setScaleY(scale);
        }
    }
}
