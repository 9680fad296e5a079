package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A named, selectable row (invoice titles, trademark classes).
 */
public class TestBean {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
