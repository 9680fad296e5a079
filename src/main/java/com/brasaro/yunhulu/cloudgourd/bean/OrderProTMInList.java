package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The process of one country: its classes, each with its steps. open is only kept on the screen.
 */
public class OrderProTMInList {
    private String country_name;
    private List<OrderProTMInListList> list;
    private boolean open;

    public String getCountry_name() {
        return country_name;
    }

    public List<OrderProTMInListList> getList() {
        return list;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
