/*
 * Lists a patent's annual fees as one entry per year in data; only STATUS is numeric, while
 * amount, date and year come as strings.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The annual fees of a patent by year: amount, due date (yyyyMMdd) and status (1 paid, 2 unpaid ...).
 */
public class PatentStandFeeBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private List<DataBean> data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Upper-case field names match the reply's keys as sent; renaming them to Java style
         * leaves the values null.
         */
        private String AMOUNT;
        private String END_DATE;
        private int STATUS;
        private String YEAR;

        public String getAMOUNT() {
            return AMOUNT;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public String getYEAR() {
            return YEAR;
        }
    }
}
