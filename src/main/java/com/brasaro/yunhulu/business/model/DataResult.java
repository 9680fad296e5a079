package com.brasaro.yunhulu.business.model;

import java.io.Serializable;

/**
 * 带数据的接口返回结构：{"resCode": "...", "msg": "...", "succ": true, "data": T}
 * <p>
 * Parsed by the OkGo JsonCallback into the type given as its generic argument; used raw
 * (data then comes back as Gson's Map/List/primitive) or typed (DataResult&lt;ContractInfo&gt;).
 */
public class DataResult<T> implements Serializable {

    private String resCode;
    private String msg;
    private boolean succ;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DataResult{resCode='" + resCode + "', msg='" + msg + "', succ=" + succ + ", data=" + data + "}";
    }
}
