/*
 * Holds agents matched by name or certificate number: data.list has one row per agent, each with a
 * Base64 picture, name, report status and several short-named string fields. All row fields are
 * strings and read-only after parsing; the wrapper succ, resCode and msg sit beside data.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A patent agent found by name or certificate number.
 */
public class PatentManageAgentDetailBean {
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
         * null, not empty, when the reply omits list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String base64Pic;
            /**
             * These short field names must match the reply's keys exactly; renaming jgdm, szjg,
             * zgzh, zy or zyzh leaves that value null.
             */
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
