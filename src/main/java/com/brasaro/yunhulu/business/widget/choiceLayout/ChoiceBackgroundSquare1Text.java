/*
 * Same structure as the round option, differing only in colours and the small last argument given
 * to ChoiceStyle.rect.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 方形选项（浅色）：选中为浅蓝底蓝边蓝字，未选中为浅灰底深色字。
 */
public class ChoiceBackgroundSquare1Text extends ChoiceTextBase {

    public ChoiceBackgroundSquare1Text(Context context) {
        this(context, null);
    }

    public ChoiceBackgroundSquare1Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        // Here the checked state gets the blue line and the unchecked state passes 0 in its place,
        // the reverse of the round variant.
        setBackground(checked
                ? ChoiceStyle.rect(getContext(), ChoiceStyle.LIGHT_BLUE, ChoiceStyle.BLUE, 2)
                : ChoiceStyle.rect(getContext(), ChoiceStyle.BG_GRAY, 0, 2));
        setTextColor(checked ? ChoiceStyle.BLUE : ChoiceStyle.TEXT_DARK);
    }
}
