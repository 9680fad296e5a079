package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A placeholder of a contract template (column, e.g. <span id="column01"></span>) and the text that replaces it.
 */
public class ContractReplaceBean {
    private String column;
    private String name;

    public ContractReplaceBean(String column, String name) {
        this.column = column;
        this.name = name;
    }

    public String getColumn() {
        return column;
    }

    public String getName() {
        return name;
    }
}
