/*
 * Formats an amount to two decimal places and adds a leading zero for magnitudes below one: 3.456
 * becomes "3.46" and -0.5 becomes "-0.50".
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import java.text.DecimalFormat;

public class NumberUtil {


    /**
     * 修改金额格式. 金额少于1元前补0
     *
     * @param acount 金额
     * @return 修改后的金额
     */
    public static String priceFormat(double acount) {
        try {
            DecimalFormat df = new DecimalFormat("#.00");
            //处理特殊的数据，像0.2要转成：0.20
            String text = df.format(acount);
            if (text.startsWith(".")) {
                return "0" + text;
            }
            if (text.startsWith("-.")) {
                return "-0" + text.substring(1);
            }
            return text;
        } catch (Exception e) {
        }
        // Reached only if formatting throws; it falls back to Double's default text form.
        return String.valueOf(acount);
    }


}
