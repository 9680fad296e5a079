package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the has-applied-invite-code call.
 */
public class HasApplyCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Invite-code application of the user: status 1 granted (inviteCode set), 0 under review.
     */
    public static class DataBean {
        private int status;
        private String inviteCode;

        public int getStatus() {
            return status;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
