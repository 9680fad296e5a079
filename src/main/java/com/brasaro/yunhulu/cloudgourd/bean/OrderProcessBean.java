/*
 * Wraps the order flow reply: data is a list of DataBean steps, each with a time, picture and
 * status name, kept in reply order. Missing data leaves null, so callers check before iterating.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the order flow request: the order's process steps.
 */
public class OrderProcessBean {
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
         * A long so 13-digit values fit; defaults to 0 when absent.
         */
        private long createAt;
        private String imgUrl;
        private String statusName;

        public long getCreateAt() {
            return createAt;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
