package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the view-contract call (contract/getContract).
 */
public class ElectronicContractBean extends BaseRequestBean {
}
