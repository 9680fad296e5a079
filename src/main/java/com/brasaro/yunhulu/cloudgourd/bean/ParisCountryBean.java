/*
 * Holds the flat list of Paris Convention countries, each with an id, name and two prices; unlike
 * the PCT list it has no nested members and no selected flag.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Paris Convention countries with their application and authorization prices. The JSON key of the
 * name is cName.
 */
public class ParisCountryBean {
    private boolean succ;
    private String resCode;
    private String msg;
    /**
     * null when the reply has no data key.
     */
    private List<DataBean> data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String countryId;
        private String cName;
        /**
         * Doubles that default to 0.0 when the reply omits the key, so a missing price reads as
         * zero.
         */
        private double applyPrice;
        private double authorizePrice;

        public String getCountryId() {
            return countryId;
        }

        public String getCName() {
            return cName;
        }

        public String getcName() {
            return cName;
        }

        public double getApplyPrice() {
            return applyPrice;
        }

        public double getAuthorizePrice() {
            return authorizePrice;
        }
    }
}
