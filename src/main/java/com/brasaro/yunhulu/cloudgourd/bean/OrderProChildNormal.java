package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One process step of an order whose process is a plain list (OrderProcessNormal).
 */
public class OrderProChildNormal {
    private String id;
    private long createAt;
    private String detailId;
    private String orderId;
    private String statusName;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
