/*
 * Starts an Alipay or WeChat payment from an activity and turns each outcome into a toast. Every
 * overload builds a result callback and passes pay_info on: Alipay forms construct an Alipay and
 * call doPay, WeChat forms call WXPay.init with the activity and app id and then
 * getInstance().doPay. On success the two-argument forms only close the activity, while the order
 * forms close it and open PaySuccessActivity with the order type and number as extras. The WeChat
 * form that takes a price sends the success analytics event itself; for Alipay that event is sent
 * inside Alipay on every success.
 */
package com.brasaro.yunhulu.cloudgourd.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.pay.alipay.Alipay;
import com.brasaro.yunhulu.cloudgourd.pay.wxpay.WXPay;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PaySuccessActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 支付接口
 */
public class Pay {

    /**
     * 支付宝支付
     * @param activity
     * @param pay_info 支付信息
     */
    public static void doAlipay(Activity activity, String pay_info){
        // No order details are given here, so on success Alipay builds its analytics event from
        // fields of the payment result map.
        Alipay alipay = new Alipay(activity, pay_info, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                // Success only closes the calling activity; nothing else is started on this path.
                activity.finish();
            }

            @Override
            public void onDealing() {
                // Reached for status 8000, where the payment is not settled yet, so the activity
                // is left open and no success screen is shown.
                Toast.makeText(activity, "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Alipay.doPay only emits the three listed constants, so the default branch is
                // reached only if that set grows.
                switch (error_code){
                    case Alipay.ERROR_RESULT:
                        Toast.makeText(activity, "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_NETWORK:
                        Toast.makeText(activity, "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_PAY:
                        Toast.makeText(activity, "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity, "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Cancel only informs the user; the activity stays open.
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }

    /**
     * 支付宝支付
     * @param activity
     * @param pay_info
     * @param orderType
     * @param orderNumber
     */

    public static void doAlipay(Activity activity, String pay_info,final String orderType,final String orderNumber){
        // Same flow as the plain Alipay form, with a hand-off to the success screen added to
        // onSuccess.
        Alipay alipay = new Alipay(activity, pay_info, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                //跳转界面
                activity.finish();
                // finish() runs first, yet startActivity still works because finish only schedules
                // the activity's teardown; the order type and number reach the new screen as
                // string extras under the keys OrderType and OrderNumber.
                Intent intent = new Intent();
                intent.putExtra("OrderType", orderType);
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(activity, PaySuccessActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onDealing() {
                Toast.makeText(activity, "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Same mapping as the plain Alipay form: unlisted codes show the generic message.
                switch (error_code){
                    case Alipay.ERROR_RESULT:
                        Toast.makeText(activity, "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_NETWORK:
                        Toast.makeText(activity, "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_PAY:
                        Toast.makeText(activity, "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity, "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }

    /**
     * 微信支付
     * @param activity
     * @param pay_info 支付信息
     */
    public static void doWXPay(Activity activity, String pay_info) {
        String wx_appid = "WX_APP_ID_PLACEHOLDER";
        // init is called with the current activity on every payment, before getInstance is used.
        WXPay.init(activity, wx_appid);
        WXPay.getInstance().doPay(pay_info, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                // The WeChat success path sends no analytics event in this form; only the form
                // with a price does.
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            @Override
            public void onError(int error_code) {
                // WXPay codes: 1 means WeChat is missing or too old, 2 bad
                // parameters, 3 payment failed. They do not line up with Alipay's constants, where
                // 2 is ERROR_PAY. Any other code shows no message.
                switch (error_code) {
                    case WXPay.NO_OR_LOW_WX:
                        Toast.makeText(activity, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.ERROR_PAY_PARAM:
                        Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.ERROR_PAY:
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 微信支付
     * @param activity
     * @param pay_info
     * @param orderType
     * @param orderNumber
     */

    public static void doWXPay(Activity activity, String pay_info,final String orderType,final String orderNumber) {
        String wx_appid = "WX_APP_ID_PLACEHOLDER";
        // Each call initialises WXPay again with this activity before the shared instance starts
        // the payment.
        WXPay.init(activity, wx_appid);
        WXPay.getInstance().doPay(pay_info, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                //跳转界面
                activity.finish();
                // The extras carry the raw order type and number exactly as the caller passed
                // them.
                Intent intent = new Intent();
                intent.putExtra("OrderType", orderType);
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(activity, PaySuccessActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int error_code) {
                // There is no default branch, so a code other than the three constants produces no
                // toast.
                switch (error_code) {
                    case WXPay.NO_OR_LOW_WX:
                        Toast.makeText(activity, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.ERROR_PAY_PARAM:
                        Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.ERROR_PAY:
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 微信支付
     * @param activity
     * @param pay_info
     */

    public static void doWXPay(final Activity activity, String pay_info,final String orderType,final String orderNumber,final String price) {
        String wx_appid = "WX_APP_ID_PLACEHOLDER";
        // Same initialisation order as the other WeChat forms: init with this activity, then
        // getInstance().doPay.
        WXPay.init(activity, wx_appid);
        WXPay.getInstance().doPay(pay_info, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                //跳转界面
                activity.finish();
                // Success screen gets the same two extras as the other order forms; the analytics
                // call below runs after the activity is started.
                Intent intent = new Intent();
                intent.putExtra("OrderType", orderType);
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(activity, PaySuccessActivity.class);
                activity.startActivity(intent);
                // The phone is read from preferences under user_phone with an empty string as the
                // default, then turned into text with String.valueOf.
                String phone = String.valueOf(PreferencesUtils.get("user_phone", ""));
                // The event gets the display name of the order type from OrderDetailUtils, while
                // the intent above keeps the raw type; price is passed through unchanged as the
                // caller's string.
                UMengHelper.successPayEvent(activity,phone,orderNumber,OrderDetailUtils.getOrderTypeName(orderType),price);
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case WXPay.NO_OR_LOW_WX:
                        Toast.makeText(activity, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.ERROR_PAY_PARAM:
                        Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.ERROR_PAY:
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 支付宝支付
     * @param activity
     * @param pay_info 支付信息
     * @param orderType
     * @param orderNumber
     */
    public static void doAlipay(Activity activity, String pay_info,String orderType,String orderNumber,final String price){


        // The order-aware constructor gives Alipay the order number, price and the display name of
        // the order type, so its success event uses these values instead of ones read from the
        // result map.
        Alipay alipay = new Alipay(activity, pay_info,orderNumber,price,OrderDetailUtils.getOrderTypeName(orderType) ,new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                //跳转界面
                activity.finish();
                Intent intent = new Intent();
                // orderType here is the raw value, not the display name passed to Alipay above.
                intent.putExtra("OrderType", orderType);
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(activity, PaySuccessActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onDealing() {
                Toast.makeText(activity, "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Same error mapping as the other Alipay forms, with a generic message for
                // unlisted codes.
                switch (error_code){
                    case Alipay.ERROR_RESULT:
                        Toast.makeText(activity, "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_NETWORK:
                        Toast.makeText(activity, "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_PAY:
                        Toast.makeText(activity, "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity, "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }
}
