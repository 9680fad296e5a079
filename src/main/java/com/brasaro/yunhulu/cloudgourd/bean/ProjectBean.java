/*
 * Wraps a reply whose data.detail carries one int, dictBuzId; reading it goes
 * getData().getDetail().getDictBuzId(), and either of the first two calls can return null when
 * that part was never assigned.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Order detail as read to reopen a project application order (detail.dictBuzId is the service id).
 */
public class ProjectBean {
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
             * Defaults to 0 when never assigned.
             */
            private int dictBuzId;

            public int getDictBuzId() {
                return dictBuzId;
            }
        }
    }
}
