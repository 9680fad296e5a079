package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the create-order calls: data is the new order number.
 */
public class CreateOrderBean {
    private boolean succ;
    private String msg;
    private String data;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
