package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Services merged into one order, as a comma separated description.
 */
public class COrderDetail {
    private String dictBuzDescription;

    public String getDictBuzDescription() {
        return dictBuzDescription;
    }
}
