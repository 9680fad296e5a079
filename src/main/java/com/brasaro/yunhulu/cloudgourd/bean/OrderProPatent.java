package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Process of a PCT order, one entry per country.
 */
public class OrderProPatent {
    private List<OrderProListPatent> list;

    public List<OrderProListPatent> getList() {
        return list;
    }
}
