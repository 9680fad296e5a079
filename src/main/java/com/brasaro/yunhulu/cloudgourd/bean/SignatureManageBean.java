/*
 * Wraps one reply whose DataBean holds seven String fields for the licence, certificate, ID card
 * and seal pictures plus an int status. Each picture field is returned exactly as stored and is
 * null when never assigned; every field has only a getter.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The user's signature material: licence and certificate pictures, ID card sides, seal, and the
 * review status.
 */
public class SignatureManageBean {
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
        private String businessLicense;
        /**
         * Three separate certificate slots rather than a list; a fourth would need a new field and
         * getter.
         */
        private String certificatesOne;
        private String certificatesTwo;
        private String certificatesThree;
        private String idHeadImg;
        private String idTailImg;
        private String sealPic;
        /**
         * Raw int with no named values here; 0 when never assigned, so a missing status reads the
         * same as a status of 0.
         */
        private int status;

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getCertificatesOne() {
            return certificatesOne;
        }

        public String getCertificatesTwo() {
            return certificatesTwo;
        }

        public String getCertificatesThree() {
            return certificatesThree;
        }

        public String getIdHeadImg() {
            return idHeadImg;
        }

        public String getIdTailImg() {
            return idTailImg;
        }

        public String getSealPic() {
            return sealPic;
        }

        public int getStatus() {
            return status;
        }
    }
}
