/*
 * Holds one trademark detail reply: an outer envelope with succ, resCode and msg, and a DataBean
 * with the listing itself. No field has a setter, so values arrive only through code that writes
 * private fields directly, such as a reflection-based Json reader, and are read back through the
 * getters. Any key absent from the reply leaves the Java default: false for succ and collection, 0
 * for the int counters, 0.0 for price, and null for every String and for smallClass.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the mall trademark detail request. Dates (fzcdate, fsqdate ...) are yyyyMMdd strings.
 */
public class MallTradeMarkDetailBean {
    /**
     * Defaults to false when the reply omits it, so a missing flag reads the same as a failed
     * request.
     */
    private boolean succ;
    private String resCode;
    private String msg;
    /**
     * Null when the reply has no data object; check it before calling any DataBean getter.
     */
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
        private int buyNum;
        private String certificatePic;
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
         * Read as a double: an absent price gives 0.0, which cannot be told apart from a listed
         * price of zero.
         */
        private double price;
        private int pviews;
        private int saleStatus;
        /**
         * Null, not empty, when the key is missing, so callers must test for null before
         * iterating.
         */
        private List<String> smallClass;
        private String sqr;
        private String statusName;
        private String trademarkNo;
        /**
         * A missing key reads as false.
         */
        private boolean collection;

        public String getId() {
            return id;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public String getCertificatePic() {
            return certificatePic;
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

        public boolean isCollection() {
            return collection;
        }
    }
}
