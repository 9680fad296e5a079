/*
 * Opens MainActivity when the user taps a push notification, handing it the push's extra string
 * under the key Message; every other broadcast is ignored.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;

/**
 * 极光推送接收器（清单中声明）：用户点开通知时，把推送的自定义字段（ReceiverBean 的 JSON）作为
 * "Message" 交给 MainActivity，由它打开对应的页面。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent main = new Intent(context, MainActivity.class);
            // The extra is passed on as received and is null when the push carried none.
            main.putExtra("Message", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
            // closes any activities above an existing MainActivity.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        }
    }
}
