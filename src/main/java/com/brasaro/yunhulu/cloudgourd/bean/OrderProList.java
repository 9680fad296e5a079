package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The process of one trademark class of a registration order.
 */
public class OrderProList {
    private String type_name;
    private List<OrderProChild> processList;

    public String getType_name() {
        return type_name;
    }

    public List<OrderProChild> getProcessList() {
        return processList;
    }
}
