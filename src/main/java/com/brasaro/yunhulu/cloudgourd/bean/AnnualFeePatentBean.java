/*
 * Models a paged patent-search reply: data carries data_count, the total across all pages, and
 * list, the patents of the current page. Each patent is a ListBean with getters only, so its
 * values are exactly what the reply sent. Only ListBean implements Serializable, so a single
 * patent can go in an Intent while the page wrappers cannot.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged patent list reply (data_count = total number of patents).
 */
public class AnnualFeePatentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A total over all pages, not the size of list; a screen can compare it with the rows it
         * already holds to decide whether another page exists.
         */
        private int data_count;
        private List<ListBean> list;

        public int getData_count() {
            return data_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A patent found by the patent-management search. type is A1, A2 or A3 (design,
         * utility model, invention); status 1 to 4 is the legal status shown as statusName; jh, payYear and
         * reduceYear feed the standard fee call. Passed to the detail screen in Intent extras.
         */
        public static class ListBean implements Serializable {
            /**
             * A fixed id keeps serialized patents readable while the fields stay compatible.
             */
            private static final long serialVersionUID = 1L;

            /**
             * A numeric id, unlike the string id of AnnualFeePatentListBean rows.
             */
            private int id;
            private String type;
            private String typeName;
            private String inventionTitle;
            private String applicationName;
            private String applicationNum;
            private String applicationDate;
            private String publicationNum;
            private String publicationDate;
            private String docNo;
            private String inventor;
            private String agent;
            private String paragraphs;
            /**
             * status and statusName arrive together; the text is taken from statusName, so no
             * code-to-text mapping is done here.
             */
            private int status;
            private String statusName;
            /**
             * A float, while payYear and reduceYear beside it are ints; all three are passed on as
             * read.
             */
            private float jh;
            private int payYear;
            private int reduceYear;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getInventionTitle() {
                return inventionTitle;
            }

            public String getApplicationName() {
                return applicationName;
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

            public String getDocNo() {
                return docNo;
            }

            public String getInventor() {
                return inventor;
            }

            public String getAgent() {
                return agent;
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

            public float getJh() {
                return jh;
            }

            public int getPayYear() {
                return payYear;
            }

            public int getReduceYear() {
                return reduceYear;
            }
        }
    }
}
