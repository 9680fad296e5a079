package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import java.util.List;

/**
 * PCT / Paris Convention patent order; one detail row per designated country.
 */
public class BOrderPCTInfo extends BaseOrderInfo {
    private List<BOrderPCTDetail> detail;

    public List<BOrderPCTDetail> getDetail() {
        return detail;
    }
}
