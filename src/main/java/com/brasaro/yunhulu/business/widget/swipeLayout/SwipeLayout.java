/*
 * Lets a list row slide its first child left to uncover its second child, with a ViewDragHelper
 * dragging both together. onLayout places the menu just right of the content, shifted left by the
 * menu width when mOpen is set. Touches go through the helper, whose callback clamps the drag,
 * moves both children and, on release, calls openDeleteMenu or closeDeleteMenu. Those two set
 * mOpen, register or clear this row with SwipeLayoutManager, and animate through computeScroll, or
 * relayout when no animation is needed. Without a second child, all touch handling is left to
 * FrameLayout.
 */
package com.brasaro.yunhulu.business.widget.swipeLayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除行：第一个子视图是内容（占满宽度），第二个子视图是菜单（如“删除”按钮），排在内容右边；
 * 向左滑露出菜单，向右滑或 closeDeleteMenu() 收起。同一时间只有一行打开（SwipeLayoutManager）：
 * 触摸别的行会先收起已打开的那一行。
 */
public class SwipeLayout extends FrameLayout {

    private View mContentView;
    private View mDeleteView;
    /**
     * Menu width from the last layout; it is 0 until then, which makes both the drag range and the
     * clamps empty.
     */
    private int mDeleteWidth;
    private final ViewDragHelper mDragHelper;
    /**
     * Target state, set before any animation so a layout pass during the slide already places the
     * children at the end position.
     */
    private boolean mOpen = false;
    /**
     * Down point of the current gesture, used to tell a horizontal swipe from a vertical scroll.
     */
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        // Runs only for XML inflation; children added in code are picked up by ensureChildren.
        mDeleteView = getChildAt(1);
    }

    private void ensureChildren() {
        // Re-reads a child when the saved one is missing or has been removed from this layout;
        // index 0 is always the content and index 1 the menu.
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = getChildAt(0);
        }
        if (mDeleteView == null || mDeleteView.getParent() != this) {
            mDeleteView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ensureChildren();
        if (mContentView == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: width 1080 and a 200-wide menu that is open puts the content at -200..880 and
        // the menu at 880..1080; when closed, the content spans 0..1080 and the menu 1080..1280,
        // just off screen.
        int contentLeft = mOpen && mDeleteView != null ? -mDeleteView.getMeasuredWidth() : 0;
        mContentView.layout(contentLeft, 0, contentLeft + width, mContentView.getMeasuredHeight());
        if (mDeleteView != null) {
            mDeleteWidth = mDeleteView.getMeasuredWidth();
            int deleteLeft = contentLeft + width;
            // The menu is at least as tall as the row, so its background fills the row height.
            mDeleteView.layout(deleteLeft, 0, deleteLeft + mDeleteWidth, Math.max(height, mDeleteView.getMeasuredHeight()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureChildren();
        if (mDeleteView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // Called for every event, including DOWN, so the helper always has the start of the
        // gesture even when it decides to intercept later.
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
            if (!manager.isCouldSwipe(this)) {
                // 另一行是打开的：这次触摸只用来收起它
                manager.closeOpenInstance();
                // Taking the DOWN keeps the children from seeing a touch that only serves to close
                // the other row.
                return true;
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureChildren();
        if (mDeleteView == null) {
            return super.onTouchEvent(event);
        }
        // The rest of a gesture blocked at DOWN is swallowed, and the list is kept from taking it,
        // so those events neither drag nor click.
        if (!SwipeLayoutManager.getInstance().isCouldSwipe(this)) {
            requestDisallowInterceptTouchEvent(true);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mDownX);
                float dy = Math.abs(event.getY() - mDownY);
                if (dx > dy) {
                    // 横向滑动时不让列表抢走事件
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Every event reaches the helper after the direction check, and the helper drags the
        // captured child once the touch slop is passed.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances one frame of a running settle animation and asks for another frame until the
        // animation ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 展开菜单。
     */
    public void openDeleteMenu() {
        ensureChildren();
        if (mContentView == null || mDeleteView == null) {
            return;
        }
        mOpen = true;
        SwipeLayoutManager.getInstance().setOpenInstance(this);
        // smoothSlideViewTo returns false when the content already sits at the target;
        // requestLayout then lets onLayout snap both views to the mOpen position.
        if (mDragHelper.smoothSlideViewTo(mContentView, -mDeleteWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
    }

    /**
     * 收起菜单。
     */
    public void closeDeleteMenu() {
        ensureChildren();
        mOpen = false;
        // Clears the manager only when it holds this row, so closing a row that is not open leaves
        // another row's registration alone.
        if (SwipeLayoutManager.getInstance().isOpenInstance(this)) {
            SwipeLayoutManager.getInstance().setOpenInstance(null);
        }
        if (mContentView == null) {
            return;
        }
        if (mDragHelper.smoothSlideViewTo(mContentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
    }

    public boolean isOpen() {
        return mOpen;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child may be grabbed, so a drag can also start on the visible part of the
            // menu.
            return child == mContentView || child == mDeleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper start a horizontal drag over clickable children; it
            // equals the full travel of the content.
            return mDeleteWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == mContentView) {
                // The content's left edge stays within -mDeleteWidth..0, and the menu gets the
                // matching range width-mDeleteWidth..width, for example 880..1080 with width 1080
                // and a 200-wide menu.
                return Math.max(-mDeleteWidth, Math.min(0, left));
            }
            int width = getMeasuredWidth();
            return Math.max(width - mDeleteWidth, Math.min(width, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 内容和菜单一起移动
            if (changedView == mContentView) {
                // The helper moves only the captured view, so the other view is offset by the same
                // dx and the two never separate.
                mDeleteView.offsetLeftAndRight(dx);
            } else if (changedView == mDeleteView) {
                mContentView.offsetLeftAndRight(dx);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int contentLeft = mContentView.getLeft();
            // 向左甩或拉过一半则展开，否则收起
            if (xvel < -500 || (xvel <= 500 && contentLeft < -mDeleteWidth / 2)) {
                openDeleteMenu();
            } else {
                closeDeleteMenu();
            }
        }
    }
}
