package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The process of one country of a PCT order.
 */
public class OrderProListPatent {
    private String country_name;
    private List<OrderProChild> processList;

    public String getCountry_name() {
        return country_name;
    }

    public List<OrderProChild> getProcessList() {
        return processList;
    }
}
