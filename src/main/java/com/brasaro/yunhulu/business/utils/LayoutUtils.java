/*
 * Creates LinearLayout.LayoutParams from a width and a height in one call.
 */
package com.brasaro.yunhulu.business.utils;

import android.widget.LinearLayout;

public class LayoutUtils {

    public static LinearLayout.LayoutParams setLinearParams(int with,int height){
        // Either value may be a pixel size or MATCH_PARENT or WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(with,height);
        return layoutParams;
    }
}
