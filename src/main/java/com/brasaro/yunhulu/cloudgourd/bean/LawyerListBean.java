/*
 * Holds one page of lawyer search results: DataBean pairs the total count over all pages with this
 * page's rows. Each PageBean is a lawyer record, Serializable so a row can be passed whole to the
 * detail screen in an Intent extra. Nothing is settable after parsing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged lawyer search reply.
 */
public class LawyerListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts every match of the search, not only the rows held in page.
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
         * A lawyer; familyName is the ethnic group, the dates are times in epoch milliseconds. Passed to the
         * detail screen in Intent extras.
         */
        public static class PageBean implements Serializable {
            /**
             * Fixed at 1 so a row put into an extra reads back against this class; bump it only
             * after an incompatible field change.
             */
            private static final long serialVersionUID = 1L;

            private String name;
            private String photo;
            private String gender;
            /**
             * Epoch milliseconds like the other long dates here. A missing key leaves 0, so a
             * value of 0 cannot be told apart from an absent date.
             */
            private long birthDate;
            private String familyName;
            private String cultureDegree;
            private String major;
            private String politicalOutlook;
            private String phone;
            private String lawOffice;
            private String expertise;
            private String qualificationNumber;
            private String practiceNo;
            private String practiceCategory;
            private String practiceStatus;
            private long firstPracticeDate;
            /**
             * Text, not boolean, so its values are compared as strings.
             */
            private String isCancellation;
            /**
             * Also epoch milliseconds. A long holds them without the overflow an int would hit
             * after about 24.8 days of milliseconds.
             */
            private long updateTime;

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getGender() {
                return gender;
            }

            public long getBirthDate() {
                return birthDate;
            }

            public String getFamilyName() {
                return familyName;
            }

            public String getCultureDegree() {
                return cultureDegree;
            }

            public String getMajor() {
                return major;
            }

            public String getPoliticalOutlook() {
                return politicalOutlook;
            }

            public String getPhone() {
                return phone;
            }

            public String getLawOffice() {
                return lawOffice;
            }

            public String getExpertise() {
                return expertise;
            }

            public String getQualificationNumber() {
                return qualificationNumber;
            }

            public String getPracticeNo() {
                return practiceNo;
            }

            public String getPracticeCategory() {
                return practiceCategory;
            }

            public String getPracticeStatus() {
                return practiceStatus;
            }

            public long getFirstPracticeDate() {
                return firstPracticeDate;
            }

            public String getIsCancellation() {
                return isCancellation;
            }

            /**
             * Returns the raw milliseconds for the caller to format.
             */
            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}
