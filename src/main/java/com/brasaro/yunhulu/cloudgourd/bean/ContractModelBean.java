/*
 * Holds one page of contract templates: data wraps a DataBean whose rows list carries RowsBean
 * entries of id and title. The id stays a String, so compare ids with equals rather than parsing
 * them.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Paged contract-template list reply.
 */
public class ContractModelBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * A contract template of the list.
         */
        public static class RowsBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
