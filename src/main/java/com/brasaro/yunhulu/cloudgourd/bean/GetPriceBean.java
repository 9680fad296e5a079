/*
 * Reading the price takes two steps, getData().getAmount(); the nested DataBean carries only that
 * double amount and has no setters.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the copyright price call.
 */
public class GetPriceBean {
    private DataBean data;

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
