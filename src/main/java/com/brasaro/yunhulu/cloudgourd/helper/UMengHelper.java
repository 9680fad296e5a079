/*
 * Reports user and payment milestones to the MobclickAgent analytics library through static
 * methods. Each milestone method sends two events in turn: a named event with a map of string
 * attributes, then a second fixed event with no attributes. sendBeginPayEvent supplies the stored
 * user id and the application context for callers that lack them.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.brasaro.yunhulu.business.GourdApplication;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.HashMap;

public class UMengHelper {

    // 注册事件
    public static void registerEvent(Context context, String userId) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId);
        MobclickAgent.onEvent(context, "__register", maps);
        MobclickAgent.onEvent(context, "__cust_event_1");
    }

    // 登陆事件
    public static void loginEvent(Context context, String userId) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId);
        MobclickAgent.onEvent(context, "__login", maps);
        MobclickAgent.onEvent(context, "__cust_event_2");
    }

    // 提交支付事件
    public static void beginPayEvent(Context context, String userId, String orderId, String item, String amount) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId);
        maps.put("orderid", orderId);
        maps.put("item", item);
        maps.put("amount", amount);
        MobclickAgent.onEvent(context, "__submit_payment", maps);
        MobclickAgent.onEvent(context, "__cust_event_3");
    }

    // 提交支付事件
    public static void sendBeginPayEvent(String item, String orderId, String amount) {
        String userId = String.valueOf(PreferencesUtils.get("user_phone", ""));
        beginPayEvent(GourdApplication.getContext(), userId, orderId, item, String.valueOf(amount));
    }


    // 支付成功
    public static void successPayEvent(Context context, String userId, String orderId, String item, String amount) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId);
        maps.put("orderid", orderId);
        maps.put("item", item);
        maps.put("amount", amount);
        MobclickAgent.onEvent(context, "__finish_payment", maps);
        MobclickAgent.onEvent(context, "__cust_event_4");
    }

    /**
     * Unlike the methods above, this sends a single chat event with the message as its label and
     * no attribute map.
     */
    public static void sendNormalEvent(Context context, String message) {
        MobclickAgent.onEvent(context, "chat", message);
    }

}
