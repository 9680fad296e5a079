/*
 * Strips every exact "<font color='red'>" opening tag and every "</font>" closing tag from a
 * string.
 */
package com.brasaro.yunhulu.business.utils;

public class FontUtils {
    public static String DeleteFont(String title){
        String result = title.replace("<font color='red'>", "").replace("</font>", "");
        return result;
    }
}
