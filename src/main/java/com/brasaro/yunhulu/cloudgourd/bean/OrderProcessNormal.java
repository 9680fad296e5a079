package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Process of an order that has one plain step list (type 1).
 */
public class OrderProcessNormal {
    private int type;
    private List<OrderProChildNormal> list;

    public int getType() {
        return type;
    }

    public List<OrderProChildNormal> getList() {
        return list;
    }
}
