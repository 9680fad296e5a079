/*
 * Wraps one page of company results: data.page lists the QueryCompanyInfo hits on this page, while
 * data.totalRecord is a separate count that nothing here ties to the list size.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of enterprises matching a name.
 */
public class QueryCompany {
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
         * 0 when never assigned.
         */
        private int totalRecord;
        private List<QueryCompanyInfo> page;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<QueryCompanyInfo> getPage() {
            return page;
        }
    }
}
