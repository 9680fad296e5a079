package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import java.util.List;

/**
 * Madrid international trademark order; one detail row per country and class.
 */
public class AOrderMadridInfo extends BaseOrderInfo {
    private List<AOrderMadridDetail> detail;

    public List<AOrderMadridDetail> getDetail() {
        return detail;
    }
}
