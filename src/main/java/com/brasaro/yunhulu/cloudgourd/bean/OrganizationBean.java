/*
 * Wraps the agencies for a patent: data holds one entry per agency, each giving only its name,
 * beside the success flag, code and message.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The agencies that handle a patent.
 */
public class OrganizationBean {
    private boolean succ;
    private String resCode;
    private String msg;
    /**
     * null when the reply has no data key.
     */
    private List<DataBean> data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String organizationName;

        public String getOrganizationName() {
            return organizationName;
        }
    }
}
