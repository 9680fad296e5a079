package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A dictionary value (e.g. a log-off reason); selected is local list state.
 */
public class DictInfo {
    private int id;
    private String description;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
