/*
 * Checks whether a string is an 11-digit mainland mobile number.
 */
package com.brasaro.yunhulu.business.utils;

import java.util.regex.Pattern;

/**
 * 手机号格式校验。
 */
public class PhoneFormatCheckUtils {

    /**
     * 大陆手机号：11 位数字，以 1 开头，第二位 3~9。
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String str) {
        // matches() requires the whole string to fit, so surrounding spaces make it fail; null
        // gives false.
        return str != null && CHINA_MOBILE.matcher(str).matches();
    }
}
