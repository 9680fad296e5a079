package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The international trademark classes.
 */
public class InternationalTradeMarkClassifyBean {

    /**
     * A trademark class: its number and its label.
     */
    public static class TradeMarkClassify {
        private String code;
        private String name;

        public TradeMarkClassify(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
