/*
 * Holds one page of law-firm search results: data wraps DataBean, which pairs the total count over
 * all pages with this page's rows. Each PageBean row is a firm record, Serializable so the detail
 * screen can receive it whole in an Intent extra. Every field is read-only after parsing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged law-firm search reply.
 */
public class LawOfficeListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total over the whole search, so it can be larger than page.size(): with 45 matches and
         * 20 rows per reply, it reads 45 on each of the three pages.
         */
        private int totalRecord;
        private List<PageBean> page;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<PageBean> getPage() {
            return page;
        }

        /**
         * A law firm; approvalDate and practiceEffectiveDate are times in epoch milliseconds. Passed to the
         * detail screen in Intent extras.
         */
        public static class PageBean implements Serializable {
            /**
             * Pinned at 1 so a row written into an extra reads back against this class; an
             * incompatible change to the fields calls for a new value.
             */
            private static final long serialVersionUID = 1L;

            private String name;
            private String englishName;
            private String organizationForm;
            private String practiceStatus;
            private String practiceNo;
            private String competentAuthor;
            private String unifySociologyCreditCode;
            private String approvalNo;
            /**
             * Epoch milliseconds in a long. A missing key leaves 0, which formats as the epoch
             * itself rather than as an empty value.
             */
            private long approvalDate;
            private String responsiblePeople;
            /**
             * Kept as text, so any sum or comparison needs parsing first.
             */
            private String registerCapital;
            private long practiceEffectiveDate;
            private String telephone;
            private String fax;
            private String email;
            private String address;
            private String lawyersNo;
            private String partner;

            public String getName() {
                return name;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getOrganizationForm() {
                return organizationForm;
            }

            public String getPracticeStatus() {
                return practiceStatus;
            }

            public String getPracticeNo() {
                return practiceNo;
            }

            public String getCompetentAuthor() {
                return competentAuthor;
            }

            public String getUnifySociologyCreditCode() {
                return unifySociologyCreditCode;
            }

            public String getApprovalNo() {
                return approvalNo;
            }

            public long getApprovalDate() {
                return approvalDate;
            }

            public String getResponsiblePeople() {
                return responsiblePeople;
            }

            public String getRegisterCapital() {
                return registerCapital;
            }

            /**
             * Returns the raw milliseconds; turning them into a shown date, for example with new
             * java.util.Date(value), is left to the caller.
             */
            public long getPracticeEffectiveDate() {
                return practiceEffectiveDate;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getFax() {
                return fax;
            }

            public String getEmail() {
                return email;
            }

            public String getAddress() {
                return address;
            }

            public String getLawyersNo() {
                return lawyersNo;
            }

            public String getPartner() {
                return partner;
            }
        }
    }
}
