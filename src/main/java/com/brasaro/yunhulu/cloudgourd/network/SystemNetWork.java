/*
 * Static wrappers for app-level requests: update info, company address and invite-code submission.
 * Each builds a new string map of its arguments and posts it to a Constant endpoint through the
 * business NetworkUtils, handing the parsed bean to the typed callback. There are no fields, so
 * calls are independent.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AppUpDateBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CompanyAddressBean;

import java.util.HashMap;

public class SystemNetWork {
    /**
     * 获取升级相关信息
     *
     * @param key
     * @param successCallBack
     */
    public static void AppUpDate(String key, SuccessCallBack<AppUpDateBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Only "key" is sent, and the AppUpDateBean result comes back through the callback.
        hashMap.put("key", key);
        NetworkUtils.POST(Constant.UpDate, hashMap, successCallBack);
    }

    /**
     * 公司地址
     *
     * @param successCallBack
     */
    public static void CompanyAddress(SuccessCallBack<CompanyAddressBean> successCallBack) {
        // This request takes no caller arguments, so an empty map is posted.
        HashMap<String, String> hashMap = new HashMap<>();
        NetworkUtils.POST(Constant.CompanyAddress, hashMap, successCallBack);
    }

    /**
     * 邀请码
     *
     * @param appSource
     * @param deviceNumber
     * @param appVersion
     * @param inviteCode
     * @param successCallBack
     */
    public static void AppInvite(String appSource,String deviceNumber,String appVersion,String inviteCode, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        // These keys are camelCase, unlike the snake_case keys used by other requests, so they
        // must be kept exactly as written; the four values are sent as given.
        hashMap.put("appSource", appSource);
        hashMap.put("deviceNumber", deviceNumber);
        hashMap.put("appVersion", appVersion);
        hashMap.put("inviteCode", inviteCode);
        NetworkUtils.POST(Constant.AppInvite, hashMap, successCallBack);
    }
}
