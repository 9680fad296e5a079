/*
 * Each method builds a token-bearing parameter map and posts it through the business NetworkUtils,
 * with no Activity involved. The two list calls page by string page and rows, and the count and
 * delete calls reply with a plain BaseRequestBean.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderScheduleBean;
import com.brasaro.yunhulu.cloudgourd.bean.SystemMessageBean;

import java.util.HashMap;

/**
 * description：消息相关请求（系统消息、订单进度消息）
 */
public class MessageNetWork {

    /**
     * 系统消息数量
     *
     * @param status 要统计的阅读状态，"0" 为未读
     */
    public static void SystemMessageCount(String token, String status, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The reply is the generic BaseRequestBean; no bean specific to counts is used.
        params.put("status", status);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.MessageCount, params, successCallBack);
    }

    /**
     * 系统消息列表
     */
    public static void GetSystemMessage(String token, String page, String rows, SuccessCallBack<SystemMessageBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SystemMessage, params, successCallBack);
    }

    /**
     * 删除系统消息
     *
     * @param ids 消息 id，多个以逗号分隔
     */
    public static void DeleteSysMsg(String token, String ids, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Deleting several messages takes one request with the ids joined by commas, e.g.
        // "12,15,20".
        params.put("ids", ids);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.DeleteSystemMessage, params, successCallBack);
    }

    /**
     * 订单进度消息列表
     */
    public static void OrderSchedule(String token, String page, String rows, SuccessCallBack<OrderScheduleBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        // Same paging pair as GetSystemMessage, but sent to the order-progress endpoint and parsed
        // as OrderScheduleBean.
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.OrderSchedule, params, successCallBack);
    }
}
