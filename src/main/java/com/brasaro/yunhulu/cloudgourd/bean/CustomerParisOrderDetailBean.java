/*
 * Holds the detail of a customer's Paris order: DataBean carries the order's status, channel,
 * amounts, contract state and PDF path, plus one DetailBean per chosen country with its
 * description and that country's two fees.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the customer Paris order detail call.
 */
public class CustomerParisOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;
        private String body;
        private String statusName;
        private String channel;
        /**
         * amount and actualAmount are separate doubles kept as received; nothing here derives one
         * from the other.
         */
        private double amount;
        private double actualAmount;
        /**
         * Epoch milliseconds; a missing key reads as 0.
         */
        private long createAt;
        /**
         * A raw int code that nothing here maps to a meaning; a missing key reads as 0.
         */
        private int contractStatus;
        private String pdfUrl;
        private List<DetailBean> detail;

        public String getOrderid() {
            return orderid;
        }

        public String getBody() {
            return body;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getChannel() {
            return channel;
        }

        public double getAmount() {
            return amount;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public long getCreateAt() {
            return createAt;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String countryName;
            private String description;
            /**
             * Two fees per country as received; summing both over the list, e.g. 100 + 200 and 150
             * + 0, gives 450, a figure nothing here checks against amount.
             */
            private double applyPrice;
            private double authorizePrice;

            public String getCountryName() {
                return countryName;
            }

            public String getDescription() {
                return description;
            }

            public double getApplyPrice() {
                return applyPrice;
            }

            public double getAuthorizePrice() {
                return authorizePrice;
            }
        }
    }
}
