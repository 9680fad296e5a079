/*
 * Holds one page of collected trademarks: data pairs totalRecord, the count across all pages, with
 * page, the rows of this page. Each row carries the trademark's id, names, registration date,
 * group, picture link and price, plus a selected flag. Only selected has a setter, so it is the
 * one value code can change after the rows are filled.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of the user's collected trademarks.
 */
public class TradeMarkCollectionBean {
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
         * Compare it with the size of page to know whether more rows exist: a totalRecord of 25
         * with 20 rows on this page leaves 5 elsewhere.
         */
        private int totalRecord;
        private List<PageBean> page;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<PageBean> getPage() {
            return page;
        }

        public static class PageBean {
            private String id;
            private String ftmchin;
            private String ftmeng;
            private String ftmpy;
            private String fzcdate;
            private String groupName;
            private String groupType;
            private String picUrl;
            private double price;
            /**
             * Starts false unless the reply sets it. It lives on the row object, so rows rebuilt
             * from a new reply lose earlier choices.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getFtmchin() {
                return ftmchin;
            }

            public String getFtmeng() {
                return ftmeng;
            }

            public String getFtmpy() {
                return ftmpy;
            }

            public String getFzcdate() {
                return fzcdate;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupType() {
                return groupType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public double getPrice() {
                return price;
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
