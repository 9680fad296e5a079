/*
 * Models a contract reply in three levels: DataBean has the contract name, configs as name/value
 * pairs, and titles, each TitlesBean holding a list of ContentsBean text pieces. The lists keep
 * the reply's order; nothing here sorts or keys them, so repeated entries all stay.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * An electronic contract text: its name, the filled-in fields and the titled clauses.
 */
public class NewContractContentBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private DataBean data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null when absent; a config name may appear more than once since this is a plain list,
         * not a map.
         */
        private List<ConfigsBean> configs;
        private List<TitlesBean> titles;

        public String getName() {
            return name;
        }

        public List<ConfigsBean> getConfigs() {
            return configs;
        }

        public List<TitlesBean> getTitles() {
            return titles;
        }

        public static class ConfigsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class TitlesBean {
            private String title;
            /**
             * Null, not empty, when a title has no contents key.
             */
            private List<ContentsBean> contents;

            public String getTitle() {
                return title;
            }

            public List<ContentsBean> getContents() {
                return contents;
            }

            public static class ContentsBean {
                private String contractContent;

                public String getContractContent() {
                    return contractContent;
                }
            }
        }
    }
}
