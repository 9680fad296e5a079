package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A similar-goods group of a trademark class.
 */
public class CrossClass {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
