/*
 * Wraps the reply's data object, whose single amount is a double read as sent, with no rounding.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the get-amount (price) call.
 */
public class AmountBean {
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
