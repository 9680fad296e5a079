/*
 * Holds a reply whose data wraps the list of annual-fee payments. Callers go through getData() and
 * then getPaymentList(). Either one returns null when its level is absent, because nothing in
 * these classes assigns a field.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The annual fees an agency paid for a patent.
 */
public class SubstitutePayBean {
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
        private List<PaymentListBean> paymentList;

        public List<PaymentListBean> getPaymentList() {
            return paymentList;
        }

        public static class PaymentListBean {
            /**
             * annualFee and lateFee are separate doubles, so a row's total is their sum. Floating
             * point means sums such as 0.1 + 0.2 give 0.30000000000000004 and need rounding before
             * display.
             */
            private double annualFee;
            private double lateFee;
            private String payYear;
            private long paymentDate;
            private String statusName;

            public double getAnnualFee() {
                return annualFee;
            }

            public double getLateFee() {
                return lateFee;
            }

            public String getPayYear() {
                return payYear;
            }

            public long getPaymentDate() {
                return paymentDate;
            }

            public String getStatusName() {
                return statusName;
            }
        }
    }
}
