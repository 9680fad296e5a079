/*
 * Wraps data.list, whose rows each pair a float ratio with two int years, beside the succ, resCode
 * and msg fields; nothing is computed here, values are read as sent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Annual-fee index of a patent: reduction ratio (jh), the year due and the reduced years.
 */
public class PatentSearchIndexBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * A float, so a ratio such as 0.85 is held to float precision; 0.0 when absent.
             */
            private float jh;
            /**
             * Both years are ints, 0 when absent.
             */
            private int payYear;
            private int reduceYear;

            public float getJh() {
                return jh;
            }

            public int getPayYear() {
                return payYear;
            }

            public int getReduceYear() {
                return reduceYear;
            }
        }
    }
}
