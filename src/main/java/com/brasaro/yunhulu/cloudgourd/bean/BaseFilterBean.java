package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A filter choice built in code: key is the label shown, value the code sent to the server,
 * status the claim status of the unit it stands for.
 */
public class BaseFilterBean {
    private String key;
    private String value;
    private int status;
    private boolean selected;

    public BaseFilterBean(String key, String value, boolean selected) {
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    public BaseFilterBean(String key, String value, int status, boolean selected) {
        this.key = key;
        this.value = value;
        this.status = status;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
