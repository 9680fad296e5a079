/*
 * Dropdown title text: blue text with an up-pointing blue triangle on the right when checked, and
 * dark text with a down-pointing gray triangle when not.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 筛选栏的下拉标题：选中（下拉展开）为蓝字加朝上的三角，未选中为深色字加朝下的灰色三角。
 */
public class ChoiceTypeText extends ChoiceTextBase {

    public ChoiceTypeText(Context context) {
        this(context, null);
    }

    public ChoiceTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablePadding(Math.round(ChoiceStyle.dp(context, 4)));
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        setTextColor(checked ? ChoiceStyle.BLUE : ChoiceStyle.TEXT_DARK);
        // The checked flag doubles as the triangle direction, and the triangle is rebuilt on every
        // call.
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                ChoiceStyle.triangle(getContext(), checked ? ChoiceStyle.BLUE : ChoiceStyle.TEXT_GRAY, checked), null);
    }
}
