package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the hot trademark-mall list call.
 */
public class HotTradeMarkMallBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A recommended trademark on sale: name is its class, description its trademark type.
     */
    public static class DataBean {
        /** read by TradeMarkMallDetailActivity, to which the list hands the row as Json */
        private String id;
        private String approvedProduct;
        private String idea;
        private String otherCategory;
        private String rightState;
        private String validPeriod;
        private String trademarkName;
        private String trademarkImg1;
        private String transferPrice;
        private String name;
        private String description;

        public String getTrademarkName() {
            return trademarkName;
        }

        public String getTrademarkImg1() {
            return trademarkImg1;
        }

        public String getTransferPrice() {
            return transferPrice;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
