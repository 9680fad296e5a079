package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One country row of a PCT (or Paris) patent order: the patent type, the international fee and the stage totals.
 */
public class BOrderPCTDetail {
    private String countryName;
    private String description;
    private double pctPrice;
    private double totalApplyPrice;
    private double totalAuthorizePrice;

    public String getCountryName() {
        return countryName;
    }

    public String getDescription() {
        return description;
    }

    public double getPctPrice() {
        return pctPrice;
    }

    public double getTotalApplyPrice() {
        return totalApplyPrice;
    }

    public double getTotalAuthorizePrice() {
        return totalAuthorizePrice;
    }
}
