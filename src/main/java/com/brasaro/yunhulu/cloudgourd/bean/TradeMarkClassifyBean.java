/*
 * Holds a reply whose data lists matching classes, each a code string with its list of small class
 * names.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Trademark goods/services classes matching a keyword: the class code and its small classes.
 */
public class TradeMarkClassifyBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private List<DataBean> data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CODE;
        /**
         * Null rather than empty when the reply omits it, so iterate only after a null check.
         */
        private List<String> SMALL_CLASS;

        public String getCODE() {
            return CODE;
        }

        public List<String> getSMALL_CLASS() {
            return SMALL_CLASS;
        }
    }
}
