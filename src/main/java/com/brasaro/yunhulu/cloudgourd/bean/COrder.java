package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;

/**
 * Merged (combined services) order. remark holds the trademark name or applicant typed by the user.
 */
public class COrder extends BaseOrderInfo {
    private String remark;
    private COrderDetail detail;

    public String getRemark() {
        return remark;
    }

    public COrderDetail getDetail() {
        return detail;
    }
}
