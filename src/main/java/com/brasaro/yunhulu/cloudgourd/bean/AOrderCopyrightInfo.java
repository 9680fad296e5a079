package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;

/**
 * Copyright, trademark-service and unit-service order. extendColumn1 and extendColumn2 hold the
 * product and applicant names edited after ordering; when empty the screens fall back to name and applier.
 */
public class AOrderCopyrightInfo extends BaseOrderInfo {
    private String orderName;
    private String name;
    private String applier;
    private String remark;
    private String extendColumn1;
    private String extendColumn2;
    private AOrderCopyrightDetail detail;

    public String getOrderName() {
        return orderName;
    }

    public String getName() {
        return name;
    }

    public String getApplier() {
        return applier;
    }

    public String getRemark() {
        return remark;
    }

    public String getExtendColumn1() {
        return extendColumn1;
    }

    public String getExtendColumn2() {
        return extendColumn2;
    }

    public AOrderCopyrightDetail getDetail() {
        return detail;
    }
}
