/*
 * Holds a reply whose data wraps a list of procedure steps, each step made of three strings. The
 * class neither sorts nor checks the steps, so they keep the order the reply gives.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The procedure steps of a trademark (rqzt status text, ztdm step code, ztrq date).
 */
public class TradeMarkProcedure {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String rqzt;
            private String ztdm;
            /**
             * A date kept as text, so ordering steps by it depends on the text's format rather
             * than on a parsed date.
             */
            private String ztrq;

            public String getRqzt() {
                return rqzt;
            }

            public String getZtdm() {
                return ztdm;
            }

            public String getZtrq() {
                return ztrq;
            }
        }
    }
}
