/*
 * Checkable text option that only changes its text color, blue when checked and gray when not, and
 * leaves the background alone.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只变文字颜色的选项（如月份刻度）：选中为蓝色，未选中为灰色。
 */
public class ChoiceText extends ChoiceTextBase {

    public ChoiceText(Context context) {
        this(context, null);
    }

    public ChoiceText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLook();
    }

    @Override
    void applyChecked(boolean checked) {
        setTextColor(checked ? ChoiceStyle.BLUE : ChoiceStyle.TEXT_GRAY);
    }
}
