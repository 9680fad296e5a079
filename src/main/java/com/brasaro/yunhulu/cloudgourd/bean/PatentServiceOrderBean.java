package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the patent service (and copyright) order detail request.
 */
public class PatentServiceOrderBean {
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
         * A String here, so comparing it with the int contractStatus of the other order replies
         * needs a conversion; null when absent.
         */
        private String contractStatus;
        private long createAt;
        /**
         * Extra columns whose meaning this class does not fix; both are null when absent.
         */
        private String extendColumn1;
        private String extendColumn2;
        private String name;
        private String orderCode;
        private String orderid;
        private String pdfUrl;
        /**
         * An int code, 0 when absent.
         */
        private int status;
        private String subject;
        /**
         * One object, not a list: a reply sending an array under detail does not fit this field.
         */
        private DetailBean detail;
        private ContractDataBean contractData;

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

        public String getContractStatus() {
            return contractStatus;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getExtendColumn1() {
            return extendColumn1;
        }

        public String getExtendColumn2() {
            return extendColumn2;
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

        public DetailBean getDetail() {
            return detail;
        }

        public ContractDataBean getContractData() {
            return contractData;
        }

        public static class DetailBean {
            private String patentName;
            private String patentNo;

            public String getPatentName() {
                return patentName;
            }

            public String getPatentNo() {
                return patentNo;
            }
        }

        /** the contract form fields column01.., the same as the domestic order detail's */
        public static class ContractDataBean extends OrderDetailBean.DataBean.ContractDataBean {
        }
    }
}
