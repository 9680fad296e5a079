/*
 * Models a paged annual-fee reply: data holds total, the count across all pages, and rows, the
 * current page. RowsBean is the only Serializable type here and the only one with a setter. Its
 * selected flag is an ordinary field, so it is serialized with the row when the row is passed in
 * an Intent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged annual-fee patent list reply.
 */
public class AnnualFeePatentListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A count over all pages, while rows holds only the current one.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * A patent whose annual fee is managed. typeName is the type code (A1, A2, A3);
         * payStatus 2 = paid. annualFee and lateFee may carry decimals, officerFee and serviceFee are whole
         * yuan. selected is local list state. Passed between screens in Intent extras.
         */
        public static class RowsBean implements Serializable {
            /**
             * A fixed id keeps serialized rows readable while the fields stay compatible.
             */
            private static final long serialVersionUID = 1L;

            /**
             * A string id, unlike the int id of AnnualFeePatentBean.ListBean.
             */
            private String id;
            private String patentName;
            private String patentNo;
            private String typeName;
            private String applicantName;
            private String applicationNum;
            private String applicationDate;
            private String publicationNum;
            private String publicationDate;
            private String inventor;
            private String paragraphs;
            private int status;
            private String statusName;
            private int payStatus;
            /**
             * The fee fields are plain stored values; this class neither sums nor rounds them, so
             * any total is worked out by the caller.
             */
            private double annualFee;
            private double lateFee;
            private int officerFee;
            private int serviceFee;
            /**
             * Not transient, so a row passed in an Intent keeps its selected state.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getPatentName() {
                return patentName;
            }

            public String getPatentNo() {
                return patentNo;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public String getApplicationNum() {
                return applicationNum;
            }

            public String getApplicationDate() {
                return applicationDate;
            }

            public String getPublicationNum() {
                return publicationNum;
            }

            public String getPublicationDate() {
                return publicationDate;
            }

            public String getInventor() {
                return inventor;
            }

            public String getParagraphs() {
                return paragraphs;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public double getAnnualFee() {
                return annualFee;
            }

            public double getLateFee() {
                return lateFee;
            }

            public int getOfficerFee() {
                return officerFee;
            }

            public int getServiceFee() {
                return serviceFee;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Changes only this bean; redrawing the list is left to the caller.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
