/*
 * Holds one country and class entry of a single-country trademark order as it was read from the
 * reply, exposed through getters only and with no logic of its own.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One country/class row of a single-country trademark order with its first, additional-class and search fees.
 */
public class AOrderSingleCountryDetail {
    private int countryId;
    private String countryName;
    private String categoryName;
    private String industryName;
    /**
     * The three amounts are doubles kept as sent; no sum or rounding happens in this class.
     */
    private double firstAmount;
    private double increaseAmount;
    private double searchAmount;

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

    public double getFirstAmount() {
        return firstAmount;
    }

    public double getIncreaseAmount() {
        return increaseAmount;
    }

    public double getSearchAmount() {
        return searchAmount;
    }
}
