package com.brasaro.yunhulu.cloudgourd.bean.base;

/**
 * Fields shared by every order detail reply (order/detail and the customer order detail).
 * The order screens parse the untyped data of a DataResult into this class or into one of the
 * AOrder..., BOrder... and COrder info beans that extend it, then hand it to dispatchCommonInfo.
 * amount is the list price and actualAmount what is paid after discounts and red packets;
 * createAt is a time in epoch milliseconds. contractStatus: 0 not signed (being generated when
 * pdfUrl is set), 1 signed, 2 no contract needed. channel is "wx", "alipay" or an offline value.
 */
public class BaseOrderInfo {
    private String id;
    private String orderid;
    private String orderCode;
    private String subject;
    private String body;
    private double amount;
    private double actualAmount;
    private String channel;
    private String statusName;
    private long createAt;
    private int contractStatus;
    private String pdfUrl;
    private int maxPacketNum;
    private int packetNum;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public double getAmount() {
        return amount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public String getChannel() {
        return channel;
    }

    public String getStatusName() {
        return statusName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getMaxPacketNum() {
        return maxPacketNum;
    }

    public int getPacketNum() {
        return packetNum;
    }
}
