package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;

import java.util.List;

/**
 * Patent application order. contractData carries the contract columns shown on the order
 * (set meal, reduction type, official fee). extendColumn1/2 override name/applier when set.
 */
public class BOrderPatentApplicationInfo extends BaseOrderInfo {
    private String name;
    private String applier;
    private String extendColumn1;
    private String extendColumn2;
    /** the reply's detail is a list (as PatentOrderDetailBean reads it); these screens show its first entry */
    private List<BOrderPatentApplicationDetail> detail;
    private Contract contractData;

    public String getName() {
        return name;
    }

    public String getApplier() {
        return applier;
    }

    public String getExtendColumn1() {
        return extendColumn1;
    }

    public String getExtendColumn2() {
        return extendColumn2;
    }

    public BOrderPatentApplicationDetail getDetail() {
        return detail == null || detail.isEmpty() ? null : detail.get(0);
    }

    public Contract getContractData() {
        return contractData;
    }
}
