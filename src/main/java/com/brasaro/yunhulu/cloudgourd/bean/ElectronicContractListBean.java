package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the signed-contract page list call.
 */
public class ElectronicContractListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One page of a signed contract (full size picture path).
     */
    public static class DataBean {
        private String bigPicUrl;

        public String getBigPicUrl() {
            return bigPicUrl;
        }
    }
}
