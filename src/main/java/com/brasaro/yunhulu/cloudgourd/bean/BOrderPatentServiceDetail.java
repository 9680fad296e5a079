package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The patent a patent service order is about.
 */
public class BOrderPatentServiceDetail {
    private String patentName;
    private String patentNo;

    public String getPatentName() {
        return patentName;
    }

    public String getPatentNo() {
        return patentNo;
    }
}
