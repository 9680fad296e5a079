package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Order detail reply read only for the copyright type of the order (order again).
 */
public class CopyrightRegistrationBean {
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
            private int dictCopyrightId;

            public int getDictCopyrightId() {
                return dictCopyrightId;
            }
        }
    }
}
