package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the hot patent-mall list call.
 */
public class HotPatentMallBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A recommended patent on sale: description is the patent type name (发明专利, 实用新型,
     * 外观设计), credential1 the certificate picture path, fullName the seller.
     */
    public static class DataBean {
        /** read by PatentMallDetailActivity, to which the list hands the row as Json */
        private String id;
        private String assessmentPrice;
        private String keywords;
        private String patentPortfolio;
        private String rightsStatus;
        private String summary;
        private String technologyMaturity;
        private String patentName;
        private String description;
        private String credential1;
        private String transitionType;
        private String fullName;
        private String category;

        public String getPatentName() {
            return patentName;
        }

        public String getDescription() {
            return description;
        }

        public String getCredential1() {
            return credential1;
        }

        public String getTransitionType() {
            return transitionType;
        }

        public String getFullName() {
            return fullName;
        }

        public String getCategory() {
            return category;
        }
    }
}
