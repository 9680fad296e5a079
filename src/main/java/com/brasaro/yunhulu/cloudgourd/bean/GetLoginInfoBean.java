package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the chat login-info call.
 */
public class GetLoginInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The customer-service chat password of the user.
     */
    public static class DataBean {
        private String password;

        public String getPassword() {
            return password;
        }
    }
}
