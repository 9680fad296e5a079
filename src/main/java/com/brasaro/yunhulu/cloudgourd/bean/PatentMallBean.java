/*
 * Holds one page of patents as listed in the mall, collection or sale screens: data.totalRecord
 * counts all matches and data.page holds the rows on this page. Each row is Serializable, so it
 * can be passed between screens as a whole, and it carries one mutable flag, selected, set by the
 * client through setSelected; all other fields are read-only after parsing. Absent keys leave Java
 * defaults: null strings, 0 numbers, false flags.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of patents in the mall, the user's collection or sale lists.
 */
public class PatentMallBean {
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
         * Count of every matching record, not of page; for example 23 records paged by 10 give
         * totalRecord 23 with page sizes 10, 10 and 3.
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
         * Java serialization keeps every non-transient field, including selected, so a serialized
         * row carries its selection state with it.
         */
        public static class PageBean implements Serializable {
            /**
             * Fixed at 1; changing it makes rows serialized before the change fail to deserialize
             * with an InvalidClassException.
             */
            private static final long serialVersionUID = 1L;
            private String id;
            private String agent;
            private String applicantName;
            private String applicationDate;
            private String applicationNum;
            /**
             * An int code whose values this class does not name; 0 when absent.
             */
            private int authorizationType;
            private int buyNum;
            private String certificatePic;
            /**
             * expectPrice and price are both doubles; no code here links them.
             */
            private double expectPrice;
            private String industryName;
            private String inventor;
            /**
             * jh is a float, as in the annual-fee index reply, and 0.0 when absent.
             */
            private float jh;
            private String paragraphs;
            private String patentName;
            private String patentNo;
            private double price;
            private String publicationDate;
            private String publicationNum;
            /**
             * An int count, 0 when the key is missing.
             */
            private int pviews;
            /**
             * saleStatus and status are separate int codes next to the text statusName; none is
             * derived from another here.
             */
            private int saleStatus;
            private int status;
            private String statusName;
            private String transferType;
            private String typeName;
            private boolean hot;
            private boolean specialOffer;
            /**
             * Client-side selection state; starts false and is changed by setSelected.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getAgent() {
                return agent;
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

            public int getAuthorizationType() {
                return authorizationType;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public String getCertificatePic() {
                return certificatePic;
            }

            public double getExpectPrice() {
                return expectPrice;
            }

            public String getIndustryName() {
                return industryName;
            }

            public String getInventor() {
                return inventor;
            }

            public float getJh() {
                return jh;
            }

            public String getParagraphs() {
                return paragraphs;
            }

            public String getPatentName() {
                return patentName;
            }

            public String getPatentNo() {
                return patentNo;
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

            public int getSaleStatus() {
                return saleStatus;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getTransferType() {
                return transferType;
            }

            public String getTypeName() {
                return typeName;
            }

            public boolean isHot() {
                return hot;
            }

            public boolean isSpecialOffer() {
                return specialOffer;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
