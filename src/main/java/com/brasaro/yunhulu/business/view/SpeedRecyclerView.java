/*
 * Halves each fling velocity on both axes and caps it at 8000 px/s in either direction before
 * RecyclerView's own fling runs.
 */
package com.brasaro.yunhulu.business.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 减速的 RecyclerView：甩动速度打折并设上限，卡片式横向列表一次只滑过少数几张。
 */
public class SpeedRecyclerView extends RecyclerView {

    /** 甩动速度系数 */
    private static final float FLING_SCALE = 0.5f;
    /** 甩动速度上限（像素/秒） */
    private static final int FLING_MAX_VELOCITY = 8000;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(solveVelocity(velocityX), solveVelocity(velocityY));
    }

    private int solveVelocity(int velocity) {
        // The cast truncates toward zero. The sign picks the cap: 20000 becomes 10000 and then
        // 8000, -3000 becomes -1500, and 0 passes through the Math.max branch unchanged.
        int scaled = (int) (velocity * FLING_SCALE);
        if (scaled > 0) {
            return Math.min(scaled, FLING_MAX_VELOCITY);
        }
        return Math.max(scaled, -FLING_MAX_VELOCITY);
    }
}
