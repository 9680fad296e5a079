/*
 * Holds one page of mall trademarks, the envelope wrapping a DataBean whose rows list has one
 * RowsBean per offer; every row field is a String that stays null when missing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of trademarks offered in the mall.
 */
public class NormalTradeMarkMallBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private DataBean data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
        /** read by TradeMarkMallDetailActivity, to which the list hands the row as Json */
        private String id;
        /**
         * No getter exposes this field or the four after it; only direct field access, as
         * whole-row Json conversion uses, carries them.
         */
        private String approvedProduct;
        private String idea;
        private String otherCategory;
        private String rightState;
        private String validPeriod;
            private String description;
            private String name;
            private String trademarkImg1;
            private String trademarkName;
            /**
             * A String, not a number, so any arithmetic or sorting by price must parse it first
             * and handle null or non-numeric text.
             */
            private String transferPrice;

            public String getDescription() {
                return description;
            }

            public String getName() {
                return name;
            }

            public String getTrademarkImg1() {
                return trademarkImg1;
            }

            public String getTrademarkName() {
                return trademarkName;
            }

            public String getTransferPrice() {
                return transferPrice;
            }
        }
    }
}
