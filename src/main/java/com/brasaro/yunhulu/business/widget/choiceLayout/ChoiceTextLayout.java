/*
 * Checkable LinearLayout that recolors every TextView inside it at any depth, blue when checked
 * and dark when not, and forwards the flag to its children through setSelected. Tinting happens at
 * the end of inflation and on each setChecked. toggle and the drawable state work the same way as
 * in the other checkable widgets.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可选中的文字组（如标签栏的一项，内含一个或几个 TextView）：选中时其中的文字变蓝，
 * 未选中为深色；选中状态同时通过 setSelected 传给子视图。
 */
public class ChoiceTextLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public ChoiceTextLayout(Context context) {
        this(context, null);
    }

    public ChoiceTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tinting waits for inflation because the constructor runs before any child is added.
        applyChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        applyChecked(checked);
        refreshDrawableState();
    }

    private void applyChecked(boolean checked) {
        tint(this, checked ? ChoiceStyle.BLUE : ChoiceStyle.TEXT_DARK);
        setSelected(checked);
    }

    /**
     * Walks the tree depth first, setting the color on each TextView, subclasses such as Button
     * included, and descending into nested groups. Children added later keep their own color until
     * the next applyChecked.
     */
    private static void tint(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                tint((ViewGroup) child, color);
            }
        }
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
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
