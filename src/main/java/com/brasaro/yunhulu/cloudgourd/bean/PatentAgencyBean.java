/*
 * Holds a search result of patent agencies: data_count gives the total match count and list one
 * page of agencies, each with address, picture, date, code, name, principal, phone and zip code.
 * Every value except the count is a string, so dates and codes arrive unparsed.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Patent agencies found by a search: the total and one page of agencies.
 */
public class PatentAgencyBean {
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
         * Total across all pages, not the size of list; for example 45 matches shown 10 per page
         * give data_count 45 while list holds 10.
         */
        private int data_count;
        private List<ListBean> list;

        public int getData_count() {
            return data_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String address;
            /**
             * The picture arrives as Base64 text, not bytes, and has to be decoded before use.
             */
            private String base64Pic;
            private String cdate;
            private String code;
            private String name;
            private String principalPerson;
            private String telphone;
            private String zipcode;

            public String getAddress() {
                return address;
            }

            public String getBase64Pic() {
                return base64Pic;
            }

            public String getCdate() {
                return cdate;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getPrincipalPerson() {
                return principalPerson;
            }

            public String getTelphone() {
                return telphone;
            }

            public String getZipcode() {
                return zipcode;
            }
        }
    }
}
