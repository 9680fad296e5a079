/*
 * Holds one page of mall patents: the envelope wraps a DataBean whose rows list has one RowsBean
 * per patent. Every row field is a String, read back as null when its key is missing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of patents offered in the mall.
 */
public class NormalPatentMallBean {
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
         * Null when the page has no rows key, so check before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
        /** read by PatentMallDetailActivity, to which the list hands the row as Json */
        private String id;
        /**
         * No getter exposes this field or the five after it, so only code that reads fields
         * directly, as whole-row Json conversion does, carries their values.
         */
        private String assessmentPrice;
        private String keywords;
        private String patentPortfolio;
        private String rightsStatus;
        private String summary;
        private String technologyMaturity;
            /**
             * Getter-backed fields; each reads as null when the reply leaves it out.
             */
            private String category;
            private String credential1;
            private String description;
            private String fullName;
            private String patentName;
            private String transitionType;

            public String getCategory() {
                return category;
            }

            public String getCredential1() {
                return credential1;
            }

            public String getDescription() {
                return description;
            }

            public String getFullName() {
                return fullName;
            }

            public String getPatentName() {
                return patentName;
            }

            public String getTransitionType() {
                return transitionType;
            }
        }
    }
}
