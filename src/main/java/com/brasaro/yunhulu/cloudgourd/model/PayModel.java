/*
 * Builds the two payment requests, an online one by channel and an offline one by amount. Each is
 * authenticated with the login token read from preferences on each call, and its result goes to a
 * DialogCallback.
 */
package com.brasaro.yunhulu.cloudgourd.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 支付业务类
 */

public class PayModel {

    /* 加载支付信息 */
    public void orderPay(String payType, String orderno, String applier, String name,int packet_num, DialogCallback<DataResult> dialogCallback) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Token, channel, orderno, packet_num and source are always sent, and packet_num goes out
        // as an int parameter.
        PostRequest<DataResult> postRequest = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Constant.NormalPay)
                .params("token", token, new boolean[0]))
                .params("channel", payType, new boolean[0]))
                .params("orderno",orderno,new  boolean[0]))
                .params("packet_num", packet_num, new boolean[0]))
                .params("source", "qifucha", new boolean[0]);
        // Only null skips applier and name. An empty string is still posted, unlike the isEmpty
        // check used for verifyCode in AuthModel.
        if(null != applier) {
            postRequest.params("applier", applier, new boolean[0]);
        }
        if(null != name) {
            postRequest.params("name", name, new boolean[0]);
        }
        postRequest.execute(dialogCallback);
    }
    /* 加载支付信息 */
    public void orderUnderLinePay(String order_no, String order_name, String amount, String applier, String name, DialogCallback<DataResult> dialogCallback) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // The offline request uses the keys order_no and order_name rather than orderno, and sends
        // amount exactly as the caller's string, so "100.00" is posted as "100.00". No source or
        // channel field is added.
        PostRequest<DataResult> postRequest = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Constant.UnderLinePay)
                .params("token", token, new boolean[0]))
                .params("order_no", order_no, new boolean[0]))
                .params("order_name",order_name,new  boolean[0]))
                .params("amount", amount, new boolean[0]);
        // Same null rule as orderPay: the two optional fields are added only when they are not
        // null.
        if(null != applier) {
            postRequest.params("applier", applier, new boolean[0]);
        }
        if(null != name) {
            postRequest.params("name", name, new boolean[0]);
        }
        postRequest.execute(dialogCallback);
    }
}
