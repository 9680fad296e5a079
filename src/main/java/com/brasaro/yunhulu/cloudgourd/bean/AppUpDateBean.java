package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the app-update config call.
 */
public class AppUpDateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * App version config: fieldValue the latest version code, fieldDesc its name.
     */
    public static class DataBean {
        private String fieldValue;
        private String fieldDesc;

        public String getFieldValue() {
            return fieldValue;
        }

        public String getFieldDesc() {
            return fieldDesc;
        }
    }
}
