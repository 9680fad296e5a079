package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the pay calls for Alipay; data is the signed order string handed to the Alipay SDK.
 */
public class AliPayBean extends BaseRequestBean {
}
