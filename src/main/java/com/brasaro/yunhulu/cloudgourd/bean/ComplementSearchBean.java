/*
 * Holds autocomplete suggestions: data wraps a DataBean whose list holds ListBean entries, each
 * carrying only a name; check data and list for null before iterating.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the search auto-complete call.
 */
public class ComplementSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One completion suggestion.
         */
        public static class ListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
