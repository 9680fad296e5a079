package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the config-info call.
 */
public class ConfigInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A config value as text (exchange rate, agency fee ...).
     */
    public static class DataBean {
        private String fieldValue;

        public String getFieldValue() {
            return fieldValue;
        }
    }
}
