/*
 * Wraps a balance reply whose data is a plain int, so it holds whole numbers only and reads 0 when
 * never assigned; succ, resCode and msg carry the status.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The user's red package balance in yuan.
 */
public class RedPackageBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private int data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
