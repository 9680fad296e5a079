package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One sentence of a contract clause.
 */
public class ContractInfoContent {
    private String contractContent;

    public String getContractContent() {
        return contractContent;
    }
}
