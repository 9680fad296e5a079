package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the call asking whether an order needs an electronic contract.
 */
public class IsShowContractBean extends BaseRequestBean {
}
