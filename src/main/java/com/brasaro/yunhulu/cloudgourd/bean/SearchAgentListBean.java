/*
 * Wraps an agent search reply: data.data_count is a count and data.list one page of ListBean
 * agents, with nothing tying the two together. Only ListBean implements Serializable, so a single
 * agent can go through Java serialization while the reply and DataBean cannot. Every agent field
 * is a String read through a getter.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Patent agents found by a search: the total and one page of agents.
 */
public class SearchAgentListBean {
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
        /**
         * 0 when never assigned; it is not checked against list.size().
         */
        private int data_count;
        private List<ListBean> list;

        public int getData_count() {
            return data_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * Changing this value makes agents serialized earlier fail to read back with
             * InvalidClassException.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Returned exactly as stored; nothing here decodes it into an image.
             */
            private String base64Pic;
            private String jgdm;
            private String name;
            private String reportStatus;
            private String szjg;
            private String zgzh;
            private String zy;
            private String zyzh;

            public String getBase64Pic() {
                return base64Pic;
            }

            public String getJgdm() {
                return jgdm;
            }

            public String getName() {
                return name;
            }

            public String getReportStatus() {
                return reportStatus;
            }

            public String getSzjg() {
                return szjg;
            }

            public String getZgzh() {
                return zgzh;
            }

            public String getZy() {
                return zy;
            }

            public String getZyzh() {
                return zyzh;
            }
        }
    }
}
