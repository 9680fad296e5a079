package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the cooperative patent agency list call.
 */
public class CooperativePatentAgencyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A patent agency: name, institution code, location and founding time (epoch milliseconds).
     */
    public static class DataBean {
        private String name;
        private String code;
        private String provinceName;
        private String cityName;
        private long createAt;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public long getCreateAt() {
            return createAt;
        }
    }
}
