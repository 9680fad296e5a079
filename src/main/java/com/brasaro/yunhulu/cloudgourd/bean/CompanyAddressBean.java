package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the company service-point list call.
 */
public class CompanyAddressBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A service point of the company: its name, address and telephone.
     */
    public static class DataBean {
        private String name;
        private String address;
        private String phone;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
