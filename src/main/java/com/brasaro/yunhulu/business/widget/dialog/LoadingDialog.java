/*
 * Builds the loading dialog's views in code in the constructor: a vertical layout on a
 * semi-transparent black rounded background, holding a 40dp spinner and a white tip line. onCreate
 * then clears the window's own background and lightens the dim. setTips can change or hide the
 * text afterwards.
 */
package com.brasaro.yunhulu.business.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：深色圆角框里一个转圈和一行提示文字，点外部不消失。
 */
public class LoadingDialog extends Dialog {

    private final TextView mTipsView;

    public LoadingDialog(Context context) {
        super(context);
        // All sizes below are dp values scaled by this density; for example, 20dp padding at
        // density 3 is 60px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = Math.round(20 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(Math.round(120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(Math.round(40 * density), Math.round(40 * density)));

        mTipsView = new TextView(context);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setText("加载中...");
        LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsParams.topMargin = Math.round(12 * density);
        content.addView(mTipsView, tipsParams);

        // This must come before setContentView, since a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        // Only outside touches are blocked; the back key still cancels because setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets only the rounded box show, and the dim behind
            // it is 20%.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    /**
     * @param tips 提示文字；为空时隐藏文字
     */
    public void setTips(String tips) {
        mTipsView.setText(tips);
        // Null and empty text both hide the view, and any other text shows it again.
        mTipsView.setVisibility(TextUtils.isEmpty(tips) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public void setTips(int resId) {
        setTips(getContext().getString(resId));
    }
}
