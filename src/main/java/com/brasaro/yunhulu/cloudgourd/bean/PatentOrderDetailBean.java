/*
 * Models the reply for one domestic patent application order: data holds the order header, the
 * applier, a numeric status, the contract form data and detail rows naming each patent and its
 * number. The contract data type extends the domestic order detail's contract class, so any field
 * added there appears here too. Absent keys keep Java defaults.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the domestic patent application order detail request.
 */
public class PatentOrderDetailBean {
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
        private String applier;
        private String body;
        private String channel;
        /**
         * contractStatus is an int here but a String in the service order reply, so values from
         * the two cannot be compared directly.
         */
        private int contractStatus;
        private long createAt;
        private String name;
        private String orderCode;
        private String orderid;
        private String pdfUrl;
        /**
         * status is an int code, unlike the text statusName of the PCT and Paris replies; 0 when
         * absent.
         */
        private int status;
        private String subject;
        private ContractDataBean contractData;
        private List<DetailBean> detail;

        public double getActualAmount() {
            return actualAmount;
        }

        public double getAmount() {
            return amount;
        }

        public String getApplier() {
            return applier;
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

        public String getName() {
            return name;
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

        public int getStatus() {
            return status;
        }

        public String getSubject() {
            return subject;
        }

        public ContractDataBean getContractData() {
            return contractData;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /** the contract form fields column01.., the same as the domestic order detail's */
        public static class ContractDataBean extends OrderDetailBean.DataBean.ContractDataBean {
        }

        public static class DetailBean {
            /**
             * Each row names one patent in the order; both fields are null when the reply leaves
             * them out.
             */
            private String patentName;
            private String patentNo;

            public String getPatentName() {
                return patentName;
            }

            public String getPatentNo() {
                return patentNo;
            }
        }
    }
}
