package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The patent a patent application order is about.
 */
public class BOrderPatentApplicationDetail {
    private String patentName;
    private String patentNo;

    public String getPatentName() {
        return patentName;
    }

    public String getPatentNo() {
        return patentNo;
    }
}
