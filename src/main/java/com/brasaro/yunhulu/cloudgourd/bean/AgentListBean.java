package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the patent-management agent list call.
 */
public class AgentListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An agent: name, agency code (CUSTOMER_NUMBER) and agency name.
     */
    public static class DataBean {
        private String NAME;
        private String CUSTOMER_NUMBER;
        private String ORGANIZATION_NAME;

        public String getNAME() {
            return NAME;
        }

        public String getCUSTOMER_NUMBER() {
            return CUSTOMER_NUMBER;
        }

        public String getORGANIZATION_NAME() {
            return ORGANIZATION_NAME;
        }
    }
}
