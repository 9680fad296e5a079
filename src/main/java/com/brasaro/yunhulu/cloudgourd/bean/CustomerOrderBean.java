/*
 * Holds one page of orders placed by customers the user invited: data wraps a DataBean whose rows
 * list carries RowsBean entries.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Paged customer order list reply.
 */
public class CustomerOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * An order of a customer the user invited, with the customer's cellphone.
         */
        public static class RowsBean {
            private String orderid;
            private String orderCode;
            private String cellphone;
            /**
             * A double, so summing several rows can pick up binary rounding, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004; round when showing totals.
             */
            private double actualAmount;

            public String getOrderid() {
                return orderid;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getCellphone() {
                return cellphone;
            }

            public double getActualAmount() {
                return actualAmount;
            }
        }
    }
}
