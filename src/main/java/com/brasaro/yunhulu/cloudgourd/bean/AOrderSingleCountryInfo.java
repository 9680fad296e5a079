package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import java.util.List;

/**
 * Single-country trademark registration order; one detail row per country and class.
 */
public class AOrderSingleCountryInfo extends BaseOrderInfo {
    private List<AOrderSingleCountryDetail> detail;

    public List<AOrderSingleCountryDetail> getDetail() {
        return detail;
    }
}
