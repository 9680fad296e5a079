/*
 * Holds a reply whose data lists classes to choose from, each with an id, a name and a selected
 * flag that setSelected can change.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Trademark classes (or small classes) to choose from.
 */
public class TradeMarkTypeBean {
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
        private String name;
        private boolean selected;

        /**
         * Needed because declaring the three-argument constructor removes the implicit no-argument
         * one.
         */
        public DataBean() {
        }

        /**
         * Takes selected first, unlike the field order, so rows built in code can start already
         * chosen.
         */
        public DataBean(boolean selected, String id, String name) {
            this.selected = selected;
            this.id = id;
            this.name = name;
        }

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
