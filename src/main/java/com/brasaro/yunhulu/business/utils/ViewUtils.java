/*
 * Two view helpers: dp2px turns density-independent pixels into whole pixels, and releaseWebViews
 * empties a view tree depth-first, destroying each WebView it detaches.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 视图尺寸换算。
 */
public class ViewUtils {

    /**
     * @return dp 对应的像素数（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by the screen density, e.g. 10.3 dp at density 1.5 gives
        // 15.45, rounded to 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Removes every child of parent and destroys each WebView among them, nested ones included.
     */
    public static void releaseWebViews(ViewGroup parent) {
        // Walking from the last index down keeps the lower indexes valid after each removeViewAt.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            parent.removeViewAt(i);
            if (child instanceof WebView) {
                ((WebView) child).destroy();
            } else if (child instanceof ViewGroup) {
                releaseWebViews((ViewGroup) child);
            }
        }
    }
}
