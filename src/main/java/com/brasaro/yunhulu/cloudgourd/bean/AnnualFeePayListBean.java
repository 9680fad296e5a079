package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the annual-fee wait-pay list call (annualFee/waitPayList).
 */
public class AnnualFeePayListBean extends BaseRequestBean {
}
