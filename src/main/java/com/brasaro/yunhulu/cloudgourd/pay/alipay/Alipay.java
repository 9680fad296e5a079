/*
 * Runs one Alipay payment for an activity and reports the outcome through AlipayResultCallBack.
 * doPay calls PayTask.payV2 on a new thread and posts the returned map back through a Handler made
 * on the caller's thread, where resultStatus picks one callback. On a success status sendEvent
 * sends an analytics event, using the order number, item and price given to the constructor or,
 * where those are null, values from the result map.
 */
package com.brasaro.yunhulu.cloudgourd.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.Map;

/**
 * 支付宝支付程序
 */
public class Alipay {

    /**
     * Codes passed to onError: ERROR_RESULT when payV2 returns no map, ERROR_PAY for status 4000,
     * ERROR_NETWORK for status 6002.
     */
    public static final int ERROR_RESULT  = 1;
    public static final int ERROR_PAY     = 2;
    public static final int ERROR_NETWORK = 3;

    private PayTask mPayTask;
    private String mParams;
    private AlipayResultCallBack mCallback;
    private Context mContext;
    /**
     * Null after the three-argument constructor; sendEvent fills them from the result and keeps
     * them, so a later payment on the same object reuses those values.
     */
    private String mOrderNumber;
    private String mPrice;
    private String mItem;


    public Alipay(Context context, String param, AlipayResultCallBack callback) {
        mContext = context;
        mParams = param;
        mCallback = callback;
        // The context must be an Activity, or this cast throws ClassCastException.
        mPayTask = new PayTask((Activity) context);
    }

    /**
     * 带订单信息的构造函数
     * @param context
     * @param param
     * @param orderNumber
     * @param callback
     */
    public Alipay(Context context, String param, String orderNumber,String price,String item,AlipayResultCallBack callback) {
        mContext = context;
        mOrderNumber = orderNumber;
        mPrice = price;
        mItem = item;

        mParams = param;
        mCallback = callback;
        mPayTask = new PayTask((Activity) context);
    }

    public void doPay() {

        // 在调用线程创建，结果回到该线程处理
        final Handler handler = new Handler();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 调用支付接口，获取支付结果
                final Map<String,String> pay_result = mPayTask.payV2(mParams,true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback nothing further happens, not even the analytics event.
                        if(mCallback==null){
                            return;
                        }
                        if (pay_result == null) {
                            mCallback.onError(ERROR_RESULT);
                        } else {
                            // Any status other than the five checked, or a map without
                            // resultStatus, leads to no callback at all.
                            String resultStatus = pay_result.get("resultStatus");
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                sendEvent(pay_result);
                                mCallback.onSuccess();
                            } else if (TextUtils.equals(resultStatus, "8000")) {
                                mCallback.onDealing();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                mCallback.onCancel();
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                mCallback.onError(ERROR_NETWORK);
                            } else if (TextUtils.equals(resultStatus, "4000")) {
                                mCallback.onError(ERROR_PAY);
                            }
                        }
                    }
                });
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void sendEvent(Map<String,String> result){
        String phone = String.valueOf(PreferencesUtils.get("user_phone", ""));
        if (mOrderNumber == null) {
            // Example: a result without out_trade_no records the order as the text "null"; subject
            // "Gift" with no body gives item "Gift"; price stays null when total_fee is absent.
            mOrderNumber = result.get("out_trade_no") == null ? "null" : result.get("out_trade_no");
        }
        if (mItem == null) {
            mItem = (result.get("subject") == null ? "" : result.get("subject")) + (result.get("body") == null ? "" : result.get("body"));
        }
        if (mPrice == null) {
            mPrice = result.get("total_fee");
        }
        UMengHelper.successPayEvent(mContext, phone, mOrderNumber, mItem, mPrice);
    }

    public interface AlipayResultCallBack{
        void onSuccess();
        void onDealing();
        void onError(int error_code);
        void onCancel();
    }
}
