package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A configured contract field (name: value).
 */
public class ContractInfoConfig {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
