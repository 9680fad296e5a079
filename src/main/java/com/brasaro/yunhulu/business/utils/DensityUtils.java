/*
 * Converts dp to whole pixels using the screen density.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;

/**
 * dp / px 换算。
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the value. For example, 10 dp at density 2.75 is 27.5,
        // which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
