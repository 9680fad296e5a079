package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the WeChat pay request; data carries the charge to hand to the payment SDK.
 */
public class WXPayBean {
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
