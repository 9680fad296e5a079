/*
 * Masks the middle four digits of an 11-digit phone number for display.
 */
package com.brasaro.yunhulu.business.utils;

/**
 * 手机号显示。
 */
public class PhoneUtils {

    /**
     * 隐藏手机号中间四位：13812345678 显示为 138****5678。
     * 不是 11 位数字的文本（例如昵称）原样返回，null 返回 ""。
     */
    public static String hideNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String trimmed = phone.trim();
        // Only the trimmed text is tested and masked, so " 13812345678 " becomes "138****5678".
        // Text that does not match comes back untrimmed.
        if (trimmed.matches("\\d{11}")) {
            return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
        }
        return phone;
    }
}
