/*
 * Wraps an order detail reply: DataBean holds the order-level amounts, identifiers, text fields,
 * contract status and PDF address, plus a detail list with one DetailBean per country line. Each
 * line carries its category, country and industry names and three amounts; nothing here sums the
 * line amounts or checks them against amount or actualAmount. Every field has only a getter and
 * keeps its Java default (0, 0.0 or null) when never assigned.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the single-country trademark registration order detail request.
 */
public class SingleCountryOrderDetailBean {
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
         * actualAmount and amount are separate doubles; no code here derives one from the other.
         */
        private double actualAmount;
        private double amount;
        private String body;
        private String channel;
        /**
         * Raw int code with no named values here, 0 when never assigned.
         */
        private int contractStatus;
        private long createAt;
        private String orderCode;
        private String orderName;
        /**
         * orderid and orderCode are distinct String fields; neither is derived from the other
         * here.
         */
        private String orderid;
        private String pdfUrl;
        private String statusName;
        private String subject;
        /**
         * Null when never assigned, so callers must check before iterating.
         */
        private List<DetailBean> detail;

        public double getActualAmount() {
            return actualAmount;
        }

        public double getAmount() {
            return amount;
        }

        public String getBody() {
            return body;
        }

        public String getChannel() {
            return channel;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getSubject() {
            return subject;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String categoryName;
            /**
             * Int country id, 0 when never assigned.
             */
            private int countryId;
            private String countryName;
            /**
             * Three fee parts of one line held as doubles; no line total is computed here.
             */
            private double firstAmount;
            private double increaseAmount;
            private String industryName;
            private double searchAmount;

            public String getCategoryName() {
                return categoryName;
            }

            public int getCountryId() {
                return countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public double getFirstAmount() {
                return firstAmount;
            }

            public double getIncreaseAmount() {
                return increaseAmount;
            }

            public String getIndustryName() {
                return industryName;
            }

            public double getSearchAmount() {
                return searchAmount;
            }
        }
    }
}
