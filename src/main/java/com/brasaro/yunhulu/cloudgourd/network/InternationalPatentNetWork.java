/*
 * Wraps the international patent flow: a dictionary lookup, PCT and Paris country lists keyed by
 * patentTypeId, a PCT price lookup by fieldKey, and order creation. Both order methods post to the
 * shared Constant.CreateOrder URL, which other network classes use too. What sets their requests
 * apart is ordertype and the set of fields sent. Each call builds a fresh HashMap and returns only
 * through its SuccessCallBack.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;
import com.brasaro.yunhulu.cloudgourd.bean.PCTCountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.ParisCountryBean;

import java.util.HashMap;

public class InternationalPatentNetWork {

    /**
     * Builds the same request as DictValueNetWork.DictValue.
     */
    public static void DictValue(String code, SuccessCallBack<DictValueBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.DictValue, params, successCallBack);
    }

    /**
     * Both country-list calls send just one key, patentTypeId, and no token.
     */
    public static void PCTCountryList(String patentTypeId, SuccessCallBack<PCTCountryBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("patentTypeId", patentTypeId);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PCTCountryList, params, successCallBack);
    }

    public static void ParisCountryList(String patentTypeId, SuccessCallBack<ParisCountryBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("patentTypeId", patentTypeId);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ParisCountryList, params, successCallBack);
    }

    /**
     * Only fieldKey is sent here, and fieldKey is also one of the fields in PCTCreateOrder's
     * request.
     */
    public static void PCTInternationalPrice(String fieldKey, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fieldKey", fieldKey);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PCTInternationalPrice, params, successCallBack);
    }

    /**
     * ids, isPct, isApply and isAuthorize are all sent as strings exactly as the caller formats
     * them, and nothing here converts or checks them.
     */
    public static void PCTCreateOrder(String token, String ordertype, String ids, String patentTypeId, String fieldKey, String isPct, String isApply, String isAuthorize, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ordertype", ordertype);
        params.put("ids", ids);
        params.put("patentTypeId", patentTypeId);
        params.put("fieldKey", fieldKey);
        params.put("isPct", isPct);
        params.put("isApply", isApply);
        params.put("isAuthorize", isAuthorize);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateOrder, params, successCallBack);
    }

    /**
     * Has the same shape as PCTCreateOrder but without fieldKey and isPct, and posts to the same
     * CreateOrder URL.
     */
    public static void ParisCreateOrder(String token, String ordertype, String ids, String patentTypeId, String isApply, String isAuthorize, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ordertype", ordertype);
        params.put("ids", ids);
        params.put("patentTypeId", patentTypeId);
        params.put("isApply", isApply);
        params.put("isAuthorize", isAuthorize);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateOrder, params, successCallBack);
    }
}
