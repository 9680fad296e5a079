package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Process of a Madrid or single-country order, one entry per country.
 */
public class OrderProTMIn {
    private List<OrderProTMInList> list;

    public List<OrderProTMInList> getList() {
        return list;
    }
}
