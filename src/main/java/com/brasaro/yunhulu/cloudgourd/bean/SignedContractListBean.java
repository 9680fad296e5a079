/*
 * Wraps one page of signed contracts: data.total is a count kept apart from the rows list, and
 * each RowsBean carries id, contract number, creation time, creator name, both parties and title.
 * The rows have no status field, and all fields have only getters.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of signed electronic contracts.
 */
public class SignedContractListBean {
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
         * 0 when never assigned; nothing here checks it against rows.size().
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            private String contractNo;
            /**
             * A long, 0 when never assigned, returned raw with no formatting here.
             */
            private long createAt;
            private String createName;
            private String firstParty;
            private String secondParty;
            private String title;

            public int getId() {
                return id;
            }

            public String getContractNo() {
                return contractNo;
            }

            public long getCreateAt() {
                return createAt;
            }

            public String getCreateName() {
                return createName;
            }

            public String getFirstParty() {
                return firstParty;
            }

            public String getSecondParty() {
                return secondParty;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
