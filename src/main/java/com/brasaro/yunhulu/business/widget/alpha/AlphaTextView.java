/*
 * Applies the same dimming to a TextView, recomputed in drawableStateChanged from the enabled and
 * pressed flags.
 */
package com.brasaro.yunhulu.business.widget.alpha;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按下（或不可用）时半透明的 TextView，松开恢复，作为点击反馈。
 */
@SuppressLint("AppCompatCustomView")
public class AlphaTextView extends TextView {

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Reads the constants from AlphaRelativeLayout so both widgets dim by the same amount; a
        // disabled view stays dimmed even when pressed.
        setAlpha(!isEnabled() ? AlphaRelativeLayout.DISABLED_ALPHA
                : isPressed() ? AlphaRelativeLayout.PRESSED_ALPHA : 1f);
    }
}
