package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the annual-fee country contrast call.
 */
public class AnnualFeeContrastBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Annual-fee rules of one country; content is the text shown on the contrast screen.
     */
    public static class DataBean {
        private String countryname;
        private String content;

        public String getCountryname() {
            return countryname;
        }

        public String getContent() {
            return content;
        }
    }
}
