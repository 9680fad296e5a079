package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the claimed-units list call.
 */
public class ClaimedBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A unit the user has claimed; status 0 means the claim is still under review.
     */
    public static class DataBean {
        private String enterpriseId;
        private String enterpriseName;
        private int status;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public int getStatus() {
            return status;
        }
    }
}
