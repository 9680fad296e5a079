/*
 * Holds the invoice titles of the user. data is a bare list of DataBean rows. Each row is
 * Serializable, so it can be carried in an Intent extra between screens, and it has a settable
 * selected flag for choosing in a list.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the invoice-title list call.
 */
public class InvoiceListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An invoice title of the user. type 1 personal, 2 company. selected is local list state.
     * Passed between screens in Intent extras.
     */
    public static class DataBean implements Serializable {
        /**
         * Fixed at 1 so a row written into an extra reads back against the same class; change it
         * only when the field layout breaks compatibility.
         */
        private static final long serialVersionUID = 1L;

        private String id;
        private int type;
        private String title;
        private String taxNo;
        private String contacts;
        private String phone;
        private String address;
        /**
         * A plain field, so it is serialized with the row into an extra along with the server
         * values.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public String getContacts() {
            return contacts;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
