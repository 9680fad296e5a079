/*
 * Dims the layout through setAlpha on each drawable state change, which covers press, release and
 * enabled changes.
 */
package com.brasaro.yunhulu.business.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按下（或不可用）时半透明的 RelativeLayout，松开恢复，作为点击反馈。
 */
public class AlphaRelativeLayout extends RelativeLayout {

    /**
     * Package-private, so AlphaTextView reads the same values.
     */
    static final float PRESSED_ALPHA = 0.5f;
    static final float DISABLED_ALPHA = 0.5f;

    public AlphaRelativeLayout(Context context) {
        super(context);
    }

    public AlphaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Disabled takes precedence over pressed; otherwise the view is fully opaque.
        setAlpha(!isEnabled() ? DISABLED_ALPHA : isPressed() ? PRESSED_ALPHA : 1f);
    }
}
