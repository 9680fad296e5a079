package com.brasaro.yunhulu.cloudgourd.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付 — stand-in: the WeChat SDK and the WeChat app are not available in this build, so no
 * payment can be made. doPay checks the pay parameters like the real flow would and then reports
 * through the callback that the payment was not made: ERROR_PAY_PARAM for missing or malformed
 * parameters, otherwise NO_OR_LOW_WX (WeChat is not installed). onSuccess is never called, so the
 * order stays unpaid. The callback runs on the caller's thread before doPay returns.
 */
public class WXPay {

    /** 未安装微信或微信版本过低 */
    public static final int NO_OR_LOW_WX = 1;
    /** 支付参数错误 */
    public static final int ERROR_PAY_PARAM = 2;
    /** 支付失败 */
    public static final int ERROR_PAY = 3;

    /** The fields of a WeChat app-pay request. */
    private static final String[] PAY_PARAM_KEYS = {
            "appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"
    };

    private static WXPay sInstance;

    private final String mAppId;

    private WXPay(String appId) {
        mAppId = appId;
    }

    /**
     * Sets up the instance for this WeChat app id (the real SDK registers the app with WeChat
     * here; there is no WeChat to register with in this build).
     */
    public static synchronized void init(Context context, String appId) {
        if (sInstance == null || !TextUtils.equals(sInstance.mAppId, appId)) {
            sInstance = new WXPay(appId);
        }
    }

    /**
     * The instance set up by init(); null before init() was called.
     */
    public static synchronized WXPay getInstance() {
        return sInstance;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (callback == null) {
            return;
        }
        if (!isValidPayParam(payParam)) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // 没有微信客户端可调起，支付未进行
        callback.onError(NO_OR_LOW_WX);
    }

    private static boolean isValidPayParam(String payParam) {
        if (TextUtils.isEmpty(payParam)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(payParam);
            for (String key : PAY_PARAM_KEYS) {
                if (TextUtils.isEmpty(json.optString(key))) {
                    return false;
                }
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
