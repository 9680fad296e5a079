/*
 * Holds a list of provinces, each with a list of cities, plus selected flags on both levels that
 * are the only writable state. Province and city flags are independent fields: nothing here keeps
 * a city's flag in step with its province's, so a caller needing that must set both.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Provinces with their cities, for the agency search by place.
 */
public class ProvinceCityListBean {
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
        private String name;
        private List<ChildCityBean> childCity;
        private boolean selected;

        public DataBean() {
        }

        /**
         * Builds a province entry without an id, so getId returns null for such an entry.
         */
        public DataBean(boolean selected, String name, List<ChildCityBean> childCity) {
            this.selected = selected;
            this.name = name;
            this.childCity = childCity;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildCityBean> getChildCity() {
            return childCity;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class ChildCityBean {
            private String id;
            private String name;
            /**
             * City-level flag, false at start and changed only through setSelected.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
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
