package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A choice of the annual-fee calculator built in code: key is the label, value the factor
 * (fee reduction share or late-fee rate).
 */
public class BaseAnnualFeeBean {
    private String key;
    private double value;
    private boolean selected;

    public BaseAnnualFeeBean(String key, double value, boolean selected) {
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public double getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}
