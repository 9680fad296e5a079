package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the latest-order-progress call.
 */
public class LastOrderProcessBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The latest progress step of one of the user's orders.
     */
    public static class DataBean {
        private String orderid;
        private String body;
        private String statusName;
        private long createAt;

        public String getOrderid() {
            return orderid;
        }

        public String getBody() {
            return body;
        }

        public String getStatusName() {
            return statusName;
        }

        public long getCreateAt() {
            return createAt;
        }
    }
}
