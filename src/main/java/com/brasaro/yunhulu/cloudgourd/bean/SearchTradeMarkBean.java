/*
 * Wraps a trademark search reply whose DataBean holds groupInfo and list, one page of ListBean
 * marks. GroupInfoBean inherits every field of GroupNumBean.DataBean and adds only the all string,
 * so code that accepts a GroupNumBean.DataBean can take it too. ListBean is the only Serializable
 * type here, and all fields have only getters.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of trademarks found by a search, with the hit count per class (groupInfo).
 */
public class SearchTradeMarkBean {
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
         * Null when never assigned, like list below.
         */
        private GroupInfoBean groupInfo;
        private List<ListBean> list;

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Its inherited getters come from GroupNumBean.DataBean, so changing that class changes
         * what this one carries.
         */
        public static class GroupInfoBean extends GroupNumBean.DataBean {
            /**
             * Held as a String, not a number, so callers needing arithmetic must parse it.
             */
            private String all;

            public String getAll() {
                return all;
            }
        }

        /**
         * Serializing a ListBean also serializes its classes list, so that only works if each
         * CrossClass element in it is Serializable too.
         */
        public static class ListBean implements Serializable {
            /**
             * Changing this value makes marks serialized earlier fail to read back with
             * InvalidClassException.
             */
            private static final long serialVersionUID = 1L;
            private String id;
            private List<CrossClass> classes;
            private String faddr;
            private String fcsdate;
            private String fdlzz;
            /**
             * fggq is the only int among the mark fields; the rest are Strings returned as stored,
             * with no parsing here.
             */
            private int fggq;
            private String fjzdate;
            private String fsblx;
            private String fsqdate;
            private String fzcdate;
            private String groupType;
            private String picUrl;
            private String showName;
            private String sqr;
            private String statusName;
            private String trademarkNo;

            public String getId() {
                return id;
            }

            public List<CrossClass> getClasses() {
                return classes;
            }

            public String getFaddr() {
                return faddr;
            }

            public String getFcsdate() {
                return fcsdate;
            }

            public String getFdlzz() {
                return fdlzz;
            }

            public int getFggq() {
                return fggq;
            }

            public String getFjzdate() {
                return fjzdate;
            }

            public String getFsblx() {
                return fsblx;
            }

            public String getFsqdate() {
                return fsqdate;
            }

            public String getFzcdate() {
                return fzcdate;
            }

            public String getGroupType() {
                return groupType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getShowName() {
                return showName;
            }

            public String getSqr() {
                return sqr;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getTrademarkNo() {
                return trademarkNo;
            }
        }
    }
}
