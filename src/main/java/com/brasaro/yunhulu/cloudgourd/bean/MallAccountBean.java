/*
 * Wraps the mall account counts reply: succ, resCode and msg report the outcome, and data holds
 * two int counts, one for bought items and one for collected items.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Counts shown on the mall account pages (trademark or patent): bought and collected items.
 */
public class MallAccountBean {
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
         * Field names are upper case as they stand; a missing key leaves the count at 0.
         */
        private int BUY_NUM;
        private int COLLECTION_NUM;

        public int getBUY_NUM() {
            return BUY_NUM;
        }

        public int getCOLLECTION_NUM() {
            return COLLECTION_NUM;
        }
    }
}
