/*
 * Holds one contract reply whose DataBean gathers both parties' names, addresses, phones and
 * pictures, the status fields, and three lists: field key and description pairs, titled sections
 * each holding content models, and page picture URLs. DataBean and every nested type it lists
 * implement Serializable, so the whole contract can go through Java serialization as one object
 * graph, while the outer reply with succ, resCode and msg cannot. Every field has only a getter.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An electronic contract with its parties, fields, clauses and signed pages.
 */
public class ReadySignElectronicBean {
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

    /**
     * Serializing a DataBean also serializes its three lists and their elements; that works only
     * because ContractConfigModelsBean, ContractTitleModelsBean, ModelsBean and PactsBean all
     * implement Serializable, and it fails with NotSerializableException if any of them stops
     * doing so.
     */
    public static class DataBean implements Serializable {
        /**
         * Changing this value makes DataBean objects serialized earlier fail to read back with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 1L;
        private int id;
        private int createId;
        /**
         * partyType and status are raw ints with no named values here, 0 when never assigned.
         */
        private int partyType;
        private int status;
        private String title;
        private String firstAddress;
        private String firstParty;
        private String firstPhone;
        /**
         * Picture fields are Strings returned as stored; nothing here loads or checks them.
         */
        private String firstPic;
        private String secondAddress;
        private String secondParty;
        private String secondPhone;
        private String secondPic;
        private String sendeeName;
        /**
         * Like every String here, null when never assigned.
         */
        private String refusalReason;
        private List<ContractConfigModelsBean> contractConfigModels;
        /**
         * Two levels of content: each section has a title and its own list of models, and each
         * model holds one content string.
         */
        private List<ContractTitleModelsBean> contractTitleModels;
        /**
         * Each pact holds only a picture URL string; the list is null when never assigned.
         */
        private List<PactsBean> pacts;

        public int getId() {
            return id;
        }

        public int getCreateId() {
            return createId;
        }

        public int getPartyType() {
            return partyType;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstAddress() {
            return firstAddress;
        }

        public String getFirstParty() {
            return firstParty;
        }

        public String getFirstPhone() {
            return firstPhone;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getSecondAddress() {
            return secondAddress;
        }

        public String getSecondParty() {
            return secondParty;
        }

        public String getSecondPhone() {
            return secondPhone;
        }

        public String getSecondPic() {
            return secondPic;
        }

        public String getSendeeName() {
            return sendeeName;
        }

        public String getRefusalReason() {
            return refusalReason;
        }

        public List<ContractConfigModelsBean> getContractConfigModels() {
            return contractConfigModels;
        }

        public List<ContractTitleModelsBean> getContractTitleModels() {
            return contractTitleModels;
        }

        public List<PactsBean> getPacts() {
            return pacts;
        }

        /**
         * One key with its description, both Strings.
         */
        public static class ContractConfigModelsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String fieldKey;
            private String fieldDesc;

            public String getFieldKey() {
                return fieldKey;
            }

            public String getFieldDesc() {
                return fieldDesc;
            }
        }

        public static class ContractTitleModelsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String title;
            private List<ModelsBean> models;

            public String getTitle() {
                return title;
            }

            public List<ModelsBean> getModels() {
                return models;
            }

            public static class ModelsBean implements Serializable {
                /**
                 * Needed because ModelsBean objects sit inside a Serializable
                 * ContractTitleModelsBean.
                 */
                private static final long serialVersionUID = 1L;
                private String content;

                public String getContent() {
                    return content;
                }
            }
        }

        public static class PactsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
