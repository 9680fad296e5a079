package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Order detail reply read only for the business type of the order (order again).
 */
public class InfringementBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private int dictBuzId;

            public int getDictBuzId() {
                return dictBuzId;
            }
        }
    }
}
