package com.brasaro.yunhulu.business.model;

import java.io.Serializable;

/**
 * 接口公共返回结构：{"resCode": "...", "msg": "...", "succ": true}
 * <p>
 * Both NetworkUtils parse every reply into this bean first (to look at resCode / succ), and hand a
 * fresh, empty one to SuccessCallBack.onFailure when the request or the parse fails; its getters
 * then return null / false.
 */
public class RespondBean implements Serializable {

    private String resCode;
    private String msg;
    private boolean succ;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    @Override
    public String toString() {
        return "RespondBean{resCode='" + resCode + "', msg='" + msg + "', succ=" + succ + "}";
    }
}
