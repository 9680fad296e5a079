package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the cooperative trademark agency list call.
 */
public class CooperativeInstitutionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A trademark agency: name, telephone, address and city.
     */
    public static class DataBean {
        private String fagent;
        private String ftel;
        private String faddress;
        private String fshi;

        public String getFagent() {
            return fagent;
        }

        public String getFtel() {
            return ftel;
        }

        public String getFaddress() {
            return faddress;
        }

        public String getFshi() {
            return fshi;
        }
    }
}
