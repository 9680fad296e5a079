/*
 * Carries the PCT country price list: each top-level entry is a country or regional office with
 * its own prices, and baby nests the member countries under it. Only the member rows have a
 * setter, for the selected flag, so selection is the one piece of state the client changes after
 * parsing. Prices are doubles and default to 0 when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * PCT countries with their application and authorization prices; baby lists the member countries
 * of a regional office. The JSON key of the name is cName (getCName and getcName both read it).
 */
public class PCTCountryBean {
    private boolean succ;
    private String resCode;
    private String msg;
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
         * Parsed as double; an absent key leaves 0.0, which reads the same as a free entry.
         */
        private double applyPrice;
        private double authorizePrice;
        /**
         * null, not empty, when the entry has no baby key.
         */
        private List<BabyBean> baby;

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

        public List<BabyBean> getBaby() {
            return baby;
        }

        public static class BabyBean {
            private String countryId;
            private String cName;
            private double applyPrice;
            private double authorizePrice;
            /**
             * Starts false, so a member country is unselected unless the reply sends a selected
             * key or setSelected changes it.
             */
            private boolean selected;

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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
