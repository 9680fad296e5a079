package com.brasaro.yunhulu.cloudgourd.entity;

/**
 * One choice of a filter list (order type, order status, patent type …): the text shown (key),
 * the value sent to the server (value, "" = all) and whether it is the chosen one.
 */
public class OrderTypeBean {

    private String key;
    private String value;
    private boolean selected;

    public OrderTypeBean(String key, String value, boolean selected) {
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
