/*
 * Sends the phone-verification requests to the auth service: fetching a picture captcha, checking
 * it, and requesting an SMS code either by phone number or for account cancellation. Every request
 * carries the caller's serialNum. Each call only starts the request, and results reach the caller
 * through the callback it passes in.
 */
package com.brasaro.yunhulu.cloudgourd.model;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.GourdApplication;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 授权登录
 */

public class AuthModel {

    /**
     * The fixed source value and serialNum are always sent, and verifyCode is optional.
     */
    public void sendSmsCode(String phone, String serialNum, String verifyCode, JsonCallback<DataResult> jsonCallback){
        PostRequest<DataResult> postRequest = (PostRequest) OkGo.<DataResult>post("https://auth.example/consumer/sendNewSmsVerifyCode")
                .params("phone", phone, new boolean[0])
                .params("serialNum", serialNum, new boolean[0])
                .params("source", "qifucha", new boolean[0]);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the verifyCode field
        // out of the request instead of sending it empty.
        if(!TextUtils.isEmpty(verifyCode)){
            postRequest.params("verifyCode", verifyCode, new boolean[0]);
        }
        // No tag is set, so this request cannot be cancelled by tag once it has started.
        postRequest.execute(jsonCallback);
    }

    /**
     * The captcha comes back as a bitmap. Width and height are 190 and 80 passed through
     * ViewUtils.dp2px, so the pixel values sent depend on the device.
     */
    public void getVerifyImgCode(String phone, String serialNum, BitmapCallback bitmapCallback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get("https://auth.example/consumer/getNewVerifyImage").params("phone", phone, new boolean[0])).params("width", ViewUtils.dp2px(GourdApplication.getContext(), 190.0f), new boolean[0])).params("height", ViewUtils.dp2px(GourdApplication.getContext(), 80.0f), new boolean[0])).params("serialNum", serialNum, new boolean[0]).execute(bitmapCallback);
    }

    /**
     * The typed captcha goes out under verifyCode, together with the same phone and serialNum used
     * to fetch the image.
     */
    public void verifyImgCode(String phone, String code, String serialNum, JsonCallback<DataResult> dialogCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://auth.example/consumer/verifyImage").params("phone", phone, new boolean[0])).params("verifyCode", code, new boolean[0])).params("serialNum", serialNum, new boolean[0])).execute(dialogCallback);
    }

    /**
     * Unlike sendSmsCode, this identifies the user by the stored login token rather than a phone
     * number. The token is read from preferences on each call, so it reflects the latest login.
     */
    public void sendSmsCodeLogoff(String phone, String serialNum, String verifyCode, JsonCallback<DataResult> jsonCallback) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest<DataResult> postRequest = (PostRequest) OkGo.<DataResult>post("https://auth.example/consumer/sendCancellationVerifyCode")
                .params("token", token, new boolean[0])
                .params("serialNum", serialNum, new boolean[0])
                .params("source", "qifucha", new boolean[0]);
        if (!TextUtils.isEmpty(verifyCode)) {
            postRequest.params("verifyCode", verifyCode, new boolean[0]);
        }
        postRequest.execute(jsonCallback);
    }
}
