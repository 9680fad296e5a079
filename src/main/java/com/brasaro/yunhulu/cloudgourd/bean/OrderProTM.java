package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Process of a trademark registration order, one entry per class.
 */
public class OrderProTM {
    private List<OrderProList> list;

    public List<OrderProList> getList() {
        return list;
    }
}
