package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the calls whose data the app reads as plain text or a number, or passes on untouched
 * (order numbers, tokens, amounts, pay charges). data keeps whatever JSON type arrives: a string stays
 * a String, a number becomes a Double, an object a map, so send text where the screens compare text.
 */
public class BaseRequestBean {
    private boolean succ;
    private String msg;
    private Object data;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
