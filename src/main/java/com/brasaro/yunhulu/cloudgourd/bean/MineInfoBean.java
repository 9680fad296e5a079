/*
 * Carries the signed-in user's profile reply: an envelope of succ, resCode and msg around a
 * DataBean of profile strings. Only DataBean is Serializable, so the profile can be stored or
 * passed on through Java serialization while the envelope cannot; every String is null when its
 * key is missing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * Reply of the consumer info request: the signed-in user's profile.
 */
public class MineInfoBean {
    private boolean succ;
    private String resCode;
    private String msg;
    /**
     * Null when the reply omits data; getData callers must check before use.
     */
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

    public static class DataBean implements Serializable {
        /**
         * Pinning the id keeps serialized profiles readable after the class is recompiled; without
         * it the JVM derives an id from the class shape, and a field change makes old copies fail
         * to load with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;
        private String id;
        private String address;
        private String cellphone;
        private String companyName;
        private String consumername;
        private String email;
        private String headimage;
        private String inviteCode;
        private String inviteConsumer;
        private String inviteConsumerCode;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getConsumername() {
            return consumername;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviteConsumer() {
            return inviteConsumer;
        }

        public String getInviteConsumerCode() {
            return inviteConsumerCode;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
