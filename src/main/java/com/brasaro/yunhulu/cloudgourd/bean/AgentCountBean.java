package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the agent patent-count calls.
 */
public class AgentCountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Patents handled by an agent, per patent type.
     */
    public static class DataBean {
        private int INVENTION;
        private int UTILITY;
        private int DESIGN;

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
