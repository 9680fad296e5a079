/* Stand-in for FlycoTabLayout's MsgView (the library is not served here): a small round red badge
 * (TextView) that shows an unread count or, when empty, a dot. */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBackground.setColor(0xFFF43530);
        mBackground.setCornerRadius(100 * density);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
    }

    /** 背景色 */
    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }
}
