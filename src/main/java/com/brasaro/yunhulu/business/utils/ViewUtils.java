package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 视图尺寸换算。
 */
public class ViewUtils {

    /**
     * @return dp 对应的像素数（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
