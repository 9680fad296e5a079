/*
 * Holds a reply that nests data, then detail, then an int service id. Reading it needs a null
 * check on getData() and on getDetail(), and getDictServiceId() gives 0 when its key is absent, so
 * a missing id and an id of 0 look alike.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Order detail as read to reopen a trademark service order (detail.dictServiceId is the service id).
 */
public class TradeMarkServiceBean {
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
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private int dictServiceId;

            public int getDictServiceId() {
                return dictServiceId;
            }
        }
    }
}
