/*
 * One-method callback that a list hands its item clicks to.
 */
package com.brasaro.yunhulu.business.view.viewHolder;

import android.view.View;

/**
 * 列表项点击回调：v 为被点击的视图，position 为该项在适配器中的位置。
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
