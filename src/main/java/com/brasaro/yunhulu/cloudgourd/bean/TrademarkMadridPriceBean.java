/*
 * Holds a reply whose data lists member countries, each with an id, a name, a first price as a
 * double and a selected flag that setSelected changes.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Madrid member countries with their supplementary registration fee in CHF.
 */
public class TrademarkMadridPriceBean {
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
        private String id;
        private String countryName;
        /**
         * A double, so summing the fees of several selected countries can pick up floating-point
         * error and should be rounded before display.
         */
        private double firstPrice;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getCountryName() {
            return countryName;
        }

        public double getFirstPrice() {
            return firstPrice;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
