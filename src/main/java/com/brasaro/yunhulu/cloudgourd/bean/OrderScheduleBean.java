/*
 * Holds one page of order progress messages parsed from a reply: the wrapper carries the success
 * flag, result code and message, and data.rows lists one entry per progress event. No field has a
 * setter, so each keeps its Java default (false, null or 0) unless the reply supplies a key of the
 * same name.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of order progress messages.
 */
public class OrderScheduleBean {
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
         * null, not empty, when the reply has no rows key.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * Stays 0 when a row carries no createAt key.
             */
            private long createAt;
            private String orderCode;
            private String orderid;
            private String statusName;
            private String subject;

            public long getCreateAt() {
                return createAt;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getSubject() {
                return subject;
            }
        }
    }
}
