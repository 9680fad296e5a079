/*
 * Base for the checkable TextViews: it keeps the checked flag, leaves the look to each subclass's
 * applyChecked, and adds state_checked to the drawable state.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * 可选中的文字控件的公共部分：保存选中状态，状态变化时调用 applyChecked 换外观，
 * 并把 state_checked 加进 drawable 状态。
 */
@SuppressLint("AppCompatCustomView")
abstract class ChoiceTextBase extends TextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    ChoiceTextBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 子类在构造末尾调用，显示未选中的外观。
     */
    final void initLook() {
        // The base constructor never calls applyChecked, so subclasses call this last, after their
        // own setup such as compound padding. mChecked is still false at this point.
        applyChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored before applyChecked and refreshDrawableState because
        // onCreateDrawableState reads mChecked.
        mChecked = checked;
        applyChecked(checked);
        refreshDrawableState();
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

    abstract void applyChecked(boolean checked);
}
