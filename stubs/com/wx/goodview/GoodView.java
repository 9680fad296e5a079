/* Stand-in for GoodView (the library is not served here): a small popup text (e.g. "+1") that
 * appears over a view, floats up while fading out, and then closes itself. */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builds a popup whose label (default red "+1" at 18 sp) rises 60 dp and fades out over 800 ms
 * above a view, then dismisses itself when the animation ends; the popup takes no focus or
 * touches, and show closes any popup still showing before it reopens.
 */
public class GoodView extends PopupWindow {
    private static final int DURATION = 800;
    private final TextView mText;
    private final int mDistance;

    public GoodView(Context context) {
        super(context);
        mDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        FrameLayout content = new FrameLayout(context);
        mText = new TextView(context);
        mText.setIncludeFontPadding(false);
        mText.setText("+1");
        mText.setTextColor(Color.RED);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(mText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    /** 文字、颜色与字号（sp） */
    public void setTextInfo(String text, int textColor, int textSize) {
        mText.setText(text);
        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** 在view上方显示文字并上浮淡出 */
    public void show(View v) {
        if (isShowing()) {
            dismiss();
        }
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = Math.max(mText.getMeasuredWidth(), v.getWidth());
        int height = mText.getMeasuredHeight() + mDistance;
        setWidth(width);
        setHeight(height);
        showAsDropDown(v, (v.getWidth() - width) / 2, -v.getHeight() - height + mText.getMeasuredHeight());

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -mDistance));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mText.startAnimation(set);
    }
}
