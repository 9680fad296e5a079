/*
 * Checks a push tag or alias against one precompiled whitelist pattern.
 */
package com.brasaro.yunhulu.framework.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 推送标签 / 别名校验。
 */
public class ExampleUtil {

    /**
     * 有效的标签、别名：汉字、字母、数字、下划线和 @!#$&*+=.| ，不能为空。
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // isEmpty also catches null, so null returns false before the matcher runs.
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }
}
