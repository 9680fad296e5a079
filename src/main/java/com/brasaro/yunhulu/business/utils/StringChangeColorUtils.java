/*
 * Builds text in which the first occurrence of a substring is colored. Callers construct it with
 * the whole text, the target and a color resource id, call fillColor, then read getResult; before
 * fillColor is called, getResult returns null. The static getRemindBuilder instead colors the
 * first character of a string resource.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

/**
 * 封装字符串变色
 */

public class StringChangeColorUtils {

    private Context mContext;
    // 整个字符串
    private String wholeStr;
    // 高亮的子字符串
    private String highlightStr;
    // 高亮颜色
    private int color = 0;
    // 高亮起点
    private int start = 0;
    // 高亮终点
    private int end = 0;

    private SpannableStringBuilder spBuilder;

    /**
     * @param color
     *            : 颜色资源id
     */
    public StringChangeColorUtils(Context context, String all, String tar,
                                  int color) {
        mContext = context;
        wholeStr = all;
        highlightStr = tar;
        this.color = color;
    }

    /**
     * 执行变色
     *
     * @return
     */

    public StringChangeColorUtils fillColor() {
        // If either string is empty or null, the result is the whole text, or "", with no color.
        if (TextUtils.isEmpty(wholeStr) || TextUtils.isEmpty(highlightStr)) {
            spBuilder = new SpannableStringBuilder(TextUtils.isEmpty(wholeStr) ? "":wholeStr);
        } else {
            if (wholeStr.contains(highlightStr)) {
                // Only the first match is colored, e.g. "Total: 5" with the target "5" gives start
                // 7 and end 8.
                start = wholeStr.indexOf(highlightStr);
                end = start + highlightStr.length();
                spBuilder = new SpannableStringBuilder(wholeStr);
                // Resolves the resource id into a color value and stores it back in the same
                // field.
                color = mContext.getResources().getColor(color);
                CharacterStyle charaStyle = new ForegroundColorSpan(color);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncolored.
                spBuilder.setSpan(charaStyle, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spBuilder = new SpannableStringBuilder(wholeStr);
            }
        }
        return this;
    }

    /**
     * 对外公布的变色结果；若为null说明变色失败
     */
    public SpannableStringBuilder getResult() {
        if (spBuilder != null) {
            return spBuilder;
        } else {
            return null;
        }
    }

    /**
     * 将字符串资源的首字符变色
     *
     * @param context
     * @param strId
     * @param color
     */
    public static SpannableStringBuilder getRemindBuilder(Context context,
                                                          int strId, int color) {
        // Here color is a color value, not a resource id; the string must have at least one
        // character, since a span ending at 1 past its length throws.
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(strId));
        ssb.setSpan(new ForegroundColorSpan(color), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;

    }
}
