/*
 * Holds a reply's success flag, result code, message and a list of fee rows, all of them
 * read-only.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Standard annual fee table of a patent type.
 */
public class StandYearFeeBean {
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

    /**
     * Declares no fields, so each element of data carries nothing; only the list's length is
     * readable.
     */
    public static class DataBean {
    }
}
