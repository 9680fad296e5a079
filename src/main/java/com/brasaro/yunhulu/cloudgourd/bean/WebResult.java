package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Plain reply with a success flag and a message.
 */
public class WebResult {
    private boolean succ;
    private String resCode;
    private String msg;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }
}
