/*
 * Checkable text option on a white background with 4dp corners, whose border and text turn blue
 * when checked and otherwise show a gray border and dark text.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带边框的选项：选中为蓝边蓝字，未选中为灰边深色字，白底圆角。
 */
public class ChoiceBackgroundText extends ChoiceTextBase {

    public ChoiceBackgroundText(Context context) {
        this(context, null);
    }

    public ChoiceBackgroundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        // Both states draw a stroke of the same width, so only its color changes.
        setBackground(checked
                ? ChoiceStyle.rect(getContext(), ChoiceStyle.WHITE, ChoiceStyle.BLUE, 4)
                : ChoiceStyle.rect(getContext(), ChoiceStyle.WHITE, ChoiceStyle.LINE_GRAY, 4));
        setTextColor(checked ? ChoiceStyle.BLUE : ChoiceStyle.TEXT_DARK);
    }
}
