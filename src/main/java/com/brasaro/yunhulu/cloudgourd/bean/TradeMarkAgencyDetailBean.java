/*
 * Holds a reply whose data carries three int counts, read by getNEW(), getFIRST() and
 * getREGISTER().
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Counts of a trademark agency's applications: new, first-trial announced and registered.
 */
public class TradeMarkAgencyDetailBean {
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
         * Each count is a primitive int, so a key missing from the reply reads as 0, the same as a
         * real count of zero.
         */
        private int NEW;
        private int FIRST;
        private int REGISTER;

        public int getNEW() {
            return NEW;
        }

        public int getFIRST() {
            return FIRST;
        }

        public int getREGISTER() {
            return REGISTER;
        }
    }
}
