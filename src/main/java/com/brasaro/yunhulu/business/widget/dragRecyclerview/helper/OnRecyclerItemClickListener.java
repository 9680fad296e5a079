/*
 * Item touch listener that feeds each touch it sees into a GestureDetector and finds the child
 * under the finger. On a tap or a long press it hands that child's ViewHolder to the abstract
 * onItemClick or onLongClick.
 */
package com.brasaro.yunhulu.business.widget.dragRecyclerview.helper;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的点击与长按：单击某项回调 onItemClick，长按回调 onLongClick（常用来开始拖动）。
 * Add with recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {...}).
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView mRecyclerView;
    private final GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // After a long press the detector does not report onSingleTapUp for the same touch, so one
        // gesture yields either a click or a long click.
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = findHolder(e);
                if (vh != null) {
                    onItemClick(vh);
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = findHolder(e);
                if (vh != null) {
                    onLongClick(vh);
                }
            }
        });
    }

    private RecyclerView.ViewHolder findHolder(MotionEvent e) {
        // Returns null when the touch falls on padding or in a gap between items, and then neither
        // callback fires.
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : mRecyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and child clicks keep working
        // while the detector still sees each event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onLongClick(RecyclerView.ViewHolder vh);
}
