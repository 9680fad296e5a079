package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Price of a domestic patent application for the chosen type, package and fee reduction.
 */
public class PatentAmountBean {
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
        private double amount;

        public double getAmount() {
            return amount;
        }
    }
}
