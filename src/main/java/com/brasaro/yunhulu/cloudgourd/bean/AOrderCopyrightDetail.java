package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Detail of a copyright (or unit / trademark service) order: the chosen set meal, the period and the number of works.
 */
public class AOrderCopyrightDetail {
    private String copyrightDescription;
    private String periodDescription;
    private int copyrightNumber;

    public String getCopyrightDescription() {
        return copyrightDescription;
    }

    public String getPeriodDescription() {
        return periodDescription;
    }

    public int getCopyrightNumber() {
        return copyrightNumber;
    }
}
