package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * A country chosen for an international filing, built from the country price lists and passed back
 * in Intent extras. PCT / Paris: firstPrice is the application fee and increasePrice the grant fee.
 * Single country / Madrid: firstPrice covers the first firstCount classes, increasePrice each further
 * class up to increaseCount, searchPrice the search fee per class.
 */
public class CountryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String countryName;
    private double firstPrice;
    private double increasePrice;
    private double searchPrice;
    private int firstCount;
    private int increaseCount;

    public CountryBean(String id, String countryName, double firstPrice, double increasePrice) {
        this.id = id;
        this.countryName = countryName;
        this.firstPrice = firstPrice;
        this.increasePrice = increasePrice;
    }

    public CountryBean(String id, String countryName, double firstPrice, double increasePrice,
            double searchPrice, int firstCount, int increaseCount) {
        this.id = id;
        this.countryName = countryName;
        this.firstPrice = firstPrice;
        this.increasePrice = increasePrice;
        this.searchPrice = searchPrice;
        this.firstCount = firstCount;
        this.increaseCount = increaseCount;
    }

    public String getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    public double getFirstPrice() {
        return firstPrice;
    }

    public double getIncreasePrice() {
        return increasePrice;
    }

    public double getSearchPrice() {
        return searchPrice;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getIncreaseCount() {
        return increaseCount;
    }
}
