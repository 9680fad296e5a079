/*
 * Small string and number helpers; StringChangeColor relies on StringChangeColorUtils.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;

public class StringUtils {
    public static String toString(Object string){
        // A null argument yields the text "null".
        return String.valueOf(string);
    }

    public static double mul(double v1,double v2){
        // The BigDecimal(double) constructor keeps each double's exact binary value, so the
        // product is exact and is rounded to a double only once.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static CharSequence matcherSearchText(int color, String text, String keyword)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Only the first occurrence is colored; an empty keyword matches at 0 and spans nothing,
        // and a null text throws.
        int start = text.indexOf(keyword);
        if (start != -1)
        {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            builder.setSpan(redSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return builder;
    }

    public static String StringChangeColor(Context context ,String shardPreferenceName ,String first ,String last, int color){
        String wholeStr = first+shardPreferenceName+last;
        StringChangeColorUtils spanString = new StringChangeColorUtils(context, wholeStr, shardPreferenceName, color).fillColor();
        // toString keeps only the characters, so the returned text is first + shardPreferenceName
        // + last, e.g. "A", "B" and "C" give "ABC".
        return spanString.getResult().toString();
    }

}
