/*
 * Reads just two int ids from data.detail of an order detail reply, beside the succ, resCode and
 * msg wrapper fields; nothing else in the reply has a field here.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Order detail as read to reopen a patent order's service (detail.dictBuzId is the service id).
 */
public class PatentDetailBean {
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
            /**
             * Both ids are ints that read 0 when absent, so a zero id cannot be told apart from a
             * missing one.
             */
            private int dictBuzId;
            private int dictCopyrightId;

            public int getDictBuzId() {
                return dictBuzId;
            }

            public int getDictCopyrightId() {
                return dictCopyrightId;
            }
        }
    }
}
