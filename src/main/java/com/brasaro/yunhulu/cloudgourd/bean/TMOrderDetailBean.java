/*
 * Holds the reply to a trademark registration order detail request: a success flag, result code,
 * message and one data object. The data object has the order's amounts, channel, contract status,
 * time, ids, contract PDF link, status, subject and a list of detail rows that each pair a field
 * name with a type name. No class here assigns a field, so each keeps false, 0, 0.0 or null unless
 * filled reflectively.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the trademark registration order detail request.
 */
public class TMOrderDetailBean {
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
         * amount and actualAmount are both read as doubles. A key absent from the reply leaves
         * 0.0, which callers cannot tell apart from a real zero.
         */
        private double actualAmount;
        private double amount;
        private String body;
        private String channel;
        /**
         * Read here as an int, whereas the trademark service detail reply keeps contractStatus as
         * a String.
         */
        private int contractStatus;
        private long createAt;
        private String extendColumn1;
        private String extendColumn2;
        private String orderid;
        private String pdfUrl;
        private int status;
        private String subject;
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

        public String getExtendColumn1() {
            return extendColumn1;
        }

        public String getExtendColumn2() {
            return extendColumn2;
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

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String fieldName;
            private String typeName;

            public String getFieldName() {
                return fieldName;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
