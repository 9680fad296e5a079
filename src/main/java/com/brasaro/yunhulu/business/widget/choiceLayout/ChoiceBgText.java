/*
 * Checkable view used as a flat colored bar: blue background when checked, light gray when not.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 进度线段（如月份刻度之间的线）：选中为蓝色，未选中为浅灰色。
 */
public class ChoiceBgText extends ChoiceTextBase {

    public ChoiceBgText(Context context) {
        this(context, null);
    }

    public ChoiceBgText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        // setBackgroundColor replaces any background from XML, and the text color is never
        // touched.
        setBackgroundColor(checked ? ChoiceStyle.BLUE : ChoiceStyle.LINE_GRAY);
    }
}
