/*
 * Holds one contract template in full: DataBean gives the template title, a configList of custom
 * heading and content pairs, and a titleList of clauses, each clause holding a contentList of
 * sentences. Rendering walks titleList and, inside each clause, contentList in list order; any of
 * these lists is null when the reply omits it.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the contract-template detail call.
 */
public class ContractModelDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<ConfigListBean> configList;
        private List<TitleListBean> titleList;

        public String getTitle() {
            return title;
        }

        public List<ConfigListBean> getConfigList() {
            return configList;
        }

        public List<TitleListBean> getTitleList() {
            return titleList;
        }

        public static class ConfigListBean {
            private String customTitle;
            private String customContent;

            public String getCustomTitle() {
                return customTitle;
            }

            public String getCustomContent() {
                return customContent;
            }
        }

        public static class TitleListBean {
            private String title;
            private List<ContentListBean> contentList;

            public String getTitle() {
                return title;
            }

            public List<ContentListBean> getContentList() {
                return contentList;
            }

            /**
             * Wraps a single string, so the text of sentence i in a clause is
             * getContentList().get(i).getContent().
             */
            public static class ContentListBean {
                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
