/*
 * Text option whose applyChecked switches between a filled blue rounded background and a white
 * outlined one.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角（胶囊形）选项：选中为蓝底白字，未选中为白底灰边深色字。
 */
public class ChoiceBackgroundRoundText extends ChoiceTextBase {

    public ChoiceBackgroundRoundText(Context context) {
        this(context, null);
    }

    public ChoiceBackgroundRoundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        // Both states pass 100 as the last rect argument, against 2 in the square variant; only
        // the checked state passes 0 where the other passes a line colour.
        setBackground(checked
                ? ChoiceStyle.rect(getContext(), ChoiceStyle.BLUE, 0, 100)
                : ChoiceStyle.rect(getContext(), ChoiceStyle.WHITE, ChoiceStyle.LINE_GRAY, 100));
        setTextColor(checked ? ChoiceStyle.WHITE : ChoiceStyle.TEXT_DARK);
    }
}
