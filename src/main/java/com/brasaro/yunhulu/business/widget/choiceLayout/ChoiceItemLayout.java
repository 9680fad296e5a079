/*
 * Checkable LinearLayout card that keeps its own checked flag and swaps its rounded background
 * between light blue with a blue border and white with a gray border. It forwards the flag to its
 * children through setSelected. setChecked and toggle both go through applyChecked and then
 * refreshDrawableState, so drawables and child selectors follow the new state.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 可选中的选项卡片（内含图片、文字等子视图）：选中为浅蓝底蓝边，未选中为白底灰边；
 * 选中状态同时通过 setSelected 传给子视图，子视图可据此用 selector 变化。
 */
public class ChoiceItemLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public ChoiceItemLayout(Context context) {
        this(context, null);
    }

    public ChoiceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws the unchecked look at creation, before any setChecked call.
        applyChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        applyChecked(checked);
        refreshDrawableState();
    }

    private void applyChecked(boolean checked) {
        setBackground(checked
                ? ChoiceStyle.rect(getContext(), ChoiceStyle.LIGHT_BLUE, ChoiceStyle.BLUE, 4)
                : ChoiceStyle.rect(getContext(), ChoiceStyle.WHITE, ChoiceStyle.LINE_GRAY, 4));
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
