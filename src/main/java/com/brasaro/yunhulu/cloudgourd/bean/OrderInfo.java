package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;

import java.util.List;

/**
 * Trademark registration or design order as the order pages read it; the common order fields come
 * from BaseOrderInfo.
 */
public class OrderInfo extends BaseOrderInfo {
    private String applier;
    private String extendColumn1;
    private String extendColumn2;
    private String name;
    private List<OrderDetail> detail;

    public String getApplier() {
        return applier;
    }

    public String getExtendColumn1() {
        return extendColumn1;
    }

    public String getExtendColumn2() {
        return extendColumn2;
    }

    public String getName() {
        return name;
    }

    public List<OrderDetail> getDetail() {
        return detail;
    }
}
