package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One page of a signed contract as a picture (thumbnail and full size paths).
 */
public class ElectronicContract {
    private String picUrl;
    private String bigPicUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }
}
