/*
 * Models the reply for one Paris Convention order: data has the same header fields as the PCT
 * order detail, and detail lists one line per country with its name, description, application and
 * authorization prices. Its detail lines lack a PCT fee, which is the only field difference from
 * the PCT reply's line type. Fields have no setters and keep Java defaults when a key is missing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the Paris Convention order detail request.
 */
public class ParisOrderDetailBean {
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
        private double actualAmount;
        private double amount;
        private String body;
        private String channel;
        /**
         * An int code; it reads 0 both when absent and when the reply sends 0.
         */
        private int contractStatus;
        /**
         * A long time value, 0 when absent.
         */
        private long createAt;
        private String orderCode;
        private String orderid;
        /**
         * A plain string, null when the reply has none.
         */
        private String pdfUrl;
        private String statusName;
        private String subject;
        /**
         * null, not empty, when the reply lacks detail.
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
            private String countryName;
            private String description;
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
