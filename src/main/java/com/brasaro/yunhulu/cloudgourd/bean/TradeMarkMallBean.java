/*
 * Holds one page of trademark list rows: data pairs totalRecord, the count across all pages, with
 * page, the rows of this page. Each row carries the trademark's id, names, dates, agency, class
 * list, applicant, status, price, view and buy counts and several flags. Rows implement
 * Serializable, so a row can be written through Java serialization on its own; the reply and
 * DataBean classes are not Serializable.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of trademarks in the mall, the user's own, sale or purchase lists.
 */
public class TradeMarkMallBean {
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
         * Compare it with the size of page to tell whether more rows remain: 30 in total with 10
         * rows here leaves 20 outside this page.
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
         * Static nested, so serializing a row does not pull in the enclosing DataBean, which is
         * not Serializable.
         */
        public static class PageBean implements Serializable {
            /**
             * Fixed at 1, so bytes written earlier still read back after compatible field changes;
             * changing this number makes older serialized rows fail with InvalidClassException.
             */
            private static final long serialVersionUID = 1L;
            private String id;
            private int buyNum;
            private String faddr;
            private String fcsdate;
            private String fdlzz;
            private String fggq;
            private String fjzdate;
            private String fsblx;
            private String fsqdate;
            private String ftmchin;
            private String ftmeng;
            private String ftmpy;
            private String fzcdate;
            private String groupName;
            private String groupType;
            private String picUrl;
            /**
             * A double, so totals over several rows can pick up floating-point error, as 0.1 + 0.2
             * gives 0.30000000000000004; round before display.
             */
            private double price;
            private int pviews;
            private int saleStatus;
            /**
             * Serializing a row also writes this list, so the List instance it holds must itself
             * be serializable or writeObject throws NotSerializableException; a null list writes
             * without trouble.
             */
            private List<String> smallClass;
            private String sqr;
            private String statusName;
            private String trademarkNo;
            /**
             * hot and specialOffer are primitive booleans, so an absent key reads as false.
             */
            private boolean hot;
            private boolean specialOffer;
            /**
             * The only field with a setter. It is not transient, so a serialized row keeps its
             * selection.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public String getFaddr() {
                return faddr;
            }

            public String getFcsdate() {
                return fcsdate;
            }

            public String getFdlzz() {
                return fdlzz;
            }

            public String getFggq() {
                return fggq;
            }

            public String getFjzdate() {
                return fjzdate;
            }

            public String getFsblx() {
                return fsblx;
            }

            public String getFsqdate() {
                return fsqdate;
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

            public int getPviews() {
                return pviews;
            }

            public int getSaleStatus() {
                return saleStatus;
            }

            public List<String> getSmallClass() {
                return smallClass;
            }

            public String getSqr() {
                return sqr;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getTrademarkNo() {
                return trademarkNo;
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
