/*
 * Holds an agency search reply: data carries data_count, the total number of matches, and list,
 * one page of agencies with name, address and phone. If data_count is 45 and list holds 10 rows,
 * 35 matches lie outside this page, so a pager compares the two to decide whether more remain.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Trademark agencies found by a search: the total and one page of agencies.
 */
public class TradeMarkAgencyBean {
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
        private int data_count;
        private List<ListBean> list;

        public int getData_count() {
            return data_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String address;
            private String tel;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }
        }
    }
}
