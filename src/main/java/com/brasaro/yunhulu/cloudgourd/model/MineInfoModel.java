/*
 * Wraps two POSTs for the account area: loading helpdesk chat consumer info and reading the
 * red-packet switch, which arrives as an Integer inside DataResult.
 */
package com.brasaro.yunhulu.cloudgourd.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.bean.EasemobConsumerInfo;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class MineInfoModel {
    /**
     * 初始化环信客服信息
     * @param token
     * @param jsonCallback
     */
    public void easeMobInfo(String token, JsonCallback<DataResult<EasemobConsumerInfo>> jsonCallback){
        ((PostRequest)OkGo.post("https://api.example/consumer/getEasemobConsumer").params("token", token, new boolean[0]))
                .execute(jsonCallback);
    }

    /**
     * 查询红包开关
     * @param dialogCallback
     */
    public void redPackage(JsonCallback<DataResult<Integer>> dialogCallback) {
        // redPackage reads the token from preferences itself, while easeMobInfo relies on the
        // caller to pass one. Neither request is tagged, so neither can be cancelled by tag.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        ((PostRequest) OkGo.post(Constant.RedPackage)
                .params("token", token, new boolean[0]))
                .execute(dialogCallback);
    }
}
