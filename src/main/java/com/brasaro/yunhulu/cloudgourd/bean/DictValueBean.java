/*
 * Holds a list of dictionary values; unlike most reply beans here, DataBean has a constructor and
 * a setter, so the app can also build entries itself and flip selected as the user changes tabs.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the dictionary-value call.
 */
public class DictValueBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A dictionary value (patent type, encyclopedia category ...); selected is local tab state.
     */
    public static class DataBean {
        private int id;
        private String description;
        private boolean selected;

        /**
         * Takes all three fields, so a locally built entry sets its own id and starting selected
         * state.
         */
        public DataBean(int id, String description, boolean selected) {
            this.id = id;
            this.description = description;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Nothing here clears the other entries, so keeping one tab selected means calling
         * setSelected(false) on the rest.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
