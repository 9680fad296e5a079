/*
 * Radio-style text option with a ring icon on its left, drawn by ChoiceStyle.radio, and blue text
 * when checked.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 单选项：左侧圆圈选中时为蓝色圆环加圆点，未选中为灰色圆环；文字选中为蓝色。
 */
public class SingleChoiceText extends ChoiceTextBase {

    public SingleChoiceText(Context context) {
        this(context, null);
    }

    public SingleChoiceText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablePadding(Math.round(ChoiceStyle.dp(context, 6)));
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        setTextColor(checked ? ChoiceStyle.BLUE : ChoiceStyle.TEXT_DARK);
        // The 16dp icon is replaced on every state change, and the 6dp padding set in the
        // constructor keeps it apart from the text.
        setCompoundDrawablesWithIntrinsicBounds(ChoiceStyle.radio(getContext(), checked), null, null, null);
    }
}
