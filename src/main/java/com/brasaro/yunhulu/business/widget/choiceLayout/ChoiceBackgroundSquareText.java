/*
 * Checkable text option drawn as a square with 2dp corners: solid blue with white text when
 * checked, white with a gray border and gray text when not.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 方形选项（实心）：选中为蓝底白字，未选中为白底灰边灰字。
 */
public class ChoiceBackgroundSquareText extends ChoiceTextBase {

    public ChoiceBackgroundSquareText(Context context) {
        this(context, null);
    }

    public ChoiceBackgroundSquareText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        // Passing 0 as the stroke color leaves the checked shape without a border.
        setBackground(checked
                ? ChoiceStyle.rect(getContext(), ChoiceStyle.BLUE, 0, 2)
                : ChoiceStyle.rect(getContext(), ChoiceStyle.WHITE, ChoiceStyle.LINE_GRAY, 2));
        setTextColor(checked ? ChoiceStyle.WHITE : ChoiceStyle.TEXT_GRAY);
    }
}
