package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerCopyrightOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerGeneratingPriceDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerMadridOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerPCTOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerParisOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerPatentApplicationOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerPatentServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerSingleCountryOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMRegisterOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerUnitServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkServicePayActivity;

public class CustomerOrderDetailUtils {
    /**
     * Compares with code.equals, so code must be non-null. The price is read only by the
     * C11/C12/C13 branch; every other branch ignores it.
     */
    public static void IntentOrderDetail(Activity activity, String code, String OrderNumber, double price) {
        if (code.equals("A0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerTMRegisterOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("A2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerCopyrightOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("A4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerTMServiceOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("A8")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerMadridOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("A9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerSingleCountryOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("B0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerPatentApplicationOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("B2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerPatentServiceOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("B4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerPCTOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("B5")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerParisOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("B9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, CustomerCopyrightOrderDetailActivity.class);
            activity.startActivity(intent);
        } else if (code.equals("C11") || code.equals("C12") || code.equals("C13")) {
            // Logs the rounded-up price under the tag "Price" before the branch decision, using
            // the same conversion as the test below.
            Log.e("Price", "" + new Double(Math.ceil(price)).intValue());
            // The price is rounded up before being cut to an int, so any positive fraction counts
            // as priced. For example, 0.0 gives 0 and opens CustomerGeneratingPriceDetailActivity,
            // while 0.3 gives 1 and opens CustomerUnitServiceOrderDetailActivity. A value between
            // -1 and 0 also rounds to 0 and takes the first branch. NaN does too, because its
            // intValue is 0. An empty text form of the price is a second way into the first
            // branch.
            if (new Double(Math.ceil(price)).intValue() == 0 || TextUtils.isEmpty(StringUtils.toString(price))) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", OrderNumber);
                intent.setClass(activity, CustomerGeneratingPriceDetailActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", OrderNumber);
                intent.setClass(activity, CustomerUnitServiceOrderDetailActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Only four codes have a payment screen. For every other code, including A2, B9 and the C
     * codes, nothing is started. OrderCode must be non-null because it is compared with equals.
     */
    public static void IntentPay(Activity activity, String OrderCode, String OrderNumber) {
        if (OrderCode.equals("A0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, TradeMarkRegisterPayActivity.class);
            activity.startActivity(intent);
        } else if (OrderCode.equals("A4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, TradeMarkServicePayActivity.class);
            activity.startActivity(intent);
        } else if (OrderCode.equals("B0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, PatentApplicationPayActivity.class);
            activity.startActivity(intent);
        } else if (OrderCode.equals("B2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", OrderNumber);
            intent.setClass(activity, PatentServicePayActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Maps status codes 0, 1, 3, 4, 5, 6, 7 and 9999 to fixed labels. Any other value, including 2
     * and 8, leaves StatusText null, so the method returns null and callers that display the
     * result must handle that.
     */
    public static String OrderStatus(int Status) {
        String StatusText = null;
        if (Status == 0) {
            StatusText = "订单生成";
        } else if (Status == 1) {
            StatusText = "签订合同";
        } else if (Status == 3) {
            StatusText = "待支付";
        } else if (Status == 4) {
            StatusText = "支付失败";
        } else if (Status == 5) {
            StatusText = "已支付";
        } else if (Status == 6) {
            StatusText = "订单完成";
        } else if (Status == 7) {
            StatusText = "支付取消";
        } else if (Status == 9999) {
            StatusText = "订单作废";
        }
        return StatusText;
    }
}
