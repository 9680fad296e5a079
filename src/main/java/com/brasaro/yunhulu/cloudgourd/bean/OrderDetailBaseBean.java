package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the order detail request; data has the shape of OrderDetailBean.DataBean.
 */
public class OrderDetailBaseBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private OrderDetailBean.DataBean data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public OrderDetailBean.DataBean getData() {
        return data;
    }
}
