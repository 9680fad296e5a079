/*
 * Wraps the international trademark endpoints: price, drawing type and config lookups that send no
 * token, plus two order calls that post to the shared Constant.CreateOrder URL with the token.
 * Each method fills a new HashMap and hands it to the business-layer NetworkUtils.POST, getting
 * the parsed bean back through its SuccessCallBack. No state carries over between calls.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ConfigInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.DrawingTypeBean;
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryPriceBean;
import com.brasaro.yunhulu.cloudgourd.bean.TrademarkMadridPriceBean;

import java.util.HashMap;

public class InternationalTMNetWork {

    /**
     * Sends an empty map, so the request has no token or other field.
     */
    public static void TrademarkMadridPrice(SuccessCallBack<TrademarkMadridPriceBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.TrademarkMadridPrice, params, successCallBack);
    }

    public static void DrawingType(String code, SuccessCallBack<DrawingTypeBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.DrawingType, params, successCallBack);
    }

    /**
     * Sends a single field, key, and reads the reply as a ConfigInfoBean.
     */
    public static void ConfigInfo(String key, SuccessCallBack<ConfigInfoBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ConfigInfo, params, successCallBack);
    }

    /**
     * cityIds, industry_id and category_id are each one string, so the caller formats any list of
     * ids before calling.
     */
    public static void MadridCreateOrder(String token, String ordertype, String typeId, String cityIds, String industry_id, String category_id, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ordertype", ordertype);
        params.put("typeId", typeId);
        params.put("cityIds", cityIds);
        params.put("industry_id", industry_id);
        params.put("category_id", category_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateOrder, params, successCallBack);
    }

    /**
     * Posts an empty map to the SingleCountryPrice URL.
     */
    public static void SingleCountryList(SuccessCallBack<SingleCountryPriceBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SingleCountryPrice, params, successCallBack);
    }

    /**
     * Matches MadridCreateOrder without typeId. Both post to CreateOrder, and their requests
     * differ only by ordertype and whether typeId is present.
     */
    public static void SingleCreateOrder(String token, String ordertype, String cityIds, String industry_id, String category_id, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ordertype", ordertype);
        params.put("cityIds", cityIds);
        params.put("industry_id", industry_id);
        params.put("category_id", category_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateOrder, params, successCallBack);
    }

}
