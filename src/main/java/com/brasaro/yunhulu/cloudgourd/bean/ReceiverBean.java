package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Payload of a push message: type 1 opens the message tab, 2 the system messages.
 */
public class ReceiverBean {
    private int type;

    public int getType() {
        return type;
    }
}
