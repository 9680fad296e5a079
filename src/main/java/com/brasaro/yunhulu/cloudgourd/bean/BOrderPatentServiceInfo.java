/*
 * Adds one detail object naming the patent to BaseOrderInfo; getDetail returns it as stored, so it
 * may be null.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;

/**
 * Patent service order (transfer, licence, review ...).
 */
public class BOrderPatentServiceInfo extends BaseOrderInfo {
    private BOrderPatentServiceDetail detail;

    public BOrderPatentServiceDetail getDetail() {
        return detail;
    }
}
