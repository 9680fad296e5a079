/*
 * Holds a reply whose data carries one tax amount. Reading it takes getData(), which is null when
 * data is absent, and then getTaxAmount(), which is 0.0 when its key is absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Tax due on an annual-fee invoice.
 */
public class TaxBean {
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
        private double taxAmount;

        public double getTaxAmount() {
            return taxAmount;
        }
    }
}
