/*
 * Holds one page of payment records as nested beans: the outer reply carries succ, resCode, msg
 * and a DataBean, whose rows are RowsBean payments, each listing its PaymentListBean fee lines.
 * Only selected can be changed after construction, through setSelected; every other field has just
 * a getter, so nothing in these classes writes it. Unassigned fields keep Java defaults (false, 0,
 * 0.0 or null), so getData and getRows can return null.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of annual-fee payment records; each record lists the fees it paid.
 */
public class PayRecordBean {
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Serializable so one row can be passed whole through Java serialization; serializing it
         * also serializes paymentList and every element in it.
         */
        public static class RowsBean implements Serializable {
            /**
             * Fixed version stamp; changing it makes RowsBean objects serialized earlier fail to
             * read back with InvalidClassException.
             */
            private static final long serialVersionUID = 1L;
            private String id;
            /**
             * agentAmount, amount, deliveryCosts and taxAmount are separate doubles; nothing here
             * adds them up or checks amount against the others.
             */
            private double agentAmount;
            private double amount;
            private long createAt;
            private double deliveryCosts;
            private String serialNumber;
            private double taxAmount;
            /**
             * Null when never assigned, so callers must check before iterating.
             */
            private List<PaymentListBean> paymentList;
            /**
             * Selection flag for a screen, the only field in the file with a setter; it starts
             * false.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public double getAgentAmount() {
                return agentAmount;
            }

            public double getAmount() {
                return amount;
            }

            public long getCreateAt() {
                return createAt;
            }

            public double getDeliveryCosts() {
                return deliveryCosts;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public double getTaxAmount() {
                return taxAmount;
            }

            public List<PaymentListBean> getPaymentList() {
                return paymentList;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Must stay Serializable: a RowsBean holding these in paymentList would otherwise fail
             * to serialize with NotSerializableException.
             */
            public static class PaymentListBean implements Serializable {
                private static final long serialVersionUID = 1L;
                private String patentName;
                private String patentNo;
                private String payYear;
                /**
                 * annualFee and lateFee are separate doubles; no total is formed here.
                 */
                private double annualFee;
                private double lateFee;

                public String getPatentName() {
                    return patentName;
                }

                public String getPatentNo() {
                    return patentNo;
                }

                public String getPayYear() {
                    return payYear;
                }

                public double getAnnualFee() {
                    return annualFee;
                }

                public double getLateFee() {
                    return lateFee;
                }
            }
        }
    }
}
