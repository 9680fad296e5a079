/*
 * Handles the seal features. One call hits CheckSignaturePwd with the stored token alone, and the
 * other hits GetSealImage with the token plus a password.
 */
package com.brasaro.yunhulu.cloudgourd.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 企印宝相关接口Model
 */

public class QybModel {
    /**
     * The token is read from preferences on each call, so a fresh login is picked up without
     * creating a new model.
     */
    public void checkQybPwd(JsonCallback<DataResult> jsonCallback){
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        ((PostRequest)OkGo.post(Constant.CheckSignaturePwd)
                .params("token", token, new boolean[0]))
                .execute(jsonCallback);
    }

    public void checkSealInfo(String pwd, JsonCallback<DataResult> jsonCallback) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest postRequest = (PostRequest)OkGo.post(Constant.GetSealImage)
                .params("token", token, new boolean[0]);
        // Only the MD5Utils hash of pwd is posted under password, never the text passed in.
        postRequest.params("password", MD5Utils.getMd5Value(pwd), new boolean[0]);
        postRequest.execute(jsonCallback);
    }
}
