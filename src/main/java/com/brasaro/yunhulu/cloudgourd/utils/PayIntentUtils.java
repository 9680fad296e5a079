/*
 * Starts the trademark registration payment screen with the order number when the pay code is 1;
 * any other code does nothing.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;

import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterPayActivity;

public class PayIntentUtils {

    public static void intent(Activity mContext, int payCode, String orderNumber){
        if(payCode== 1){
            Intent intent  = new Intent();
            intent.putExtra("OrderNumber",orderNumber);
            intent.setClass(mContext, TradeMarkRegisterPayActivity.class);
            mContext.startActivity(intent);
        }
    }
}
