package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One choice of a popup list: its label (key), its request value and whether it is chosen.
 */
public class PopupListBean {
    private String key;
    private String value;
    private boolean selected;

    public PopupListBean() {
    }

    public PopupListBean(String key, String value, boolean selected) {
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
