package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The user's last account log-off request: status 0 pending, 2 refused.
 */
public class LogoffRecord {
    private int status;

    public int getStatus() {
        return status;
    }
}
