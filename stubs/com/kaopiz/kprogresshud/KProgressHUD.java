/* Stand-in for KProgressHUD (the library is not served here): a small non-dimming Dialog showing a
 * rounded box in the window colour with a custom view (or, without one, a spinning progress bar). */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds its Dialog on the first show() and reuses it, so setCustomView or setWindowColor after
 * that has no effect. A custom view is detached from any old parent before it goes into the box.
 * The window is transparent, centred and undimmed.
 */
public class KProgressHUD {
    private final Context mContext;
    private View mCustomView;
    private int mWindowColor = 0xB0000000;
    private Dialog mDialog;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** 框中显示的View */
    public KProgressHUD setCustomView(View view) {
        mCustomView = view;
        return this;
    }

    /** 框的背景色 */
    public KProgressHUD setWindowColor(int color) {
        mWindowColor = color;
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            if (mDialog == null) {
                mDialog = buildDialog();
            }
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        float density = mContext.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout box = new FrameLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mWindowColor);
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        View content = mCustomView != null ? mCustomView : new ProgressBar(mContext);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        box.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }
}
