package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the patent-agency statistics call.
 */
public class AgencyStatisticsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Patent counts of an agency: published invention applications, granted inventions, utility models and designs.
     */
    public static class DataBean {
        private int INVENTION_APPLY;
        private int INVENTION;
        private int UTILITY;
        private int DESIGN;

        public int getINVENTION_APPLY() {
            return INVENTION_APPLY;
        }

        public int getINVENTION() {
            return INVENTION;
        }

        public int getUTILITY() {
            return UTILITY;
        }

        public int getDESIGN() {
            return DESIGN;
        }
    }
}
