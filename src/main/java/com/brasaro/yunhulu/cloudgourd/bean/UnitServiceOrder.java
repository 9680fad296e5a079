/*
 * Holds one enterprise service order with its amounts, contract status, time, code and id, PDF
 * link, status name and subject. Unlike the reply classes here, it has no success flag, result
 * code or message. Amounts are doubles, createAt a long and contractStatus an int, so absent keys
 * read as 0.0, 0 and 0.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * An enterprise service order as the order pages read it.
 */
public class UnitServiceOrder {
    private double actualAmount;
    private double amount;
    private String body;
    private int contractStatus;
    private long createAt;
    private String orderCode;
    private String orderid;
    private String pdfUrl;
    private String statusName;
    private String subject;

    public double getActualAmount() {
        return actualAmount;
    }

    public double getAmount() {
        return amount;
    }

    public String getBody() {
        return body;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSubject() {
        return subject;
    }
}
