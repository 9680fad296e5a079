/*
 * ItemTouchHelper callback that reorders RecyclerView items by drag only. The layout manager
 * decides which directions are allowed, and each accepted move is handed to the ItemTouchAdapter.
 * The dragged view is enlarged and faded when picked up and restored in clearView, which also
 * reports the end of the drag to the optional OnDragListener.
 */
package com.brasaro.yunhulu.business.widget.dragRecyclerview.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序：网格可向四个方向拖，列表可上下拖；拖动由调用方 ItemTouchHelper.startDrag 开始
 * （长按不会自动开始），不支持滑动删除。移动交给 ItemTouchAdapter.onMove，松手后回调
 * OnDragListener.onFinishDrag。被拖动的项拖动时稍微放大并半透明。
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter mItemTouchAdapter;
    private OnDragListener mOnDragListener;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        mItemTouchAdapter = itemTouchAdapter;
    }

    /**
     * Returns this so the call can be chained after the constructor; the listener may stay null.
     */
    public MyItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
        return this;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int dragFlags;
        // Grid and staggered grid layouts get all four directions, and any other layout manager
        // gets only up and down; swipe flags are 0.
        if (lm instanceof GridLayoutManager || lm instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder without an adapter position, such as one whose item was just removed, rejects
        // the move so the adapter is never called with NO_POSITION.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        // Returning true tells ItemTouchHelper the swap has happened, so the adapter's onMove must
        // move the data and notify the change itself.
        mItemTouchAdapter.onMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            mItemTouchAdapter.onSwiped(position);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is null when the state goes back to idle, and the look only changes for a
        // drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.setAlpha(0.8f);
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resetting alpha and scale matters because item views are recycled and would otherwise
        // keep the drag look.
        viewHolder.itemView.setAlpha(1f);
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        if (mOnDragListener != null) {
            mOnDragListener.onFinishDrag();
        }
    }

    /**
     * 由适配器实现：真正移动 / 删除数据并通知刷新。
     */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    /**
     * 拖动结束（松手）回调。
     */
    public interface OnDragListener {
        void onFinishDrag();
    }
}
