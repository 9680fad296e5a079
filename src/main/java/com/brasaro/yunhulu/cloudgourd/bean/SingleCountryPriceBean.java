/*
 * Wraps a list of countries, each DataBean carrying an id, name, two counts with their prices, a
 * search price and a childList of sub-regions. ChildListBean repeats the same price fields and
 * adds selected, the only field in the file with a setter; a country itself has no selected flag,
 * so choices are tracked per sub-region. Nothing here computes a fee from the counts and prices.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Countries for a single-country trademark registration with their fees; childList holds the
 * sub-regions of a country.
 */
public class SingleCountryPriceBean {
    private boolean succ;
    private String resCode;
    private String msg;
    /**
     * Null when never assigned, so callers must check before iterating.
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
        private String id;
        private String countryName;
        /**
         * firstCount and increaseCount are ints that sit beside the doubles firstPrice and
         * increasePrice; no arithmetic combines them in this class.
         */
        private int firstCount;
        private double firstPrice;
        private int increaseCount;
        private double increasePrice;
        private double searchPrice;
        /**
         * Null when never assigned, so callers must check before iterating.
         */
        private List<ChildListBean> childList;

        public String getId() {
            return id;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getFirstCount() {
            return firstCount;
        }

        public double getFirstPrice() {
            return firstPrice;
        }

        public int getIncreaseCount() {
            return increaseCount;
        }

        public double getIncreasePrice() {
            return increasePrice;
        }

        public double getSearchPrice() {
            return searchPrice;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        /**
         * Same price fields as DataBean but a separate class, so a sub-region is not a DataBean
         * and cannot be stored in the data list.
         */
        public static class ChildListBean {
            private String id;
            private String countryName;
            private int firstCount;
            private double firstPrice;
            private int increaseCount;
            private double increasePrice;
            private double searchPrice;
            /**
             * False at start; setSelected is the only way to change it.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getCountryName() {
                return countryName;
            }

            public int getFirstCount() {
                return firstCount;
            }

            public double getFirstPrice() {
                return firstPrice;
            }

            public int getIncreaseCount() {
                return increaseCount;
            }

            public double getIncreasePrice() {
                return increasePrice;
            }

            public double getSearchPrice() {
                return searchPrice;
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
