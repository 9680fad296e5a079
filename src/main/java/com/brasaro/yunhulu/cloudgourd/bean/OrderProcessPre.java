package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Only the type of an order process reply: 1 a plain list, 2 grouped by class or country.
 */
public class OrderProcessPre {
    private int type;

    public int getType() {
        return type;
    }
}
