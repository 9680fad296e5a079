/*
 * Holds one page of system messages: a success flag, result code, message and a data object whose
 * rows list carries each message's id, title, content and creation time. Every field keeps its
 * Java default (false, null, 0) unless filled reflectively, since nothing in these classes assigns
 * them.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessageBean {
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String msgTitle;
            private String msgContent;
            /**
             * A long, so a missing value reads as 0 rather than null.
             */
            private long createAt;

            public String getId() {
                return id;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public long getCreateAt() {
                return createAt;
            }
        }
    }
}
