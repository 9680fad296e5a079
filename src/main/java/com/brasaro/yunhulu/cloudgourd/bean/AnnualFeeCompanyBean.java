/*
 * Models the unit-search reply in three nested levels: the reply holds data, data holds the list,
 * and each company is a ListBean. Only ListBean is Serializable, so one company can be put in an
 * Intent while the wrappers cannot.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Company list reply of the patent-management unit search.
 */
public class AnnualFeeCompanyBean {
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
         * A company (unit). type: 1 enterprise, 2 public institution, 3 individual;
         * claimStatus 1 = claimed. Passed between screens in Intent extras.
         */
        public static class ListBean implements Serializable {
            /**
             * A fixed id, so a serialized ListBean can still be read back by this class while its
             * fields stay compatible.
             */
            private static final long serialVersionUID = 1L;

            private String id;
            private String name;
            private int type;
            private int claimStatus;
            private String corporation;
            private String registeredCapital;
            /**
             * registeredCapital and establishDate are strings kept as sent, with no parsing.
             */
            private String establishDate;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getClaimStatus() {
                return claimStatus;
            }

            public String getCorporation() {
                return corporation;
            }

            public String getRegisteredCapital() {
                return registeredCapital;
            }

            public String getEstablishDate() {
                return establishDate;
            }
        }
    }
}
