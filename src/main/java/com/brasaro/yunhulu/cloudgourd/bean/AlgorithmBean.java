package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the annual-fee calculator table call.
 */
public class AlgorithmBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row of the annual-fee table: patent type code and name, the payment year (or
     * year range) and the annual fee in yuan.
     */
    public static class DataBean {
        private String type;
        private String description;
        private String payYear;
        private int annualFee;

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getPayYear() {
            return payYear;
        }

        public int getAnnualFee() {
            return annualFee;
        }
    }
}
