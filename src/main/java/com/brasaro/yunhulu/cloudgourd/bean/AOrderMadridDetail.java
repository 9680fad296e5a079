package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One country/class row of a Madrid order. exchangeFee is the CHF to yuan rate used for the office fee.
 */
public class AOrderMadridDetail {
    private int countryId;
    private String countryName;
    private String categoryName;
    private String industryName;
    private String typeName;
    private double serviceFee;
    private double exchangeFee;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getTypeName() {
        return typeName;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getExchangeFee() {
        return exchangeFee;
    }
}
