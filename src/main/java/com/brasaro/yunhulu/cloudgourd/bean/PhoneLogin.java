package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the SMS-code login: the session token and whether the account was just created.
 */
public class PhoneLogin {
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
        private String token;
        private int is_new;

        public String getToken() {
            return token;
        }

        public int getIs_new() {
            return is_new;
        }
    }
}
