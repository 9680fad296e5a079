/*
 * Holds dictionary choices for a patent application as id and description pairs, each with a
 * selected flag the client toggles; the second constructor lets client code build an entry without
 * a reply.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Dictionary values offered for a patent application (types, packages, fee reductions).
 */
public class PatentTypeBean {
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
        private String description;
        private boolean selected;

        /**
         * Declaring the three-argument constructor removes the implicit no-argument one, so this
         * keeps entries constructible reflectively from a reply.
         */
        public DataBean() {
        }

        /**
         * Argument order is selected, description, id, the reverse of the field order; swapping
         * description and id compiles silently since both are Strings.
         */
        public DataBean(boolean selected, String description, String id) {
            this.selected = selected;
            this.description = description;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
