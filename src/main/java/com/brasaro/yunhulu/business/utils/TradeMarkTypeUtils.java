/*
 * Turns a trademark type code, held as a string, into its Chinese display label.
 */
package com.brasaro.yunhulu.business.utils;

public class TradeMarkTypeUtils {

    /**
     * 商标类型 1-普通 2-集体 3-证明 4-特殊 5-国际 6-驰名 7-著名 8-立体 9-颜色 10-地理 11-声音
     */
    public static String getTradeMarkType(String tradeMarkType) {
        // A null argument throws NullPointerException on this first comparison, and any code
        // outside "1" to "11", such as "12", falls through every branch.
        if(tradeMarkType.equals("1")){
            tradeMarkType = "普通";
        }else if(tradeMarkType.equals("2")){
            tradeMarkType = "集体";
        }else if(tradeMarkType.equals("3")){
            tradeMarkType = "证明";
        }else if(tradeMarkType.equals("4")){
            tradeMarkType = "特殊";
        }else if(tradeMarkType.equals("5")){
            tradeMarkType = "国际";
        }else if(tradeMarkType.equals("6")){
            tradeMarkType = "驰名";
        }else if(tradeMarkType.equals("7")){
            tradeMarkType = "著名";
        }else if(tradeMarkType.equals("8")){
            tradeMarkType = "立体";
        }else if(tradeMarkType.equals("9")){
            tradeMarkType = "颜色";
        }else if(tradeMarkType.equals("10")){
            tradeMarkType = "地理";
        }else if(tradeMarkType.equals("11")){
            tradeMarkType = "声音";
        }
        // The parameter is reused as the result, so "3" returns "证明" and an unknown code like "12"
        // returns "12" unchanged.
        return tradeMarkType;
    }
}
