package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the patent fee reduction request; data carries the server's answer text.
 */
public class OfficerReductionBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private Object data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
