/*
 * Wraps a single service price in data.amount beside the succ, resCode and msg fields.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Price of a patent service.
 */
public class PatentServicePriceBean {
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
        /**
         * A double that reads 0.0 when the reply omits it, the same as a free service.
         */
        private double amount;

        public double getAmount() {
            return amount;
        }
    }
}
