/*
 * Fetches the electronic contract content for one order using the stored login token, and lets the
 * owner cancel that request when it goes away.
 */
package com.brasaro.yunhulu.cloudgourd.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfo;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 电子合同业务
 */

public class ElectronicContractModel {

    /**
     * Tagging the request with this instance is what lets onDestroy find it and cancel it.
     */
    public void contractInfo(String orderno, JsonCallback<DataResult<ContractInfo>> dialogCallback) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Constant.GetNewContractContent)
                .tag(this))
                .params("token", token, new boolean[0]))
                .params("orderno", orderno, new boolean[0]))
                .execute(dialogCallback);
    }

    /**
     * Call this when the owner is torn down. It cancels every OkGo request tagged with this
     * instance, so the callback does not run after the owning screen is gone.
     */
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
