/*
 * Holds the mall patent detail reply. succ, resCode and msg report the call outcome. data carries
 * one patent with its applicant, numbers and dates as text, its price, view count and status code,
 * and whether the user has collected it.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the mall patent detail request.
 */
public class MallPatentDetailBean {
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
        private String id;
        private String applicantName;
        /**
         * Dates arrive as text here, unlike the long millisecond dates of the lawyer beans, so
         * they are shown as sent, with no parsing.
         */
        private String applicationDate;
        private String applicationNum;
        private String certificatePic;
        private String industryName;
        private String inventor;
        private String paragraphs;
        private String patentName;
        /**
         * A double, so a missing price also reads as 0.0.
         */
        private double price;
        private String publicationDate;
        private String publicationNum;
        private int pviews;
        /**
         * Raw status code; this class maps it to no label.
         */
        private int status;
        private String typeName;
        /**
         * The class has no setter, so this flag changes only by parsing a new reply.
         */
        private boolean collection;

        public String getId() {
            return id;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getApplicationDate() {
            return applicationDate;
        }

        public String getApplicationNum() {
            return applicationNum;
        }

        public String getCertificatePic() {
            return certificatePic;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getInventor() {
            return inventor;
        }

        public String getParagraphs() {
            return paragraphs;
        }

        public String getPatentName() {
            return patentName;
        }

        public double getPrice() {
            return price;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public String getPublicationNum() {
            return publicationNum;
        }

        public int getPviews() {
            return pviews;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isCollection() {
            return collection;
        }
    }
}
